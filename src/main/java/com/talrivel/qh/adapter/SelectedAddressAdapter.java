/*
 * Shows delivery addresses held in a JSON array, one row per element, and lets the user open an
 * edit screen for any row. setData replaces the array, and optionally the order code, then
 * refreshes the list; each row reads its fields from the array when it is bound. Row taps go to
 * the listener given through setOnItemClickListener. That listener must be set before rows are
 * created, because each holder captures it at creation.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.userinfo.UpdateAddressActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.view.widget.CustomDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职责：用于选择收货地址
 */
public class SelectedAddressAdapter extends RecyclerView.Adapter<SelectedAddressAdapter.ItemViewHolder> {
    private OnItemClickListener itemListener;
    /**
     * Passed unchanged to the edit screen as the "from" extra.
     */
    public String from;
    private Context mContext;
    JSONArray jsa;
    /**
     * Forwarded to the edit screen as "orderid". The one-argument setData leaves the previous
     * value in place.
     */
    String orderCode;
    private CustomDialog customDialog;
    int seletected = -1;
    public boolean selectBg = true;

    public SelectedAddressAdapter(Context context) {
        mContext = context;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa, String orderCode) {
        this.jsa = jsa;
        this.orderCode = orderCode;
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    public void setSelectItem(int position) {
        this.seletected = position;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_manager, parent, false);
        // The listener is copied into the holder here, so a later setOnItemClickListener call does
        // not reach holders already created.
        return new ItemViewHolder(viewItem, itemListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        JSONObject jsObject;
        try {
            // Every key read below must exist. A missing one throws JSONException, which is caught
            // at the end, so this row's views keep whatever they showed from their previous
            // binding.
            jsObject = jsa.getJSONObject(position);
            final String addressId = jsObject.getString("addressId");
            final String addressName = jsObject.getString("addressName");
            final String address = jsObject.getString("address");
            final String delivery = jsObject.getString("delivery");
            final String phone = jsObject.getString("phone");
            // read only to require the key to be present
            jsObject.getString("userId");
            final String common = jsObject.getString("common");
            // Like userId, datatype is read and discarded, so its absence also aborts binding of
            // the row.
            jsObject.getString("datatype");

            holder.textUserName.setText(addressName);
            // A common value of "1" marks the default address, which gets a colored bracketed
            // label in front of the address text.
            if ("1".equals(common)) {
                String content = "<font color='#4A4A4A'>" + address + "  " + delivery + "</font>";
                // When the skin mode is on, the address and delivery text use a different font
                // color.
                if (IqhUtils.isSkinOpen()) {
                    content = "<font color='#D4D5D6'>" + address + "  " + delivery + "</font>";
                }
                holder.textUserAddress.setText(Html.fromHtml("<font color='#FF6C02'>[默认]</font>" + content));
            } else {
                String content = "<font color='#4A4A4A'>" + address + "  " + delivery + "</font>";
                if (IqhUtils.isSkinOpen()) {
                    content = "<font color='#D4D5D6'>" + address + "  " + delivery + "</font>";
                }
                holder.textUserAddress.setText(Html.fromHtml(content));
            }
            holder.textUserPhonenum.setText(phone);
            // The listener closes over this row's values, so each rebind installs a new listener
            // that carries that row's own data.
            holder.edit_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent();
                    intent.setClass(mContext, UpdateAddressActivity.class);
                    intent.putExtra("addressId", addressId);
                    intent.putExtra("addressName", addressName);
                    intent.putExtra("address", address);
                    intent.putExtra("delivery", delivery);
                    intent.putExtra("phone", phone);
                    intent.putExtra("common", common);
                    intent.putExtra("from", from);
                    intent.putExtra("orderid", orderCode);
                    mContext.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Before any setData call the list reports zero rows.
        return jsa != null ? jsa.length() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener itemListener;
        private TextView textUserName;
        private TextView textUserPhonenum;
        private TextView textUserAddress;
        private ImageView edit_address;
        private ImageView ivRadio;
        LinearLayout rootView;

        public ItemViewHolder(View itemView, OnItemClickListener itemListener) {
            super(itemView);
            this.itemListener = itemListener;
            itemView.setOnClickListener(this);
            textUserName = itemView.findViewById(R.id.text_user_name);
            textUserPhonenum = itemView.findViewById(R.id.text_user_phonenum);
            textUserAddress = itemView.findViewById(R.id.text_user_address);
            edit_address = itemView.findViewById(R.id.edit_address);
            ivRadio = itemView.findViewById(R.id.iv_radio);
            rootView = itemView.findViewById(R.id.root_view);

        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Passes the tapped view and the holder's position to the listener captured when the
            // holder was created.
            itemListener.onItemClick(v, this.getPosition());
        }
    }

}
