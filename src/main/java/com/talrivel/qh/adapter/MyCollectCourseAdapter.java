/*
 * Shows favorited courses in one list whose items may be either of two course bean kinds, all
 * drawn with the same row layout. The generic convert checks each item's runtime type and hands it
 * to the matching overload. Both overloads fill the row the same way: cover image, title, a
 * category tag label, and a tag background tinted with a category color, with the tag text then
 * forced to white.
 */
package com.talrivel.qh.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.CollectCourseBean;
import com.talrivel.qh.bean.CourseCommonListBean;
import com.talrivel.qh.utils.IqhUtils;

/**
 * 收藏课程适配器
 */
public class MyCollectCourseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MyCollectCourseAdapter() {
        super(R.layout.item_collect_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items that are neither bean kind match no branch, so nothing in the row is set for them.
        if (item instanceof CourseCommonListBean){
            convert(helper, (CourseCommonListBean) item);
        }else if (item instanceof  CollectCourseBean){
            convert(helper, (CollectCourseBean) item);
        }

    }

    protected void convert(BaseViewHolder helper, CourseCommonListBean item){
        RoundedImageView courseImage = helper.getView(com.obdevik.ark.R.id.courseImage);
        ImageLoadUtil.getInstance().load(courseImage, item.imgurl);
        helper.setText(R.id.tv_course_name, item.title);
        // The tag text and the tint color below both come from the same catalog name, so label and
        // color stay matched.
        helper.setText(R.id.tv_course_tab, IqhUtils.getCatalogName(item.getCatalogName()));
        TextView tv = helper.getView(R.id.tv_course_tab);
        // The value is a color resource id, not a color; it is resolved against mContext before
        // use.
        int color = IqhUtils.getPunchCategoryColor(item.getCatalogName());
        // mutate() gives this view its own drawable state, so tinting one row's tag does not
        // recolor other views sharing the same background resource; the cast requires the tag
        // background to be a GradientDrawable, and with no background the tint and text color are
        // skipped.
        GradientDrawable gradientDrawable = tv.getBackground() == null ? null : (GradientDrawable) tv.getBackground().mutate();
        if (gradientDrawable != null){
            gradientDrawable.setColor(ContextCompat.getColor(mContext, color));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.public_white));
        }

    }

    protected void convert(BaseViewHolder helper, CollectCourseBean item){
        RoundedImageView courseImage = helper.getView(com.obdevik.ark.R.id.courseImage);
        ImageLoadUtil.getInstance().load(courseImage, item.getMainPicture());
        helper.setText(R.id.tv_course_name, item.getTitle());
        helper.setText(R.id.tv_course_tab, IqhUtils.getCatalogName(item.getCatalogName()));
        TextView tv = helper.getView(R.id.tv_course_tab);
        int color = IqhUtils.getPunchCategoryColor(item.getCatalogName());
        // Same tinting rule as the other overload: a missing background leaves the tag's colors as
        // the layout set them.
        GradientDrawable gradientDrawable = tv.getBackground() == null ? null : (GradientDrawable) tv.getBackground().mutate();
        if (gradientDrawable != null){
            gradientDrawable.setColor(ContextCompat.getColor(mContext, color));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.public_white));
        }
    }
}
