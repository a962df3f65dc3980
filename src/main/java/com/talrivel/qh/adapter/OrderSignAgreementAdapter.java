/*
 * Lists the agreements that go with an order: each row shows a link label built from an
 * agreement's title, and tapping it opens ProtocolDetailsActivity with that agreement's text. Rows
 * come from a JSONArray given through setData, and each element is expected to hold its fields
 * under a "_source" object.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.ProtocolDetailsActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSignAgreementAdapter extends RecyclerView.Adapter<OrderSignAgreementAdapter.ItemViewHolder> {
    private CustomDialog customDialog;
    private Context mContext;
    /**
     * Null until setData is called, so the list shows no rows before then.
     */
    JSONArray jsa;

    public OrderSignAgreementAdapter( Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 刷新数据
     */
    public void notifyData() {
        // Rebinds every row from the current jsa, which picks up changes made in place to the same
        // array object.
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_sign_agreement, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // A missing "_source", title or protocol field throws JSONException, and the catch
            // only logs it. A recycled holder then keeps the label and click listener from the row
            // it showed before.
            JSONObject jsonObject = jsa.getJSONObject(position);
            jsonObject = jsonObject.getJSONObject("_source");
            final String type_product_title = jsonObject.getString("type_product_title");//协议标题
            final String type_product_protocol = jsonObject.getString("type_product_protocol");//协议内容
            // For example, the title "服务" gives the label "查看服务协议".
            holder.tv_agreement.setText("查看" + type_product_title + "协议");
            holder.tv_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProtocolDetailsActivity.class);
                    // The agreement text is sent in the extra named "desciption", with this exact
                    // spelling. agreementID is always sent empty.
                    intent.putExtra("agreementID", "");
                    intent.putExtra("desciption", type_product_protocol);
                    Log.e("desciption", type_product_protocol);
                    mContext.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null array, so RecyclerView can query the adapter before any data
        // arrives.
        return jsa != null ? jsa.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_agreement;
        private OnItemClickListener itemListener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Scales the row's layout dimensions to the screen before the views are looked up.
            AutoUtils.autoSize(itemView);
            tv_agreement = (TextView) itemView.findViewById(R.id.tv_agreement);

        }
    }

}
