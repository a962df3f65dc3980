/*
 * Binds each share platform model to a list row: the platform name goes into the text view and the
 * icon resource into the image view.
 */
package com.obdevik.share.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_share_module.R

/**
 * 分享适配器
 */
class SharePlatTypeAdapter : BaseQuickAdapter<SharePlatTypeModel, BaseViewHolder>(R.layout.item_ark_share_plat_type) {
    override fun convert(helper: BaseViewHolder?, item: SharePlatTypeModel?) {
        // A null item leaves the recycled row with the values it already had.
        if (item == null) return
        helper?.setText(R.id.tv_share_plat_name, item.name)
        helper?.setImageResource(R.id.iv_share_plat_icon, item.res)
    }

}
