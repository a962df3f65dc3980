/*
 * Shows brands from a JSON array as rows with a name, a description and a picture, inside a list
 * screen that returns the chosen brand to its caller. Tapping a row packs that row's name, id,
 * picture URL and content into an Intent. It then sets that Intent as the activity result with
 * code 6 and finishes the screen. The adapter's Context therefore has to be a
 * CustomerTeacherListActivity, since any other Context fails the cast on tap.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.CustomerTeacherListActivity;
import com.talrivel.qh.bean.SelectExamTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerTeacherAdapter extends RecyclerView.Adapter<CustomerTeacherAdapter.ItemViewHolder> {

    JSONArray jsa;
    SelectExamTypeBean selectBean = SelectExamTypeBean.getInstents();
    private Context mContext;
    private int checkItemPosition = 0;
    /**
     * The result code passed to setResult when a row is chosen.
     */
    int intentCustomer = 6;

    public CustomerTeacherAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();

    }

    /**
     * Replaces the data set and redraws. Null shows an empty list because getItemCount then
     * returns 0.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_teacher, parent, false);
        // Every view type inflates the same item_customer_teacher layout. The per-position types
        // only affect how holders are reused.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        try {
            JSONObject bean = jsa.getJSONObject(position);
            JSONObject jsonObject = bean.getJSONObject("_source");
            // All four fields are read with getString. An element missing any of them throws
            // before the row's texts, picture or click listener are set.
            final String customerName = jsonObject.getString("type_brand_name");
            final String customerId = jsonObject.getString("type_brand_id");
            final String customerPic = jsonObject.getString("type_brand_pcurl");
            final String customerContent = jsonObject.getString("type_brand_content");

            holder.text_name.setText(customerName);
            holder.text_content.setText(customerContent);
            // Row 0 always shows the bundled default head icon instead of its own pcurl picture.
            // Every other row loads its URL with Picasso.
            if (position == 0) {

                Picasso.with(mContext)
                        .load(R.mipmap.default_headicon)
                        .into(holder.customer_pic);
            }else {
                Picasso.with(mContext)
                        .load(customerPic)
                        .into(holder.customer_pic);

            }
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("customerName", customerName);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("customerPic", customerPic);
                    intent.putExtra("customerContent", customerContent);
                    // The select mark is set only on this holder, just before the screen closes.
                    // The marks on other rows are not cleared here.
                    holder.select_view.setBackgroundResource(R.mipmap.select);
                    Log.e("传customerName", customerName);
                    Log.e("传customerId", customerId);
                    Log.e("传customerPic", customerPic);
                    Log.e("传customerContent", customerContent);

                    ((CustomerTeacherListActivity) mContext).setResult(intentCustomer, intent);
                    ((CustomerTeacherListActivity) mContext).finish();
                    notifyDataSetChanged();
                }
            });



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView then reuses a holder
     * only for the same position, so row 0 with its default icon never shares a holder with a row
     * that loads a picture.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView text_name;
        private TextView text_content;
        private LinearLayout click_layout;
        private ImageView select_view;
        private ImageView customer_pic;


        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_content = (TextView) itemView.findViewById(R.id.text_content);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
            select_view = (ImageView) itemView.findViewById(R.id.select_view);
            customer_pic = (ImageView) itemView.findViewById(R.id.customer_pic);
        }

    }
}
