/*
 * Fills one course row of the selectable course list from a CommonCourseListBean. It loads the
 * cover image and joins the teacher names. It shows the title, the low price split into a whole
 * part and a two-digit decimal part (or "免费" when the low price is zero), a struck-through high
 * price when it differs from the low price, the sales count and an activity badge.
 * BaseQuickAdapter calls convert for each row it binds, and the adapter keeps no state of its own
 * beyond the layout id.
 */
package com.talrivel.qh.adapter.course;

import android.graphics.Paint;
import android.text.TextUtils;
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

public class CourseListSelectAdapter extends BaseQuickAdapter<CommonCourseListBean, BaseViewHolder> {

    /**
     * Only the row layout is fixed here; the item list is not passed in through this constructor.
     */
    public CourseListSelectAdapter() {
        super(R.layout.item_course_list_select_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonCourseListBean item) {
        // A null item leaves every view of the recycled row as it was last bound.
        if (item != null) {
            ImageView img_course = helper.getView(R.id.img_course_list_select_image);
            ImageLoadUtil.getInstance().load(img_course, item.getMobilePicture(), R.mipmap.ic_default_home_course);

            List<CommonCourseListBean.TeachersBean> teacherBeanList = item.getTeachers();
            if (teacherBeanList != null && teacherBeanList.size() > 0) {
                // Each name is followed by one space, so teachers "A" and "B" give "A B " with a
                // trailing space.
                StringBuffer teacherNameStr = new StringBuffer();
                for (CommonCourseListBean.TeachersBean teachersBean : teacherBeanList) {
                    teacherNameStr.append(teachersBean.getName() + " ");
                }
                helper.setText(R.id.tv_course_list_select_teacher, teacherNameStr.toString());
            } else {
                // Setting empty text clears names left over from the item this recycled row showed
                // before.
                helper.setText(R.id.tv_course_list_select_teacher, "");
            }
            helper.setText(R.id.tv_course_list_select_name, item.getTitle());
            // A zero low price hides the price tag and decimal-part views and shows the free label
            // in the main price view.
            if (item.getLowPrice() == 0) {
                helper.setGone(R.id.tv_course_list_select_price_tag, false);
                helper.setGone(R.id.tv_course_list_select_need_price_point, false);
                helper.setText(R.id.tv_course_list_select_need_price, "免费");
            } else {
                // US symbols force '.' as the separator so the split below finds it; 12.5 formats
                // as "12.50" and splits into "12" and ".50", and the pattern has no grouping, so
                // 1234.5 gives "1234" and ".50".
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String courseOriginalPrice = df.format(item.getLowPrice());
                if (!TextUtils.isEmpty(courseOriginalPrice)) {
                    String[] pricePart = courseOriginalPrice.split("\\.");
                    // If fewer than two parts come back, the price views keep whatever they showed
                    // before.
                    if (pricePart != null && pricePart.length >= 2) {
                        helper.setText(R.id.tv_course_list_select_need_price, pricePart[0]);
                        helper.setText(R.id.tv_course_list_select_need_price_point, "." + pricePart[1]);
                        helper.setGone(R.id.tv_course_list_select_price_tag, true);
                        helper.setGone(R.id.tv_course_list_select_need_price_point, true);
                    }
                }
            }
            // The high price is shown only when it is nonzero and differs from the low price; low
            // 9.9 and high 19.9 show "19.90" struck through.
            if (item.getHighPrice() != 0 && item.getLowPrice() != item.getHighPrice()) {
                helper.setGone(R.id.tv_course_list_select_original_price, true);
                // Unlike the formatter above, this one uses the device's default locale symbols.
                DecimalFormat df = new DecimalFormat("0.00");
                helper.setText(R.id.tv_course_list_select_original_price, df.format(item.getHighPrice()));
                TextView tv_course_list_select_original_price = helper.getView(R.id.tv_course_list_select_original_price);
                if (tv_course_list_select_original_price != null && tv_course_list_select_original_price.getPaint() != null) {
                    // setFlags replaces every paint flag with just strike-through and
                    // anti-aliasing.
                    tv_course_list_select_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                helper.setGone(R.id.tv_course_list_select_original_price, false);
            }
            helper.setText(R.id.tv_course_list_select_play_num, item.getSalesVolume() + "");

            // Type 0 hides the badge, and types 1 to 4 each pick one icon; any other nonzero type
            // shows the badge with the image it last had.
            if (item.getActivityType() == 0) {
                helper.setVisible(R.id.iv_course_list_select_activity_type, false);
            } else {
                helper.setVisible(R.id.iv_course_list_select_activity_type, true);
                if (item.getActivityType() == 1) {
                    helper.setImageResource(R.id.iv_course_list_select_activity_type, R.mipmap.ic_activity_mianshao_xianshi);
                } else if (item.getActivityType() == 2) {
                    helper.setImageResource(R.id.iv_course_list_select_activity_type, R.mipmap.ic_activity_miaosha_xianliang);
                } else if (item.getActivityType() == 3) {
                    helper.setImageResource(R.id.iv_course_list_select_activity_type, R.mipmap.ic_activity_pt);
                } else if (item.getActivityType() == 4) {
                    helper.setImageResource(R.id.iv_course_list_select_activity_type, R.mipmap.icon_straight_down);
                }
            }
        }
    }
}
