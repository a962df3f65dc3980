/*
 * Binds each GuideLearnMenu item into an item_guide_learn_menu row by setting its name text and
 * its icon resource.
 */
package com.talrivel.qh.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrivel.qh.R
import com.talrivel.qh.bean.GuideLearnMenu
import com.talrivel.qh.utils.IqhUtils

/**
 * 引导页菜单的adapter
 */
class GuideLearnMenuAdapter : BaseQuickAdapter<GuideLearnMenu, BaseViewHolder>(R.layout.item_guide_learn_menu) {
    var isSkinOpen:Boolean
    init {
        // The skin state is read once, when the adapter is built, so a later skin change does not
        // update this field.
        isSkinOpen = IqhUtils.isSkinOpen()
    }
    override fun convert(helper: BaseViewHolder?, item: GuideLearnMenu?) {
        // A null item throws here, while a null helper skips every binding call.
        helper?.setText(R.id.tv_guide_learn_menu_name, item!!.name)
        val img = helper?.getView<ImageView>(R.id.img_guide_learn_menu_pic)
        helper?.setImageResource(R.id.img_guide_learn_menu_pic, item!!.iconRes)
    }
}
