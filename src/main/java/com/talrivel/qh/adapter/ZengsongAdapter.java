/*
 * Binds gift entries to rows of two kinds. Type "3" shows a course block with its name and cover
 * image. Any other type shows a coupon block with value, label, validity period, applicable
 * course, card number and minimum order amount. Every row except the last also shows a divider
 * line.
 */
package com.talrivel.qh.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.HandselBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ZengsongAdapter extends BaseQuickAdapter<HandselBean,BaseViewHolder> {
    public ZengsongAdapter(int layoutResId, @Nullable List<HandselBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandselBean bean) {
        // Both blocks are toggled on every bind, because rows are recycled between the two kinds.
        if ("3".equals(bean.type)) {
            helper.setGone(R.id.ll_course,true);
            helper.setGone(R.id.ll_juan,false);
            helper.setText(R.id.tv_zengsong_title,bean.courseName);
            RoundedImageView imageView=helper.getView(R.id.tv_zengsong_img);
            Glide.with(mContext).load(bean.courseImg).into(imageView);
        } else {
            helper.setGone(R.id.ll_course,false);
            helper.setGone(R.id.ll_juan,true);

                // Types other than "1" and "2" leave the value and tag text untouched.
                switch (bean.type) {
                    case "1"://折扣券
                        helper.setText(R.id.text_discount,bean.num);
                        helper.setText(R.id.coupon_tag, "折扣券");
                        break;
                    case "2"://金额
                        // An empty amount is shown as ¥0.
                        helper.setText(R.id.text_discount,"¥"+(TextUtils.isEmpty(bean.num)?0:bean.num));
                        helper.setText(R.id.coupon_tag, "代金券");
                        break;
                }

            // A timeType of 0 shows fixed start and end timestamps formatted as dates. Any other
            // value, including null, shows a period of dayNum days after claiming.
            if(bean.timeType!=null&&bean.timeType==0){
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                Long endDate = new Long(bean.endTime);
                Long startDate = new Long(bean.startTime);
                helper.setText(R.id.tv_validityTime,"有效期："+simpleDate.format(startDate)+"至"+simpleDate.format(endDate));
            }else{
                helper.setText(R.id.tv_validityTime,"有效期："+"领取后"+bean.dayNum+"天内");
            }

            if ("0".equals(bean.ifcourse)) {
                helper.setText(R.id.tv_ifcourse,"适用课程：无限制");
            } else {

                helper.setText(R.id.tv_ifcourse,"适用课程："+(TextUtils.isEmpty(bean.courseName)?"":bean.courseName));
            }

            helper.setText(R.id.tv_cardNumber,"编号："+bean.cardNumber);
            helper.setText(R.id.tv_name,"使用范围："+"订单满"+bean.satisfyMoney+"元可以使用");
        }
        // Only the last position hides the divider. With 4 items, position 3 hides it and
        // positions 0 to 2 show it.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.line_zengjuan, false);
        } else {
            helper.setVisible(R.id.line_zengjuan, true);
        }

    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

}
