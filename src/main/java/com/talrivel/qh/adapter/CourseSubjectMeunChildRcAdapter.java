/*
 * Lists second-level catalog entries from a JSON array and marks one of them as selected. The
 * selected index starts at 0, so the first row is highlighted until setCheckItem moves it. Each
 * such call redraws every row, so both the old and the new row restyle. Taps go to the listener
 * each holder received at creation. Callers can read back the selected index, the whole array or
 * one raw element.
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

/**
 * 科目 recycleview Adapter
 */


public class CourseSubjectMeunChildRcAdapter extends RecyclerView.Adapter<CourseSubjectMeunChildRcAdapter.ItemViewHolder> {
    private Context context;
    private JSONArray jsa;
    private OnItemClickListener itemListener;

    /**
     * A value of -1 turns off selection styling entirely. Any other index outside the list
     * highlights no row.
     */
    private int checkItemPosition = 0;

    public CourseSubjectMeunChildRcAdapter(Context context) {
        this.context = context;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckItem() {
        return checkItemPosition;
    }

    /**
     * Returns the raw element, meaning the wrapper that holds _source, not _source itself. It
     * returns null when no data is set, or when the index is out of range, because jsa.get throws
     * JSONException there and the catch leaves null. For example, position 5 on a 3-element array
     * gives null.
     */
    public JSONObject getItemData(int position) {
        JSONObject jsonObject = null;
        if (jsa == null) {
            jsonObject = null;
        } else {
            try {
                jsonObject = (JSONObject) jsa.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public JSONArray getData() {
        return jsa;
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
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_child_filter, parent, false);
        // The listener is copied into each holder here. A listener set later reaches only holders
        // created after that.
        return new ItemViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        try {
            JSONObject bean = jsa.getJSONObject(position);
            JSONObject jsonObject = bean.getJSONObject("_source");
            String product_id = jsonObject.getString("type_catalog_id");
            String titleText = jsonObject.getString("type_catalog_name");
            holder.mText.setText(jsonObject.getString("type_catalog_name"));
            Log.e("=== 专业课程二级列表", product_id + "=" + titleText);

            // With -1, colors and drawables are left untouched, so a recycled row keeps whatever
            // styling it last had.
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    // The selected row gets green text and the course_meun icon on its right side.
                    // Every other row goes back to public_text6 text with no icon.
                    holder.mText.setTextColor(context.getResources().getColor(R.color.public_green));
                    holder.mText.setCompoundDrawablesWithIntrinsicBounds(
                            null
                            , null
                            , context.getResources().getDrawable(R.mipmap.course_meun)
                            , null
                    );
                } else {
                    holder.mText.setTextColor(context.getResources().getColor(R.color.public_text6));
                    holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mText;
        private OnItemClickListener itemListener;
        private LinearLayout view;

        public ItemViewHolder(View itemView, OnItemClickListener itemListener) {

            super(itemView);
            this.itemListener = itemListener;
            AutoUtils.autoSize(itemView);
            itemView.setOnClickListener(this);
            mText = (TextView) itemView.findViewById(R.id.text_teachername);
        }

        @Override
        public void onClick(View v) {
            // Only the position is reported. The adapter does not move its own selection on a tap;
            // that takes a setCheckItem call.
            itemListener.onItemClick(v, getPosition());
        }
    }
}
