/*
 * Lists courses from a JSON array in a RecyclerView. Each row shows the product name, the main
 * picture loaded by Picasso, and a validity line built from "delAt". setData replaces the array
 * and redraws. onBindViewHolder reads "productId", "productName", "mainPicture" and "delAt" from
 * each element, and any missing key ends that row's bind.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyOrderCourseAdapter extends RecyclerView.Adapter<ModifyOrderCourseAdapter.ItemViewHolder> {
    private Context mContext;
    private CustomDialog customDialog;
    /**
     * Package-private, and null until setData is called. getItemCount treats null as an empty
     * list.
     */
    JSONArray jsa;

    public ModifyOrderCourseAdapter(Context mContext) {
        this.mContext = mContext;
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
        // Inflates through the adapter's own Context rather than the parent's. parent is still
        // passed so the layout params apply, but the view is not attached yet.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_confirmorder_courselist, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            JSONObject itemJob = jsa.getJSONObject(position);
            String courseListId = itemJob.getString("productId");
            String titleTexts = itemJob.getString("productName");
            String courseImages = itemJob.getString("mainPicture");
            String teamTime = itemJob.getString("delAt");
            // The raw delAt value is written first. It stays on screen if the formatted date fails
            // to parse back below.
            holder.delDate.setText("有效期：" + teamTime);
            // An empty delAt shows the label alone. Any other value must be epoch milliseconds. It
            // is formatted with Chinese year, month and day units plus a trailing space, in the
            // device's default time zone.
            if (TextUtils.isEmpty(teamTime)) {
                holder.delDate.setText("有效期：" + teamTime);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 ");
                // A non-numeric delAt throws NumberFormatException, which escapes the
                // JSONException handler.
                Long time = new Long(teamTime);
                String dataTime = format.format(time);
                try {
                    format.parse(dataTime);
                    holder.delDate.setText("有效期：" + dataTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            holder.titleText.setText(titleTexts);
            // Picasso loads the image asynchronously into the holder's ImageView.
            Picasso.with(mContext).load(courseImages).into(holder.courseImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView delDate;
        private ImageView courseImage;
        private RelativeLayout click_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            titleText = (TextView) itemView.findViewById(R.id.course_name);
            delDate = (TextView) itemView.findViewById(R.id.text_del_date);
            courseImage = (ImageView) itemView.findViewById(R.id.pic);
            click_layout = (RelativeLayout) itemView.findViewById(R.id.click_layout);
        }
    }


}
