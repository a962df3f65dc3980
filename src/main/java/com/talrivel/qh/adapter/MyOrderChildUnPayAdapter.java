/*
 * Shows a JSON array of unpaid order items as rows with a product picture and a one-line name, and
 * a tap opens that product's course details. Elements are flat objects, with no "_source" wrapper.
 * setData stores the array and redraws, getItemCount returns its length or 0 while it is null, and
 * onBindViewHolder fills the views that ItemViewHolder looked up once.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款adapter
 */
public class MyOrderChildUnPayAdapter extends RecyclerView.Adapter<MyOrderChildUnPayAdapter.ItemViewHolder> {


    /**
     * Used by Picasso and to start the details activity.
     */
    private Context mContext;
    /**
     * Null until setData; each element needs every key read in onBindViewHolder.
     */
    JSONArray jsa;

    public MyOrderChildUnPayAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's reference and redraws; null empties the list.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public MyOrderChildUnPayAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_unpay_rc, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // A bad position or any missing key, including price, orderCode and withbook, throws
            // JSONException and skips the rest of the bind.
            JSONObject jo = jsa.getJSONObject(position);
            // Final so the click listener can capture it.
            final String productId = jo.getString("productId");
            String mainPicture = jo.getString("mainPicture");
            String productName = jo.getString("productName");
            String price = jo.getString("price");
            String orderCode = jo.getString("orderCode");
            String withbook = jo.getString("withbook");


            // Keeps a long product name on one line.
            holder.order_item_name.setSingleLine(true);
            holder.order_item_name.setText(productName);

            // Loads asynchronously; a later bind of the same ImageView replaces the pending
            // request.
            Picasso.with(mContext).load(mainPicture).into(holder.order_item_pic);
            // Replaces any earlier listener and sends productId as "courseListId".
            holder.click_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                    intent.putExtra("courseListId", productId);
                    mContext.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            // After this, a reused holder keeps the name, picture and listener from its previous
            // bind.
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // 0 while jsa is null.
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Looks up the row's views once per inflated row so binding only sets values.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout click_layout;
        private TextView order_item_name, cancel_order;
        private ImageView order_item_pic;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
            order_item_name = (TextView) itemView.findViewById(R.id.order_item_name);
             cancel_order = (TextView) itemView.findViewById(R.id.cancel_order);
            order_item_pic = (ImageView) itemView.findViewById(R.id.order_item_pic);

        }
    }


}
