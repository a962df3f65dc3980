/*
 * Lists more live sessions through BaseQuickAdapter, putting each LiveMoreBean's title into the
 * row's name text.
 */
package com.talrivel.qh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.LiveMoreBean;

import java.util.List;

/**
 * @desc：更多直播
 */
public class MoreLiveAdapter extends BaseQuickAdapter<LiveMoreBean, BaseViewHolder> {

    /**
     * BaseQuickAdapter inflates layoutResId for each row and calls convert once per item in data.
     */
    public MoreLiveAdapter(int layoutResId, List<LiveMoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMoreBean item) {
        helper.setText(R.id.tv_live_more_name, item.getTitle());
    }
}
