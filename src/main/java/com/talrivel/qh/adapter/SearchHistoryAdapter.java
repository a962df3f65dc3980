/*
 * Shows search tags from a JSON array as coloured labels and opens a screen when a tag is tapped.
 * setData supplies elements whose "_source" object gives the tag title, its colour in
 * "cms_content_type_remark" and a target address in "cms_content_type_thumbMediaUrl". A tapped tag
 * whose address contains the course-center address with the id query opens
 * CourseListDetailsActivity with an id cut from that address. Any other address is handed to the
 * system as a view intent.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ItemViewHolder> {
    private OnItemClickListener itemListener;
    /**
     * Public, so callers can read the current array directly; it is null until setData runs, and
     * getItemCount treats that as zero rows.
     */
    public JSONArray jsa;
    private Context mContext;

    public SearchHistoryAdapter(Context context) {
        mContext = context;
    }


    public void notifyData() {
        notifyDataSetChanged();

    }

    public void setData(JSONArray arr) {
        // Only the reference is stored; the array is not copied, and every row is redrawn.
        this.jsa = arr;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_search_find, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        try {

            // Each key read here is required; a missing one throws JSONException and the row is
            // left without a new title, colour or tap listener.
            JSONObject jos = jsa.getJSONObject(position);
            final JSONObject jsonObject = jos.getJSONObject("_source");

            String hot_url=jsonObject.getString("cms_content_type_id");
//搜索关键字--tag样式颜色
            String tag_color=jsonObject.getString("cms_content_type_remark");
            String tag_title=jsonObject.getString("cms_content_type_title");

            final String thumbMediaUrl = jsonObject.getString("cms_content_type_thumbMediaUrl");

            Log.e("thumbMediaUrl",""+thumbMediaUrl);
            Log.e("courseUrl","http://i.edu.example/courselist/coursecenter"+"?id="+"");
            // The remark must be a string Color.parseColor accepts, such as "#RRGGBB". Otherwise
            // IllegalArgumentException is thrown, which the catch below covers like a missing key.
            holder.tv_hot.setTextColor(Color.parseColor(tag_color));
            holder.tv_hot.setText(tag_title);

            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The address test runs on each tap against the value captured when the row
                    // was bound. On a match, everything from index 48 on becomes the
                    // "courseListId" extra, which needs the address to be at least 48 characters
                    // long or substring throws StringIndexOutOfBoundsException outside the try
                    // block.
                    if (thumbMediaUrl.contains("http://i.edu.example/courselist/coursecenter"+"?id="+"")){
                        //点击标签跳转课程列表页
                        String subUrlCourseId = thumbMediaUrl.substring(48);
                        Log.e("截取url 课程id=",subUrlCourseId);
                        Intent intentCourse=new Intent(mContext, CourseListDetailsActivity.class);
                        intentCourse.putExtra("courseListId",subUrlCourseId);
                        mContext.startActivity(intentCourse);
                    }else{
                        //点击标签 跳转链接
                        Uri uri = Uri.parse("" + thumbMediaUrl);
                        Intent intentUrl = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intentUrl);
                    }
                }
            });

        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Row count follows the array length at the time RecyclerView asks, so replacing jsa
        // without setData or notifyData leaves the list out of step.
        return jsa != null ? jsa.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hot;
        private LinearLayout click_layout;

        private OnItemClickListener itemListener;

        public ItemViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            tv_hot=(TextView) itemView.findViewById(R.id.tv_hot);
              click_layout=(LinearLayout)itemView.findViewById(R.id.click_layout);


        }
    }


}
