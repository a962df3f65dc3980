/*
 * Lists agreements, each row showing a name and a button whose label, colour and click action
 * depend on the integer status. Status 2 shows a signing date and a "view agreement" label, status
 * 1 hides the date and offers signing, and status 3 shows an expiry notice. Tapping the row opens
 * the details page for status 2 by id or for status 3 by content. The button does the same for
 * those two statuses and, for status 1, opens the signing page with the course id.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevik.common.utils.DateUtils;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.SignNetProtocolActivity;
import com.talrivel.qh.activity.h5.ProtocolDetailsActivity;
import com.talrivel.qh.bean.ProtocolListBean;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class MyProtocolAdapter extends RecyclerView.Adapter<MyProtocolAdapter.ItemViewHolder> {

    /**
     * Null until setData; getItemCount then reports zero rows.
     */
    List<ProtocolListBean> protocols;
    private Context mContext;
    private CustomDialog customDialog;
    String userId = "";

    public MyProtocolAdapter(Context context) {
        mContext = context;
    }

    public void notifyData() {
        this.notifyDataSetChanged();
    }

    public void setData(List<ProtocolListBean> list) {
        protocols = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_protocol, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            userId = UserManager.getInstance().getUserId();
            final ProtocolListBean protocol = protocols.get(position);
            holder.titleText.setText(protocol.name);
            // Each branch sets the date visibility and the button text and colour together, so a
            // recycled row does not keep another row's values; a status outside 1 to 3 sets none
            // of them, and the previous values stay.
            if (protocol.status == 2) {
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText("签订时间：" + DateUtils.getDateTimeFormat(protocol.createTime));
                holder.tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.public_text_9B9B9B));
                holder.tvBtn.setText("查看协议");
            } else if (protocol.status == 1) {

                holder.tvDate.setVisibility(View.GONE);
                holder.tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.new_primary_color));
                holder.tvBtn.setText("签订协议");
            } else if (protocol.status == 3) {
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText("协议已过期，无法签订，若有疑问请咨询客服");
                holder.tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.public_text_9B9B9B));
                holder.tvBtn.setText("查看协议");
            }
            // Tapping the row does nothing for status 1, so signing is only reachable through the
            // button.
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (protocol.status == 2) {
                        Intent intent = new Intent();
                        // The details page gets the agreement id for a signed entry and the raw
                        // content for an expired one, and never both.
                        intent.setClass(mContext, ProtocolDetailsActivity.class);
                        intent.putExtra("agreementID", protocol.id);
                        mContext.startActivity(intent);
                    } else if (protocol.status == 3) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProtocolDetailsActivity.class);
                        intent.putExtra("agreementContent", protocol.content);
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (protocol.status == 1) {
                        // Signing is started for a single product: a one-element list holding this
                        // agreement's course id, with the flag set to true.
                        List<String> productIdList = new ArrayList<>();
                        productIdList.add(protocol.courseId);
                        SignNetProtocolActivity.openPage(mContext, productIdList,true);
                    } else if (protocol.status == 2) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProtocolDetailsActivity.class);
                        intent.putExtra("agreementID", protocol.id);
                        mContext.startActivity(intent);
                    } else if (protocol.status == 3) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ProtocolDetailsActivity.class);
                        intent.putExtra("agreementContent", protocol.content);
                        mContext.startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return protocols != null ? protocols.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;//标题
        private RelativeLayout click_layout;
        private TextView tvBtn, tvDate;

        public ItemViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.text_title);
            tvBtn = (TextView) view.findViewById(R.id.details);
            click_layout = (RelativeLayout) view.findViewById(R.id.click_layout);
            tvDate = (TextView) view.findViewById(R.id.text_date);
        }

    }

}
