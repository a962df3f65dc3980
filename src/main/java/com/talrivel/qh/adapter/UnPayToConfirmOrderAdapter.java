/*
 * Lists the courses of an order being confirmed, reading each JSONArray element directly rather
 * than through "_source". Each row shows the course title, its picture, and a validity date built
 * from the delAt milliseconds. setData replaces the array and redraws, and a null array gives zero
 * rows.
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

public class UnPayToConfirmOrderAdapter extends RecyclerView.Adapter<UnPayToConfirmOrderAdapter.ItemViewHolder> {
    JSONArray jsa;
    private Context mContext;
    private CustomDialog customDialog;

    public UnPayToConfirmOrderAdapter(Context context) {
        this.mContext = context;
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_confirmorder_courselist, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        try {
            // Elements are flat objects. A missing productId, productName, mainPicture or delAt
            // throws JSONException, which is caught and logged at the end.
            JSONObject jo = jsa.getJSONObject(position);
            //            课程ID
            final String product_id = jo.getString("productId");
            //            课程name
            final String titleText = jo.getString("productName");
            //           课程图片
            final String courseImage = jo.getString("mainPicture");

//            有效期
            String teamTime = jo.getString("delAt");
            // The raw value is written first, so an empty delAt still shows the label with nothing
            // after it.
            holder.delDate.setText("有效期：" + teamTime);
            if (TextUtils.isEmpty(teamTime)) {
                holder.delDate.setText("有效期：" + teamTime);
            } else {
                // Treats delAt as epoch milliseconds and formats it as a year-month-day pattern
                // with a trailing space, using the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 ");
                Long time = new Long(teamTime);
                String d = sdf.format(time);
                teamTime = d;
                try {
                    // The reparse only decides whether the formatted date replaces the raw text
                    // already shown.
                    sdf.parse(teamTime);
                    holder.delDate.setText("有效期：" + teamTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            holder.titleText.setText(titleText);

            Picasso.with(mContext).load(courseImage).into(holder.courseImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the title, date and image views once per inflated row, so each bind only sets text
     * and loads the image.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, delDate;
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
