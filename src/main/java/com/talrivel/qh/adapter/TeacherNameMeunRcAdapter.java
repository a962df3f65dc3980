/*
 * Shows a list of names, each read from the "_source" of a JSONArray hit, and highlights one row.
 * checkItemPosition holds the highlighted index and starts at 0. setCheckItem changes it and
 * redraws all rows, and -1 clears the highlight. Clicks go to the listener set by
 * setOnItemClickListener, which each holder copies when it is created.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherNameMeunRcAdapter extends RecyclerView.Adapter<TeacherNameMeunRcAdapter.ItemViewHolder> {
    private JSONArray jsa;
    private OnItemClickListener itemListener;
    /**
     * The index drawn in green with the menu icon. 0 means the first row starts out highlighted.
     */
    private int checkItemPosition = 0;
    private Context context;

    public TeacherNameMeunRcAdapter(Context context) {
        this.context = context;
    }

    /**
     * No range check: an index beyond the list matches no row, so nothing is highlighted.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 获取该项的内容
     */
    public JSONObject getItemData(int position) {
        // Returns the raw element, not its "_source" object. It returns null when no data is set
        // or the index is out of range, because JSONArray.get throws JSONException there.
        JSONObject object;
        if (jsa == null) {
            object = null;
        } else {
            try {
                object = (JSONObject) jsa.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
                object = null;
            }
        }
        return object;
    }


    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_child_filter, parent, false);
        // The listener is copied into the holder here, so a later setOnItemClickListener call
        // reaches only holders created after it.
        return new ItemViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            JSONObject jo = jsa.getJSONObject(position).getJSONObject("_source");
            final String teacher_id = jo.getString("cms_content_type_id");
            final String titleText = jo.getString("cms_content_type_title");
            holder.mText.setText(jo.getString("cms_content_type_title"));
            Log.e("=== 筛选菜单老师列表", teacher_id + "=" + titleText);
            // With -1 every row is drawn in the plain colour without the icon.
            if (checkItemPosition != -1) {
                // The chosen row gets the green colour and a right-hand icon. Every other row is
                // reset to the plain colour with no icon, because holders are reused between
                // positions.
                if (checkItemPosition == position) {
                    holder.mText.setTextColor(context.getResources().getColor(R.color.public_green));
                    holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.course_meun), null);
                } else {
                    holder.mText.setTextColor(context.getResources().getColor(R.color.public_text6));
                    holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.public_text6));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Handles clicks on the whole row itself. It reads getPosition() when the click happens, not
     * at bind time, so the reported index follows any later changes to the list.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mText;
        private OnItemClickListener itemListener;
        private LinearLayout view;

        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.itemListener = listener;
            AutoUtils.autoSize(itemView);
            itemView.setOnClickListener(this);
            mText = (TextView) itemView.findViewById(R.id.text_teachername);
        }

        @Override
        public void onClick(View view) {
            itemListener.onItemClick(view, getPosition());
        }
    }
}
