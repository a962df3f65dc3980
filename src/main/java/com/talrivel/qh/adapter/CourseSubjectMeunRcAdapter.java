/*
 * Lists first-level catalog entries from a JSON array as a menu in which one row is selected. The
 * selection starts at the first row, and setCheckItem moves it and redraws every row. The selected
 * row gets a public_white background and green text. The other rows get public_whitef4 and
 * public_text6. Taps go to the listener each holder was given when it was created.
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


public class CourseSubjectMeunRcAdapter extends RecyclerView.Adapter<CourseSubjectMeunRcAdapter.ItemViewHolder> {
    private Context context;
    private JSONArray jsa;
    private OnItemClickListener itemListener;

    /**
     * A value of -1 disables selection styling, leaving recycled rows as they were. Any index not
     * in the list leaves every row unselected.
     */
    private int checkItemPosition = 0;

    public CourseSubjectMeunRcAdapter(Context context) {
        this.context = context;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckItem() {
        return checkItemPosition;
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
                .inflate(R.layout.item_course_teachername_rc, parent, false);
        // Each holder keeps the listener that was set when it was created, so
        // setOnItemClickListener must be called before the first layout.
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
            Log.e("=== 专业课程一级列表", product_id + "=" + titleText);

            // Both branches set the background and the text color. This stops a recycled row from
            // keeping the selected look of the row it showed before.
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    holder.view.setBackgroundResource(R.color.public_white);
                    holder.mText.setTextColor(context.getResources().getColor(R.color.public_green));
                } else {
                    holder.view.setBackgroundResource(R.color.public_whitef4);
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
            // This is the row container whose background marks the selection.
            view = (LinearLayout) itemView.findViewById(R.id.view);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's position. The adapter does not change its selection by itself, so
            // highlighting a tapped row takes a setCheckItem call with this position.
            itemListener.onItemClick(v, getPosition());
        }
    }
}
