/*
 * Binds each MainMoreFun item to one item_ark_tk_home_more row, setting its name as the text and
 * src as the image resource id.
 */
package com.obdevik.common.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_common_module.R

class ArkTkMainMoreFunListAdapter: BaseQuickAdapter<ArkTkMainMoreFunListAdapter.MainMoreFun, BaseViewHolder>(R.layout.item_ark_tk_home_more){

    override fun convert(helper: BaseViewHolder?, item: MainMoreFun?) {
        item?.run {
            helper?.setText(R.id.tv_ark_tk_more_fun, this.name)
            helper?.setImageResource(R.id.img_ark_tk_more_fun, this.src)
        }
    }

    /**
     * Both fields are mutable and have defaults, so an item can be created empty and filled in
     * afterwards.
     */
    data class MainMoreFun(var name: String = "", var src: Int = 0)
}
