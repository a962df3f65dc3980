/*
 * Shows one row per shipment record from a JSONArray. Each element's "_source" object supplies the
 * handout name, courier, tracking number and an epoch-millisecond creation time, which is
 * formatted as "yyyy-MM-dd HH:mm". Row clicks go to an OnItemClickListener with the adapter
 * position.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderShippingAdapter extends RecyclerView.Adapter<OrderShippingAdapter.ItemViewHolder> {

    private Context mContext;
    private OnItemClickListener itemListener;
    JSONArray jsa;
    private CustomDialog customDialog;

    public OrderShippingAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws all rows without replacing the array, for when the caller changed jsa's contents in
     * place.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    //refresh
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public OrderShippingAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_shipping, parent, false);
        // The listener is captured when the holder is created, so setOnItemClickListener must run
        // before rows are created or those holders keep null.
        return new ItemViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(OrderShippingAdapter.ItemViewHolder holder, int position) {
        try {
            // All four fields are read before any text is set, so a missing key throws
            // JSONException and leaves a recycled row showing its previous texts.
            JSONObject jsonObject = jsa.getJSONObject(position);
            JSONObject infoJSon = jsonObject.getJSONObject("_source");

            String f_expressCode = infoJSon.getString("f_expressCode");
            String f_createAt = infoJSon.getString("f_createAt");
            String f_withbook = infoJSon.getString("f_withbook");
            String f_express = infoJSon.getString("f_express");

            //讲义及快递信息
            holder.tv_withbook.setText("讲义名称：" + f_withbook);
            holder.tv_express.setText("快递公司：" + f_express);
            holder.tv_expressCode.setText("快递单号：" + f_expressCode);
            //发货时间
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // f_createAt must be decimal epoch milliseconds; the result follows the device time
            // zone.
            Long ll = new Long(f_createAt);
            String cComTime = sdf1.format(ll);
            try {
                sdf1.parse(cComTime);
                holder.tv_createAt.setText("发货时间：" + cComTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null array, before setData, counts as zero rows.
        return jsa != null ? jsa.length() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener itemListener;
        private TextView tv_withbook;
        private TextView tv_express;
        private TextView tv_createAt;
        private TextView tv_expressCode;


        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            itemListener = listener;
            // AutoUtils.autoSize rescales the row's dimensions before the text views are looked
            // up.
            AutoUtils.autoSize(itemView);

            itemView.setOnClickListener(this);
            tv_withbook = itemView.findViewById(R.id.tv_withbook);
            tv_express = itemView.findViewById(R.id.tv_express);
            tv_expressCode = itemView.findViewById(R.id.tv_expressCode);
            tv_createAt = itemView.findViewById(R.id.tv_createAt);
   
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position to whichever listener was given when
            // the holder was created.
            itemListener.onItemClick(view, getPosition());
        }
    }
}
