/*
 * Binds coupon entries to rows of a coupon picker. Each row shows a discount or a fixed price, the
 * spend threshold, the scope, the expiry date and a selected or unselected mark. The marked row is
 * the one whose cardNumber equals youyhuijuanId, so the host sets that field and refreshes the
 * list to move the selection. The row at adapter position 0 also gets the suggestion badge.
 */
package com.talrivel.qh.adapter.purchase_process

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.DateUtils
import com.talrivel.qh.R
import com.talrivel.qh.bean.buy.YouHuiJuanCanUseBean
import com.talrivel.qh.utils.IqhUtils

class SelectYouHuijuanAdapter: BaseQuickAdapter<YouHuiJuanCanUseBean, BaseViewHolder>(R.layout.item_confirmorder_youhuijuan) {

    /**
     * Card number of the chosen coupon. It is compared with ==, so a null here also matches items
     * whose cardNumber is null.
     */
    var youyhuijuanId : String ? = null
    /**
     * Read once when the adapter is built, not at each bind.
     */
    var isSkinOpen = IqhUtils.isSkinOpen()

    override fun convert(helper: BaseViewHolder?, item: YouHuiJuanCanUseBean?) {

        // Type 1 shows the discount value followed by a unit suffix and hides the price tag. Type
        // 2 shows the price with the tag and hides the suffix.
        if(item?.type =="1"){
            helper?.itemView?.findViewById<TextView>(R.id.tv_price_tag)?.visibility = View.GONE
            helper?.itemView?.findViewById<TextView>(R.id.tv_price)?.text = item.discount
            helper?.itemView?.findViewById<TextView>(R.id.tv_price_type)?.text = "折"
            helper?.itemView?.findViewById<TextView>(R.id.tv_price_type)?.visibility = View.VISIBLE
        }else if(item?.type == "2"){
            helper?.itemView?.findViewById<TextView>(R.id.tv_price_tag)?.visibility = View.VISIBLE
            helper?.itemView?.findViewById<TextView>(R.id.tv_price)?.text = item.price
            helper?.itemView?.findViewById<TextView>(R.id.tv_price_type)?.visibility = View.GONE
        }

        // The badge goes to whichever row is at position 0, so the list order decides which coupon
        // is suggested.
        if(helper?.adapterPosition == 0){
            helper?.itemView?.findViewById<ImageView>(R.id.iv_suggest)?.visibility = View.VISIBLE
        }else{
            helper?.itemView?.findViewById<ImageView>(R.id.iv_suggest)?.visibility = View.GONE
        }

        helper?.itemView?.findViewById<TextView>(R.id.tv_tiaojian)?.text = "满${item?.achievePrice}元可用"
        // A null or blank range is shown as a fixed no-limit text.
        helper?.itemView?.findViewById<TextView>(R.id.tv_fanwei)?.text = if(item?.range.isNullOrBlank()) "无限制" else item?.range
        if(youyhuijuanId == item?.cardNumber){
            if(isSkinOpen){
                helper?.itemView?.findViewById<ImageView>(R.id.iv_select)?.setImageResource(R.mipmap.ic_message_select_on)
            }else{
                helper?.itemView?.findViewById<ImageView>(R.id.iv_select)?.setImageResource(R.mipmap.ic_message_select_on)
            }
        }else{
            if(isSkinOpen){
                helper?.itemView?.findViewById<ImageView>(R.id.iv_select)?.setImageResource(R.mipmap.ic_protocal_no)
            }else{
                helper?.itemView?.findViewById<ImageView>(R.id.iv_select)?.setImageResource(R.mipmap.ic_protocal_no)
            }
        }
        // A null endTime is passed to the formatter as 0L.
        helper?.itemView?.findViewById<TextView>(R.id.tv_time)?.text = "有效期至：${DateUtils.formatDate2(item?.endTime?:0L)}"
    }
}
