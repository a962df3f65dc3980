/*
 * Binds each HomeSubClass to a tab-like row with its name and an underline image. isSelect draws
 * the row as highlighted (bold, 20sp, colorPrimary, underline shown) or plain (normal, 14sp,
 * public_text3, underline hidden).
 */
package com.quarivik.home.main.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarivik.home.R
import com.quarivik.home.bean.HomeSubClass
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication

class HomeClassListAdapter : BaseQuickAdapter<HomeSubClass, BaseViewHolder>(R.layout.item_home_class) {

    override fun convert(helper: BaseViewHolder?, item: HomeSubClass?) {
        val textView = helper?.getView<TextView>(R.id.tv_ark_home_select_text)
        textView?.text = item?.name
        // The underline image is set on every bind, and only its visibility depends on selection.
        helper?.setImageResource(R.id.img_ark_home_select_line, R.mipmap.icon_ark_home_select_line_main)
        // Both branches set every styled property, because a recycled holder may still look like
        // the other state.
        if (item!!.isSelect) {
            helper?.setVisible(R.id.img_ark_home_select_line, true)
            textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView?.textSize = 20f
            textView?.setTextColor(ContextCompat.getColor(BaseApplication.appContext, R.color.colorPrimary))
        } else {
            helper?.setVisible(R.id.img_ark_home_select_line, false)
            textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView?.textSize = 14f
            textView?.setTextColor(ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
        }
    }
}
