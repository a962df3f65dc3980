/*
 * Binds each ProductStudyToolInfo to a function grid item, setting its picture and name label.
 */
package com.obdevik.ark.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.study.ProductStudyToolInfo
import com.qh.tool.glide.loadImage

class GuidanceLearnFunctionListAdapter: BaseQuickAdapter<ProductStudyToolInfo, BaseViewHolder>(R.layout.item_guide_learn_function) {

    override fun convert(helper: BaseViewHolder, item: ProductStudyToolInfo) {
        // A nonzero iconInt sets a local drawable. A zero value skips this, so the view keeps
        // whatever it already shows.
        if (item.iconInt != 0) {
            helper.setImageResource(R.id.iv_function_image, item.iconInt)
        }

        // A nonempty img is loaded into the same view after the local icon is set, so it replaces
        // that icon when both are present. The placeholder shows while it loads.
        if (!TextUtils.isEmpty(item.img)) {
            helper.getView<ImageView>(R.id.iv_function_image)
                .loadImage(
                    mContext,
                    item.img,
                    R.mipmap.iqh_placeholder_200x200
                )
        }
        helper.setText(R.id.iv_function_text, item.name)
    }
}
