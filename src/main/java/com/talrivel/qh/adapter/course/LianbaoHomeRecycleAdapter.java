/*
 * Fills one home-list course row that carries a selection checkbox. Tapping the checkbox posts a
 * LianbaoCourseSelectEvent on the default EventBus, flips the item's isCheck flag and rebinds the
 * row so the new check icon appears. The rest of the row is filled as in the course list: cover,
 * teachers, title, split low price, struck-through high price, sales count and activity badge.
 * Tapping the row body opens the H5 course detail page for the bound course id. The only state is
 * the isCheck flag, which lives on the data items themselves.
 */
package com.talrivel.qh.adapter.course;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.bean.course.CommonCourseListBean;
import com.talrivel.qh.bean.event.LianbaoCourseSelectEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LianbaoHomeRecycleAdapter extends BaseQuickAdapter<CommonCourseListBean, BaseViewHolder> {


    /**
     * The layout id comes from the caller, so that layout must hold every view id used in convert.
     */
    public LianbaoHomeRecycleAdapter(int layoutResId, List<CommonCourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommonCourseListBean item) {
        if (item != null) {
            // The checkbox area is made visible on every bind.
            helper.setVisible(R.id.layout_check, true);
            // The cover view is looked up through another module's R class, and the image URL
            // comes from the item's appImgUrl field.
            final ImageView img = helper.getView(com.obdevik.ark.R.id.courseImage);
            ImageLoadUtil.getInstance().load(img, item.appImgUrl, R.mipmap.ic_default_home_course);
            // The icon is drawn from isCheck on each bind, so a later click only has to change the
            // flag and rebind.
            if (item.isCheck) {
                helper.setImageResource(R.id.img_check, R.mipmap.ic_popwindow_lianbao_check_is);
            } else {
                helper.setImageResource(R.id.img_check, R.mipmap.ic_popwindow_lianbao_check_no);
            }
            // A new listener is set on each bind; it captures this row's holder and item, so a
            // recycled row never acts on an earlier item.
            helper.getView(R.id.layout_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    LianbaoCourseSelectEvent lianbaoEvent = new LianbaoCourseSelectEvent();
                    lianbaoEvent.courseId = item.id;
                    // The type is worked out before the flag flips: an unchecked item posts type 1
                    // as it becomes selected, and a checked one posts type 0.
                    lianbaoEvent.type = !item.isCheck ? 1 : 0;
                    EventBus.getDefault().post(lianbaoEvent);
                    // The flag flips only after the event is posted, so any subscriber that reads
                    // item.isCheck during the post still sees the old value.
                    item.isCheck = !item.isCheck;
                    // Rebinding at the holder's current position reruns convert, which redraws the
                    // check icon from the new flag.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
            List<CommonCourseListBean.TeachersBean> teacherBeanList = item.getTeachers();
            if (teacherBeanList != null && teacherBeanList.size() > 0) {
                StringBuffer teacherNameStr = new StringBuffer();
                for (CommonCourseListBean.TeachersBean teachersBean : teacherBeanList) {
                    teacherNameStr.append(teachersBean.getName() + " ");
                }
                helper.setText(R.id.tv_course_teacher, teacherNameStr.toString());
            } else {
                helper.setText(R.id.tv_course_teacher, "");
            }
            helper.setText(R.id.tv_course_name, item.getTitle());

            if (item.getLowPrice() == 0) {
                helper.setGone(R.id.tv_1, false);
                helper.setGone(R.id.tv_price2, false);
                helper.setText(R.id.tv_price, "免费");
            } else {
                // US symbols keep '.' as the separator so the split finds it; 8.5 becomes "8" and
                // ".50".
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String courseOriginalPrice = df.format(item.getLowPrice());
                if (!TextUtils.isEmpty(courseOriginalPrice)) {
                    String[] pricePart = courseOriginalPrice.split("\\.");
                    if (pricePart != null && pricePart.length >= 2) {
                        helper.setText(R.id.tv_price, pricePart[0]);
                        helper.setText(R.id.tv_price2, "." + pricePart[1]);
                        helper.setGone(R.id.tv_1, true);
                        helper.setGone(R.id.tv_price2, true);
                    }
                }
            }
            // Shown only when the high price is nonzero and differs from the low price; setFlags
            // also clears any other paint flags.
            if (item.getHighPrice() != 0 && item.getLowPrice() != item.getHighPrice()) {
                helper.setGone(R.id.tv_yuanjia, true);
                DecimalFormat df = new DecimalFormat("0.00");
                helper.setText(R.id.tv_yuanjia, df.format(item.getHighPrice()));
                TextView tv_yuanjia = helper.getView(R.id.tv_yuanjia);
                if (tv_yuanjia != null && tv_yuanjia.getPaint() != null) {
                    tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                helper.setGone(R.id.tv_yuanjia, false);
            }
            helper.setText(R.id.playNum, item.getSalesVolume() + "");

            // The activity type is read straight from the field here; types 1 to 4 map to icons,
            // and any other nonzero type keeps the previous image.
            if (item.activityType == 0) {
                helper.setVisible(R.id.iv_activity_type, false);
            } else {
                helper.setVisible(R.id.iv_activity_type, true);
                if (item.activityType == 1) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_mianshao_xianshi);
                } else if (item.activityType == 2) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_miaosha_xianliang);
                } else if (item.activityType == 3) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.ic_activity_pt);
                } else if (item.activityType == 4) {
                    helper.setImageResource(R.id.iv_activity_type, R.mipmap.icon_straight_down);
                }
            }

            // The id is copied into a final local so the click listener opens the course bound at
            // this moment.
            final String courseID = item.getId();
            RelativeLayout relativeLayout = helper.getView(R.id.layout_item_home);
            if (relativeLayout != null) {
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        H5CourseDetailActivity.openPage(mContext, courseID);
                    }
                });
            }
        }
    }

}
