/*
 * Binds one list row per item: a rounded cover image with a default placeholder, the title, a
 * stage count, a category tag, and a price. The price is a free label when it is zero, and
 * otherwise is split into a whole part and a fractional part shown in separate views.
 */
package com.talrivel.qh.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdevik.ark.R;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.qh.bean.PunchListBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class PunchListAdapter extends BaseQuickAdapter<PunchListBean, BaseViewHolder> {

    public PunchListAdapter(int layoutResId, @Nullable List<PunchListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchListBean item) {
        RoundedImageView courseImage = helper.getView(R.id.courseImage);
        ImageLoadUtil.getInstance().loadForRounderImage(courseImage, item.getImgurl(), com.talrivel.qh.R.mipmap.ic_default_home_course);
        helper.setText(R.id.classTitle, item.getTitle());
        helper.setText(com.talrivel.qh.R.id.playNum, "共" + item.getClasshour() + "关");
        // A zero price hides the fractional view and the tag beside it, and the whole-part view
        // holds the free label instead. The else branch shows both again, because recycled rows
        // keep earlier visibility.
        if (item.getPrice() == 0) {
            helper.setGone(com.talrivel.qh.R.id.tv_1, false);
            helper.setGone(R.id.price, false);
            helper.setText(R.id.priceRMB, "免费");
        } else {
            // Locale.US forces a dot as the decimal separator, so the split on a dot below finds
            // it. For example, 12.5 formats as "12.50", giving "12" in the large view and ".50"
            // beside it.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String price = df.format(item.getPrice());
            if (!TextUtils.isEmpty(price)) {
                String[] split = price.split("\\.");
                if (null != split && split.length >= 2) {
                    helper.setText(R.id.priceRMB, split[0]);
                    helper.setText(R.id.price, "." + split[1]);
                    helper.setGone(com.talrivel.qh.R.id.tv_1, true);
                    helper.setGone(R.id.price, true);
                }
            }
        }
        TextView tabTv = helper.getView(com.talrivel.qh.R.id.tv_course_tab);
        tabTv.setText(item.getCatalogName());
    }
}
