/*
 * Binds check-in course entries through BaseQuickAdapter: cover image, name, level progress text,
 * an action label and a category tag tinted by category name. Tapping the row opens the detail
 * page for the entry's id. The courseImage and courseName ids come from the imported library R,
 * and all the other ids name the app's own R explicitly.
 */
package com.talrivel.qh.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdevik.ark.R;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.bean.PunchListBean;
import com.talrivel.qh.utils.IqhUtils;

import java.util.List;

public class MyPunchListAdapter extends BaseQuickAdapter<PunchListBean, BaseViewHolder> {

    public MyPunchListAdapter(int layoutResId, List<PunchListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchListBean item) {
        RoundedImageView roundedImageView = (RoundedImageView) helper.getView(R.id.courseImage);
        ImageLoadUtil.getInstance().load(roundedImageView, item.getProductImg());
        helper.setText(R.id.courseName, item.getProductName());
        // Status 0 shows total and completed levels, e.g. levelTotal 10 and level 4 give
        // "共10关/已进行4关"; any other status shows only "共10关".
        helper.setText(com.talrivel.qh.R.id.playNum, item.getStatus() == 0 ? ("共" + item.getLevelTotal() + "关/已进行" + item.getLevel() + "关") : "共" + item.getLevelTotal() + "关");
        // "继续打卡" only for status 0 with levels still left; 10 of 10 completed, or any other
        // status, gives "查看详情".
        helper.setText(com.talrivel.qh.R.id.tv_continue, item.getStatus() == 0 && item.getLevelTotal() != item.getLevel() ? "继续打卡" : "查看详情");
        RelativeLayout layoutHome = (RelativeLayout) helper.getView(com.talrivel.qh.R.id.layout_item_home);
        layoutHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PumchWebActivity.startPunchDetail(mContext, item.getId());
            }
        });
        helper.setText(com.talrivel.qh.R.id.tv_course_tab, item.getCatalogName());
        TextView textTab = (TextView) helper.getView(com.talrivel.qh.R.id.tv_course_tab);
        int backgroundColor = IqhUtils.getPunchCategoryColor(item.getCatalogName());
        // mutate gives this tag its own drawable state, so setting the colour does not change
        // other rows that share the same background resource; the text colour is only set when a
        // background exists.
        GradientDrawable tabDrawable = (GradientDrawable) textTab.getBackground();
        if (tabDrawable != null) {
            tabDrawable = (GradientDrawable) tabDrawable.mutate();
            tabDrawable.setColor(ContextCompat.getColor(mContext, backgroundColor));
            textTab.setTextColor(ContextCompat.getColor(mContext, com.talrivel.qh.R.color.public_white));
        }
    }
}
