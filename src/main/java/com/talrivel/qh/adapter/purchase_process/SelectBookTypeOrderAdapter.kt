/*
 * Binds each SelectBookTypeListBean to a course row in an order list, and shows a book-type
 * selector only on rows whose containHandout is 2. If a book type has been chosen, the selector
 * shows its name in a dark style. If not, it shows a red prompt. A tap on the selector is passed
 * to SelectBookCallback. The host registers that callback with setSelectBookCallback and sets
 * isOrderDetail to true to make the selector display-only.
 */
package com.talrivel.qh.adapter.purchase_process

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrivel.qh.R
import com.talrivel.qh.bean.buy.SelectBookTypeListBean
import com.talrivel.qh.utils.IqhUtils

class SelectBookTypeOrderAdapter :
    BaseQuickAdapter<SelectBookTypeListBean, BaseViewHolder>(R.layout.item_select_book_type_order_list) {
    /**
     * Stays null until the host registers a callback, and taps are dropped while it is null.
     */
    private var selectBookCallback: SelectBookCallback? = null
    /**
     * When true, the selector is still shown but taps on it are ignored.
     */
    var isOrderDetail = false
    override fun convert(helper: BaseViewHolder?, item: SelectBookTypeListBean?) {
        helper?.itemView?.findViewById<TextView>(R.id.tv_course_name)?.text = item?.courseName
        // Only the value 2 shows the selector. Any other value, and a null item, goes to the else
        // branch and hides it.
        if (item?.containHandout == 2) {
            helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.visibility =
                View.VISIBLE
            // A null or blank name counts as not chosen and falls through to the red prompt
            // branch.
            if (!item.selectBookTypeName.isNullOrBlank()) {
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.text =
                    item.selectBookTypeName
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setTextColor(
                    ContextCompat.getColor(mContext, R.color.public_text_3A4A5E)
                )
                // The background follows the skin setting read at each bind, while the unchosen
                // style below uses one background whatever the skin.
                if (IqhUtils.isSkinOpen()) helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)
                    ?.setBackgroundResource(R.drawable.shape_corner_12_3a4a5e_night) else helper?.itemView?.findViewById<TextView>(
                    R.id.tv_select_book_type
                )
                    ?.setBackgroundResource(R.drawable.shape_corner_12_3a4a5e)
                val drawableNext = ContextCompat.getDrawable(mContext, R.mipmap.ic_confirmorder_next_black)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon
                // is sized to its minimum width and height.
                drawableNext!!.setBounds(0, 0, drawableNext.minimumWidth, drawableNext.minimumHeight)
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)
                    ?.setCompoundDrawables(null, null, drawableNext, null)
            } else {
                // Every property set in the chosen branch is set here as well, so a recycled row
                // does not keep the previous item's text, colour, background or icon.
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.text =
                    "请选择配套图书"
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_FF3200)
                )
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)
                    ?.setBackgroundResource(R.drawable.shape_corner_12_ff3200)
                val drawableNext = ContextCompat.getDrawable(mContext, R.mipmap.ic_confirmorder_next_red)
                drawableNext!!.setBounds(0, 0, drawableNext.minimumWidth, drawableNext.minimumHeight)
                helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)
                    ?.setCompoundDrawables(null, null, drawableNext, null)
            }
            helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The position is read from the holder when the tap happens. The text sent
                        // is whatever the selector shows, which is the prompt text when nothing
                        // has been chosen.
                        if (!isOrderDetail && selectBookCallback != null) {
                            selectBookCallback?.selectBookCallback(
                                helper.adapterPosition,
                                helper.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.text.toString()
                                    .trim()
                            )
                        }
                    }
                })
        } else {
            helper?.itemView?.findViewById<TextView>(R.id.tv_select_book_type)?.visibility =
                View.GONE
        }
    }

    fun getSelectBookCallback(): SelectBookCallback? {
        return selectBookCallback
    }

    fun setSelectBookCallback(selectBookCallback: SelectBookCallback?) {
        this.selectBookCallback = selectBookCallback
    }

    /**
     * Implemented by the host, which receives the row position and the trimmed selector text.
     */
    interface SelectBookCallback {
        fun selectBookCallback(position: Int?, selectText: String?)
    }
}
