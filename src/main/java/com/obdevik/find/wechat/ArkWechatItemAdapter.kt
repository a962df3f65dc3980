/*
 * Binds each WechatProject to a grid cell showing its image, with a placeholder, and its name, and
 * makes every cell a square. Once the adapter is attached, it waits for the RecyclerView to be
 * laid out, derives the cell side from the list width, then rebinds all rows.
 */
package com.obdevik.find.wechat

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.DensityUtils
import com.obdevik.find.model.WechatProject
import com.obdevik.iqh_find_module.R
import com.qh.tool.glide.loadImage

class ArkWechatItemAdapter : BaseQuickAdapter<WechatProject, BaseViewHolder>(R.layout.item_ark_wechat_group) {
    private var itemSize: Int = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.post {
            // Side is a quarter of the width left after 40dp; for example a 1080px-wide list with
            // dp2px returning 120 gives (1080 - 120) / 4 = 240px per cell.
            itemSize = ((recyclerView.width - DensityUtils.dp2px(recyclerView.context, 40f)) / 4.0).toInt()
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: WechatProject?) {
        val wechatGroupView = helper.getView<LinearLayout>(R.id.ll_wechat_group_root)
        val imageView = helper.getView<ImageView>(R.id.img_wechat_group_icon)
        imageView.loadImage(mContext, item?.imageUrl, R.mipmap.iqh_placeholder_200x200)
        helper.setText(R.id.tv_wechat_group_name, item?.name)
        // itemSize is still 0 until the posted measurement runs, so rows bound earlier keep their
        // layout size until notifyDataSetChanged rebinds them.
        if (itemSize > 0) {
            val layoutParams = wechatGroupView.layoutParams
            layoutParams.width = itemSize
            layoutParams.height = itemSize
            wechatGroupView.layoutParams = layoutParams
        }
    }
}
