/*
 * Binds one LiveRecommendCourseDetail per row of the live-room recommended-course layout: teacher,
 * title, cover image, price, a struck-through original price, an activity text, sales count and an
 * activity badge. The isVerticalScreen flag, set by the caller, switches the title color and the
 * divider for rows bound after it changes. BaseQuickAdapter calls convert for each position, and
 * because rows are recycled, later steps such as the type check must restore views that an earlier
 * item hid.
 */
package com.talrivel.qh.adapter.recommend;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.talrivel.qh.R;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.bean.live.recommend.LiveRecommendCourseDetail;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LiveSuggestCourseListAdapter extends BaseQuickAdapter<LiveRecommendCourseDetail, BaseViewHolder> {


    /**
     * Read on every convert, so it sets the divider and title color of each row bound after a
     * change.
     */
    boolean isVerticalScreen = true;

    public LiveSuggestCourseListAdapter() {
        super(R.layout.item_live_room_recommended_course);
    }

    /**
     * Existing rows are not rebound here; rows already on screen keep the old look until the
     * adapter is notified of a change or they are recycled.
     */
    public void setVerticalScreen(boolean verticalScreen) {
        isVerticalScreen = verticalScreen;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRecommendCourseDetail item) {
        if (item != null) {
            ImageView ivCourseImage = helper.getView(R.id.img_recommended_pic);
            helper.setText(R.id.tv_course_teacher, item.getTeachers());
            // setVisible with false makes the divider invisible while keeping its space.
            helper.setVisible(R.id.tv_course_list_common_line, isVerticalScreen);
            // The title color is resolved through the application context: home_course_name when
            // vertical, white otherwise.
            if (isVerticalScreen){
                helper.setTextColor(R.id.tv_class_name, ContextCompat.getColor(IxnoTixApplication.context,R.color.home_course_name));
            }else {
                helper.setTextColor(R.id.tv_class_name, ContextCompat.getColor(IxnoTixApplication.context,R.color.white));
            }

            helper.setText(R.id.tv_class_name, item.getCourseName());
            // The comparison is exact, so only a price of exactly 0 shows the fixed free label.
            if (item.getPrice() == 0.0f) {
                helper.setGone(R.id.tv_1, false);
                helper.setGone(R.id.courseIntegralFraction, false);
                helper.setText(R.id.courseIntegralFen, "限时免费");

            } else {
                // 12.5 becomes "12.50" and is split into "12" and ".50", in any locale.
                String coursePrice = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(item.getPrice());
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


            // No activity swap happens here; the item's own original price is struck through when
            // nonzero and different, so price 49 with original 99 shows 49 beside a struck 99.00.
            if (item.getOriginalPrice() != 0.0f && item.getOriginalPrice() != item.getPrice()) {
                helper.setGone(R.id.tv_original_price, true);
                String cousrOriginalPrice = new DecimalFormat("0.00").format(item.getOriginalPrice());
                helper.setText(R.id.tv_original_price, cousrOriginalPrice);
                TextView tv_yuanJia = helper.getView(R.id.tv_original_price);
                if (null != tv_yuanJia && null != tv_yuanJia.getPaint()) {
                    tv_yuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                helper.setGone(R.id.tv_original_price, false);
            }

            ImageLoadUtil.getInstance().load(ivCourseImage, item.getAppImgUrl(), R.mipmap.ic_default_home_course);

                // This runs after the original-price block. Type 1 makes the original price and
                // teacher invisible but keeps their space. Other types make the teacher visible and
                // leave the original price as the block above set it.
                if (item.getType() == 1) {
                    helper.setText(R.id.tv_activity_text, item.getActivityText());
                    helper.setVisible(R.id.tv_activity_text, true);
                    helper.setVisible(R.id.tv_original_price, false);
                    helper.setVisible(R.id.tv_course_teacher, false);
                } else {
                    // A type 1 row hid the teacher, so a reused row must show it again here; the
                    // original price needs no reset because the block above always sets it to
                    // visible or gone.
                    helper.setVisible(R.id.tv_activity_text, false);
                    helper.setVisible(R.id.tv_course_teacher, true);
                }


            helper.setText(R.id.playNum, item.getSalesVolume() + "");
            // Type 0 keeps the badge's space but hides it; values 1 to 4 select the icon.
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
