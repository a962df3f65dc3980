/*
 * Binds one CommonCourseListBean per row of the common course-list layout, the same layout ids the
 * recommend list uses. It joins the teacher names, shows the low price as the main price and
 * strikes through the high price, then fills the sales count and the activity badge.
 * BaseQuickAdapter calls convert for each position, and every branch sets the views it touches so
 * that recycled rows carry nothing over.
 */
package com.talrivel.qh.adapter.search;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.course.CommonCourseListBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 通用的item_course_list样式
 */
public class CommonCourseListAdapter extends BaseQuickAdapter<CommonCourseListBean, BaseViewHolder> {

    public CommonCourseListAdapter() {
        super(R.layout.item_course_list_common);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonCourseListBean item) {
        // A null item leaves the recycled row as it was.
        if (item != null){
            ImageView ivCourseImage = helper.getView(com.obdevik.ark.R.id.courseImage);
            ImageLoadUtil.getInstance().load(ivCourseImage,item.getMobilePicture(),R.mipmap.ic_default_home_course);

            // Teacher names are joined with no separator, so teachers A and B show as AB; an empty
            // or null list writes an empty string, which clears a name left by a recycled row.
            List<CommonCourseListBean.TeachersBean> teachers = item.getTeachers();
            if (teachers != null && teachers.size() > 0){
                StringBuffer stringBuffer = new StringBuffer();
                for (CommonCourseListBean.TeachersBean teacher : teachers) {
                    stringBuffer.append(teacher.getName()+"");

                }
                helper.setText(R.id.tv_course_teacher,stringBuffer.toString());
            }else {
                helper.setText(R.id.tv_course_teacher,"");
            }

            helper.setText(R.id.tv_class_name,item.getTitle());
            // The low price is the shown price; when it is 0 the fixed free label replaces the
            // number, and tv_1 and the decimal part are removed from layout.
            if (item.getLowPrice() ==0){
                helper.setGone(R.id.tv_1, false);
                helper.setGone(R.id.courseIntegralFraction, false);
                helper.setText(R.id.courseIntegralFen, "限时免费");

            }else {
                // A price of 99 becomes "99.00" and is split into "99" and ".00", in any locale.
                String coursePrice = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(item.getLowPrice());
                if (!TextUtils.isEmpty(coursePrice)) {
                    String[] split = coursePrice.split("\\.");
                    if (split != null && split.length >= 2) {
                        helper.setText(R.id.courseIntegralFen, split[0]);
                        helper.setText(R.id.courseIntegralFraction, "." + split[1]);
                        helper.setGone(R.id.tv_1, true);
                        helper.setGone(R.id.courseIntegralFraction, true);
                    }
                }
            }


            // The high price is struck through when it is nonzero and differs from the low one:
            // low 99 and high 199 show 99 with 199.00 struck, and low 0 still shows the free label
            // beside a struck 199.00.
            if (item.getHighPrice() != 0 && item.getLowPrice() != item.getHighPrice()){
                helper.setGone(R.id.tv_yuanjia,true);
                String cousrOriginalPrice = new DecimalFormat("0.00").format(item.getHighPrice());
                helper.setText(R.id.tv_yuanjia, cousrOriginalPrice);
                TextView tv_yuanJia = helper.getView(R.id.tv_yuanjia);
                if (null!= tv_yuanJia&&null!=tv_yuanJia.getPaint()){
                    // setFlags replaces all existing paint flags instead of adding these two.
                    tv_yuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
                }
            }else {
                helper.setGone(R.id.tv_yuanjia,false);
            }

            // The empty-string concatenation passes text rather than an int, which setText would
            // take as a resource id.
            helper.setText(R.id.playNum,item.getSalesVolume()+"");
            // Type 0 hides the badge but keeps its space; types 1 to 4 each choose an icon.
            if (item.getActivityType() == 0){
                helper.setVisible(R.id.iv_activity_type, false);
            }else {
                helper.setVisible(R.id.iv_activity_type, true);
                if (item.getActivityType() == 1) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_mianshao_xianshi);
                } else if (item.getActivityType() == 2) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_miaosha_xianliang);
                } else if ( item.getActivityType() == 3) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_pt);
                } else if (item.getActivityType() == 4) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.icon_straight_down);
                }

            }

        }
    }

}
