/*
 * Binds one RecommendedCourse per row of the shared common course-list layout, filling the cover
 * image, teacher, title, price, a struck-through original price, the sales count and an activity
 * badge. BaseQuickAdapter inflates each row from the layout id given to the constructor and calls
 * convert for every position. A recycled row still carries the previous item's text and
 * visibility, so each branch must set every view it touches.
 */
package com.talrivel.qh.adapter.recommend;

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
import com.talrivel.qh.bean.course.RecommendedCourse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CourseReCommendListAdapter extends BaseQuickAdapter<RecommendedCourse, BaseViewHolder> {

    public CourseReCommendListAdapter() {
        // This layout id is the one getItemView receives and inflates for every row.
        super(R.layout.item_course_list_common);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendedCourse item) {
        // A null item leaves the recycled row showing whatever it last displayed.
        if (item != null) {
            ImageView ivCourseImage = helper.getView(com.obdevik.ark.R.id.courseImage);
            ImageLoadUtil.getInstance().load(ivCourseImage, item.getImgUrl(), R.mipmap.ic_default_home_course);
            helper.setText(R.id.tv_course_teacher, item.getTeacher());
            helper.setText(R.id.tv_class_name, item.getRecommendedCourseName());
            // The swap is kept in locals, so binding the same item again shows the same prices.
            float price = item.getPrice();
            float originalPrice = item.getOriginalPrice();
            // Any nonzero activity type moves the regular price into the struck-through slot and
            // shows the activity price: price 99, activity price 49 and original 199 display 49
            // with 99 struck through.
            if (item.getActivityType() != 0) {
                originalPrice = item.getPrice();
                price = item.getActivityPrice();
            }
            // setGone with false removes tv_1 and the decimal part from layout; the paid branch
            // below makes them visible again for reused rows.
            if (price==0) {
                helper.setGone(R.id.tv_1, false);
                helper.setGone(R.id.courseIntegralFraction, false);
                helper.setText(R.id.courseIntegralFen, "限时免费");

            } else {
                // 12.5 becomes "12.50" and is split into "12" and ".50", in any locale.
                String coursePrice = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(price);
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


            // The struck price appears only when it is nonzero and differs from the shown price,
            // so an activity whose price equals the regular price shows no strike.
            if (originalPrice != 0 && price != originalPrice) {
                helper.setGone(R.id.tv_yuanjia, true);
                String cousrOriginalPrice = new DecimalFormat("0.00").format(originalPrice);
                helper.setText(R.id.tv_yuanjia, cousrOriginalPrice);
                TextView tv_yuanJia = helper.getView(R.id.tv_yuanjia);
                if (null != tv_yuanJia && null != tv_yuanJia.getPaint()) {
                    // setFlags replaces all paint flags with strike-through plus anti-aliasing
                    // rather than adding to them.
                    tv_yuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                helper.setGone(R.id.tv_yuanjia, false);
            }
            // Appending an empty string passes a CharSequence; a bare int would pick the setText
            // overload that reads it as a string resource id.
            helper.setText(R.id.playNum, item.getSalesVolume() + "");
            // Type 0 keeps the badge's space but makes it invisible; types 1 to 4 each pick an
            // icon.
            if (item.getActivityType() == 0) {
                helper.setVisible(R.id.iv_activity_type, false);
            } else {
                helper.setVisible(R.id.iv_activity_type, true);
                if (item.getActivityType() == 1) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_mianshao_xianshi);
                } else if (item.getActivityType() == 2) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_miaosha_xianliang);
                } else if (item.getActivityType() == 3) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_pt);
                } else if (item.getActivityType() == 4) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.icon_straight_down);
                }

            }

        }
    }

}
