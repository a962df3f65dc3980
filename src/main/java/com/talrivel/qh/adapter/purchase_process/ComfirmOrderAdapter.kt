/*
 * Binds CommonCourseListBean rows on the order confirmation list: the title, the formatted
 * lowPrice, an activity price label and, when containHandout is 2, a book selector. The selector's
 * look depends on whether a book name is already chosen and on isOrderDetail. While it is
 * clickable, each tap is passed to selectBookCallback, so the owner sets both fields before
 * binding.
 */
package com.talrivel.qh.adapter.purchase_process

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrivel.qh.R
import com.talrivel.qh.bean.course.CommonCourseListBean
import com.talrivel.qh.utils.IqhUtils

class ComfirmOrderAdapter() : BaseQuickAdapter<CommonCourseListBean, BaseViewHolder>(R.layout.item_comfirm_order_list) {

    //是否是订单详情
    var isOrderDetail = false
    //图书回调
    var selectBookCallback: SelectBookCallback? = null

    override fun convert(helper: BaseViewHolder?, item: CommonCourseListBean?) {
        helper?.itemView?.findViewById<TextView>(R.id.tv_course_name)?.text = item?.title
        // lowPrice is force-unwrapped, so a null item or a null lowPrice throws before any later
        // view is set.
        helper?.itemView?.findViewById<TextView>(R.id.tv_price)?.text = IqhUtils.iqhPriceFormat(item?.lowPrice!!)
        // activityType 0 hides the label, 1 and 2 show the flash-sale text and 3 the group-buy
        // text. Type 4 sets the discount text but then hides it. Any other non-zero value shows
        // the label with whatever text the recycled view last held.
        if (item!!.activityType == 0) {
            helper?.itemView?.findViewById<TextView>(R.id.tv_activity_type)?.visibility = View.GONE
        } else {
            helper?.itemView?.findViewById<TextView>(R.id.tv_activity_type)?.visibility = View.VISIBLE
            when {
                item?.activityType == 1 || item?.activityType == 2 -> helper?.itemView?.findViewById<TextView>(R.id.tv_activity_type)?.text = "秒杀价"
                item?.activityType == 3 -> helper?.itemView?.findViewById<TextView>(R.id.tv_activity_type)?.text = "拼团价"
                item?.activityType == 4 -> {
                    helper?.itemView?.findViewById<TextView>(R.id.tv_activity_type)?.text = "折后价"
                    helper?.itemView?.findViewById<TextView>(R.id.tv_activity_type)?.visibility = View.GONE
                }
            }
        }
        when {
            // Only containHandout 2 shows the book selector, and every other value hides it.
            item?.containHandout == 2 -> {
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.visibility = View.VISIBLE
                // A null or blank selectBookTypeName shows the red prompt asking the user to
                // choose a book, with a red outline and a red arrow.
                if (item?.selectBookTypeName.isNullOrBlank()) {
                    helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.text = "请选择配套图书"
                    helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3200))
                    helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setBackgroundResource(R.drawable.shape_corner_12_ff3200)
                    //获得一个Drawable
                    val rightImage = ContextCompat.getDrawable(mContext, R.mipmap.ic_confirmorder_next_red)
                    // setCompoundDrawables draws nothing until bounds are set, so the bounds are
                    // taken from the drawable's minimum size. A null drawable would throw here.
                    rightImage!!.setBounds(0, 0, rightImage.minimumWidth, rightImage.minimumHeight)
                    helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setCompoundDrawables(null, null, rightImage, null);
                }
                else {
                    // In order detail the chosen book is shown after a prefix, on a transparent
                    // background and with no arrow, matching the click handler's early return.
                    if (isOrderDetail) {
                        helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.text = "配套图书:${item?.selectBookTypeName}"
                        helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setTextColor(ContextCompat.getColor(mContext, R.color.public_text_3A4A5E))
                        helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparenc))
                        helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setCompoundDrawables(null, null, null, null);
                    }
                    else {
                        helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.text = item?.selectBookTypeName
                        helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setTextColor(ContextCompat.getColor(mContext, R.color.public_text_3A4A5E))
                        // When IqhUtils.isSkinOpen() is true, the _night outline drawable is used
                        // instead of the default one.
                        if (IqhUtils.isSkinOpen()) {
                            helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setBackgroundResource(R.drawable.shape_corner_12_3a4a5e_2_night)
                        } else {
                            helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setBackgroundResource(R.drawable.shape_corner_12_3a4a5e)
                        }

                        val rightImage = ContextCompat.getDrawable(mContext, R.mipmap.ic_confirmorder_next_black)
                        rightImage!!.setBounds(0, 0, rightImage.minimumWidth, rightImage.minimumHeight)
                        helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setCompoundDrawables(null, null, rightImage, null);
                    }
                }
                // A new listener is set on every bind and replaces the previous one. The row
                // position is read through adapterPosition at click time, not at bind time.
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setOnClickListener {
                    if (isOrderDetail) return@setOnClickListener
                    if (selectBookCallback != null) {
                        selectBookCallback!!.selectBookCallback(helper.adapterPosition, helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.text.toString().trim())
                    }
                }
            }
            else -> helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.visibility = View.GONE
        }
    }

    /**
     * The position is RecyclerView's adapter position at click time. selectText is the trimmed
     * label text, so it is the prompt when no book has been chosen yet.
     */
    interface SelectBookCallback {

        fun selectBookCallback(position: Int?, selectText: String?)
    }
}
