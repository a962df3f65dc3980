/*
 * Fills one row of the gifts shown after a purchase from a HandselBean. Type "3" shows a course
 * block with its name and a nested list of teacher avatars. Other types show a coupon block with
 * the amount, the minimum spend, the course limit and the validity period. Each bind switches
 * between the two blocks with setGone, so a recycled row never shows both.
 */
package com.talrivel.qh.adapter.purchase_process;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdevik.common.utils.DateUtils;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.HandselBean;

import java.util.List;

public class BuySuccessZengsongAdapter extends BaseQuickAdapter<HandselBean, BaseViewHolder> {

    public BuySuccessZengsongAdapter(int layoutResId, List<HandselBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandselBean item) {
        if ("3".equals(item.type)) {
            helper.setGone(R.id.ll_course, true);
            helper.setGone(R.id.ll_juan, false);


            helper.setText(R.id.tv_course_name, item.courseName);


            RecyclerView recy_teacherImages = helper.getView(R.id.rcy_teacherImages);
            // A new avatar adapter is made on each bind and given this item's teacher list.
            TeacherAvatorAdapter teacherAvatorAdapter = new TeacherAvatorAdapter();
            recy_teacherImages.setAdapter(teacherAvatorAdapter);
            teacherAvatorAdapter.setNewData(item.teachers);
        } else {
            helper.setGone(R.id.ll_course, false);
            helper.setGone(R.id.ll_juan, true);

            // Type "1" shows the number with the discount tag and no currency sign; type "2" shows
            // the currency sign and no tag; any other type leaves these three views as they were.
            switch (item.type) {
                case "1":
                    helper.setVisible(R.id.iv_fuhao, false);
                    helper.setText(R.id.tv_num, item.num);
                    helper.setText(R.id.zhekou_tag, "折");
                    helper.setVisible(R.id.zhekou_tag, true);
                    break;
                case "2":
                    helper.setVisible(R.id.iv_fuhao, true);
                    // An empty amount is shown as "0".
                    helper.setText(R.id.tv_num, (TextUtils.isEmpty(item.num) ? 0 : item.num) + "");
                    helper.setVisible(R.id.zhekou_tag, false);
                    break;
            }

            helper.setText(R.id.tv_tiaojian, "满" + item.satisfyMoney + "元可用");
            // An ifcourse of "0" means the coupon has no course limit; any other value names the
            // course, or none if the name is empty.
            if (("0").equals(item.ifcourse)) {
                helper.setText(R.id.tv_renwei, "无限制");
            } else {
                helper.setText(R.id.tv_renwei, "仅限" + (!TextUtils.isEmpty(item.courseName) ? item.courseName : "") + "可用");
            }
            // A timeType of 0 shows a fixed end date, while null or any other value shows the
            // number of days after claiming.
            if (item.timeType != null && item.timeType == 0) {
                helper.setText(R.id.tv_youxiaoqi, "有效期至：" + DateUtils.formatDate2(item.endTime));
            } else {
                helper.setText(R.id.tv_youxiaoqi, "有效期：领取后" + item.dayNum + "天内");
            }
        }
    }
}
