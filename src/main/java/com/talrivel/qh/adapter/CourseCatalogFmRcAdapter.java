/*
 * Shows a list of catalog entries from a JSON array, one title per row, and forwards row taps to a
 * listener. setData swaps the array and redraws every row, and each row reads its name from the
 * element's _source object. The click listener is handed to each view holder when the holder is
 * created, so setOnItemClickListener has to be called before rows are first laid out for taps on
 * those rows to reach it.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseCatalogFmRcAdapter extends RecyclerView.Adapter<CourseCatalogFmRcAdapter.ItemViewHolder> {

    private OnItemClickListener itemListener;
    private Context mContext;
    private int parentPosition;
    JSONArray jsonArray;


    public CourseCatalogFmRcAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the whole data set and redraws. Passing null makes getItemCount return 0, which
     * empties the list.
     */
    public void setData(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }

    public void setParentPosition(int position) {
        this.parentPosition = position;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_catalog_rc, parent, false);
        return new ItemViewHolder(view, itemListener);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        try {
            // Each element must hold a _source object with both type_catalog_name and
            // type_catalog_id. If either is missing, getString throws before setText, and the
            // catch leaves the row's title as it was.
            JSONObject bean = jsonArray.getJSONObject(position);
            JSONObject jsonObject = bean.getJSONObject("_source");

            String titleText = jsonObject.getString("type_catalog_name");//标题
            String courseId = jsonObject.getString("type_catalog_id");
            Log.e("=== title Id", titleText + "&" + courseId);
            holder.course_catalog_title.setText(titleText);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return jsonArray != null ? jsonArray.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView course_catalog_title;
        private OnItemClickListener itemListener;

        public ItemViewHolder(View itemView, OnItemClickListener itemListener) {

            super(itemView);
            this.itemListener = itemListener;
            AutoUtils.autoSize(itemView);
            itemView.setOnClickListener(this);
            course_catalog_title = (TextView) itemView.findViewById(R.id.course_catalog_title);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's position, which matches the index of the element in the array
            // passed to setData.
            itemListener.onItemClick(v, getPosition());

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
