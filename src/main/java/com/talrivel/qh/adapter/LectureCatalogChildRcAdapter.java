/*
 * Shows a lecture catalog as one list that mixes heading rows and lecture rows, both read from a
 * single JSONArray. getItemViewType picks each row's kind from the element's "_child" field, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills in either the heading's
 * catalog name or the lecture's title, plus a button that hands the lecture's content string to
 * the system as a URI to view. Until setData is called the array is null and the list has no rows.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讲义目录的RcView的Adapter
 *
 */
public class LectureCatalogChildRcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, kept by reference from setData.
     */
    private JSONArray jsa;

    /**
     * Used to start the viewer for a lecture's link.
     */
    private Context context;
    public LectureCatalogChildRcAdapter(Context context) {
        this.context = context;
    }

    /**
     * Item 的布局类型
     */
    public enum ITEM_TYPE{
        /**
         * Ordinals serve as view-type ids, with Theme as 0 and Video as 1, shared by
         * getItemViewType and onCreateViewHolder.
         */
        ITEM_TYPE_Theme,
        ITEM_TYPE_Video,
    }

    //刷新数据
    public void notifyData(){
        notifyDataSetChanged();
    }

    //设置数据
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is the ordinal that getItemViewType returned for this position.
        if (viewType == ITEM_TYPE.ITEM_TYPE_Theme.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lecture_catalog_child_head, parent, false);
            holder = new ThemeVideoHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_Video.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lecture_expandable, parent, false);
            holder = new VideoViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ThemeVideoHolder)
        {
            try {
                // A heading row reads its catalog name from the element's own "_source".
                JSONObject jsonObject = jsa.getJSONObject(position).getJSONObject("_source");
                // A missing "type_catalog_id" throws here, so the heading text is not set for that
                // row.
                jsonObject.getString("type_catalog_id");
                String catalogName = jsonObject.getString("type_catalog_name");
                ((ThemeVideoHolder) holder).themeTitle.setText(catalogName);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }else if(holder instanceof VideoViewHolder)
        {
            JSONArray  child_jsa;
            try {

                // Lecture holders are created only where "_child" is null, so for a lecture row
                // this branch selects the adapter's own array.
                if (((JSONObject) jsa.get(position)).isNull("_child"))
                {
                    child_jsa  = jsa;
                }
                else
                {
                    child_jsa = ((JSONObject) jsa.get(position)).getJSONArray("_child");
                }

                Log.e("----->>讲义的Jsa",""+child_jsa.toString());
                Log.e("----->>child_jsa","讲义数量"+child_jsa.length());


                // The entry is read at the same position in child_jsa; when child_jsa is jsa, this
                // is the row's own element.
                JSONObject jsonObject = child_jsa.getJSONObject(position).getJSONObject("_source");

                // These reads only require the keys to exist; a missing one throws before the
                // title and button are set.
                jsonObject.getString("cms_content_type_id");

                jsonObject.getString("cms_content_type_classifyId");

                // Final because the click listener captures it; it is parsed as a URI only when
                // the button is tapped.
                final String content  = jsonObject.getString("cms_content_type_content");

                jsonObject.getString("cms_content_type_datatype");

                String title = jsonObject.getString("cms_content_type_title");

                ((VideoViewHolder) holder).child_name.setText(title);

                ((VideoViewHolder) holder).btn_open_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用系统应用打开链接
                        Uri uri = Uri.parse(content);
                        // ACTION_VIEW lets the system choose an app for the URI, such as a browser
                        // for a web link; startActivity throws ActivityNotFoundException when no
                        // app matches.
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        context.startActivity(intent);

                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public int getItemViewType(int position) {
        try {
                // isNull is true when "_child" is absent or JSON null, which makes a lecture row;
                // any present value makes a heading, as does a JSONException while reading the
                // element.
                if(((JSONObject)jsa.get(position)).isNull("_child"))
                {
                    return ITEM_TYPE.ITEM_TYPE_Video.ordinal();
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  ITEM_TYPE.ITEM_TYPE_Theme.ordinal();
    }







    /**
     * 下面讲义是加载的章节id下面的讲义
     */
    public class ThemeVideoHolder extends RecyclerView.ViewHolder{
        /**
         * Shows the catalog name from "type_catalog_name".
         */
        private TextView themeTitle;
        private TextView video_num;
        public ThemeVideoHolder(View itemView) {
            super(itemView);
            themeTitle = (TextView) itemView.findViewById(R.id.text);
            video_num = (TextView) itemView.findViewById(R.id.video_num);
        }
    }

    /**
     * 下面的数据视频
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder{
        /**
         * Shows the lecture title from "cms_content_type_title".
         */
        private TextView child_name;
        private LinearLayout view;
        /**
         * Tapping this opens the lecture's content URI.
         */
        private TextView btn_open_video;
        public VideoViewHolder(View itemView) {
            super(itemView);
            child_name= (TextView) itemView.findViewById(R.id.child_name);
            view= (LinearLayout) itemView.findViewById(R.id.view);
            btn_open_video= (TextView) itemView.findViewById(R.id.btn_open_video);
        }
    }


}
