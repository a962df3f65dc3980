/*
 * Shows the picked images together with an add-picture cell, using ChooseImageBean items given
 * through setData. A bean with an empty URL and an id equal to "" is drawn as the add cell,
 * without a close icon. Clicks on the close icon, and on the whole row when a listener was set
 * before binding, go to the same OnItemClickListener with the bound position, so the caller tells
 * them apart by the view it receives. The list is stored by reference and returned by getData, so
 * after changing it in place callers call notifyData to redraw.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.ChooseImageBean;
import com.talrivel.qh.listener.OnItemClickListener;

import java.util.List;

public class ChoosePicturesRcAdapter extends RecyclerView.Adapter<ChoosePicturesRcAdapter.ItemViewHolder> {

    private List<ChooseImageBean> chooseList;
    private Context mContext;
    OnItemClickListener itemClickListener;

    public ChoosePicturesRcAdapter(Context context) {
        this.mContext = context;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }
    public void setData(List<ChooseImageBean> data) {
        this.chooseList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero before setData has been called, so no bind runs against a null list.
        return chooseList != null ? chooseList.size() : 0;
    }

    public List<ChooseImageBean> getData() {
        return chooseList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosepictures, parent, false);
        return new ItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        ChooseImageBean bean = chooseList.get(position);
        if (isChooseBtn(bean)) {
            // The add cell is drawn as a background; the URL load below still runs for it, with
            // its empty URL.
            holder.ivPic.setBackgroundResource(R.mipmap.choose_pic_);
            holder.ivClose.setVisibility(View.GONE);
        } else {
            holder.ivClose.setVisibility(View.VISIBLE);
            holder.ivPic.setBackgroundResource(R.drawable.shape_hollow_green);
        }
        ImageLoadUtil.getInstance().load(holder.ivPic,bean.getUrl());

        // The listener is replaced on every bind and captures this bind's position, so after items
        // are removed the list must be redrawn for later clicks to report the right index.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

        //判断监听器是否为空，如果为空就不要设置监听器，不然使用recyclerview会出现崩溃
        if (itemClickListener != null) {
            // Row clicks are wired only if a listener exists at bind time; a listener set later
            // reaches only rows bound after that.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Logger.e("点击了："+view.toString());
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * Determine whether the image to be displayed is a button
     */
    private boolean isChooseBtn(ChooseImageBean chooseImageBean){
        // Both tests must hold: an empty URL alone or an empty id alone still marks a real image,
        // and a null id never counts as the add cell because "".equals(null) is false.
        return TextUtils.isEmpty(chooseImageBean.getUrl()) && "".equals(chooseImageBean.getId());
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic, ivClose;
        View.OnClickListener clickListener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_img_choosepic_item);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close_choosepic_item);
            if (clickListener != null) {
                ivPic.setOnClickListener(clickListener);
                ivClose.setOnClickListener(clickListener);
            }
        }
    }
}
