/*
 * Wraps a PopupWindow that shows an inflated CardView list with two exam-type rows anchored to
 * rootView. A tap on a row reports a fixed label string through onItemClickListener. Size setters
 * and the show methods all act on the same PopupWindow. dismiss() drops that window, so after it
 * every setter and show call does nothing.
 */
package com.obdevik.ark.ui

import android.content.Context
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.obdevik.ark.R

/**
 * 考研类型选择列表
 */
class ExamTypePopupWindow(
    val context: Context,
    val rootView: View
) : View.OnClickListener {
    /**
     * Inflated with no parent, and the cast requires the layout's root to be a CardView.
     */
    private val contentView: CardView =
        LayoutInflater.from(context).inflate(R.layout.view_exam_type_list, null, false) as CardView
    /**
     * Nullable only so dismiss() can clear it. Every later access uses ?. and so becomes a no-op.
     */
    private var popupWindow: PopupWindow? = PopupWindow()

    private lateinit var array: Array<String>

    interface OnItemClickListener {
        fun onItemClick(item: String)
    }

    var onItemClickListener: OnItemClickListener? = null

    init {
        // The !! is safe here only because the field was just initialised above.
        popupWindow!!.contentView = contentView
        popupWindow!!.isOutsideTouchable = true
        // Only these two rows get click handling. onClick maps each row ID to its label.
        contentView.findViewById<LinearLayout>(R.id.ll_exam_type_22).setOnClickListener(this)
        contentView.findViewById<LinearLayout>(R.id.ll_exam_type_23).setOnClickListener(this)
    }

    /**
     * Any other view ID is ignored, and nothing is reported when no listener is set.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.ll_exam_type_22) {
            onItemClickListener?.onItemClick("22考研学生")
        } else if (v?.id == R.id.ll_exam_type_23) {
            onItemClickListener?.onItemClick("23考研学生")
        }
    }

    /**
     * 设置宽度
     */
    fun setWidth(widthPx: Int) {
        popupWindow?.width = widthPx
    }

    /**
     * 设置高度
     */
    fun setHeight(heightPx: Int) {
        popupWindow?.height = heightPx
    }

    fun setOutsideTouchable(outsideTouchable: Boolean) {
        popupWindow?.isOutsideTouchable = outsideTouchable
    }

    /**
     * 设置对齐父容器居中
     */
    fun showAlignRootCenter(marginTopPx: Int) {
        popupWindow?.apply {
            // This reduces to rootView.width/2 - width/2, since the rootView.x terms cancel. For
            // example, a root 1000 px wide and a popup 600 px wide give x = 200, which centres the
            // popup under the root.
            val x =
                rootView.width / 2 + rootView.x - (rootView.x + width / 2)
            showAsDropDown(rootView, x.toInt(), marginTopPx)
        }
    }

    /**
     * 设置对齐父容器靠右
     */
    fun showAlignRootRight(marginTopPx: Int) {
        popupWindow?.apply {
            // Lines up the right edges. For example, a root 1000 px wide and a popup 300 px wide
            // give x = 700.
            val x = rootView.width - width
            showAsDropDown(rootView, x, marginTopPx)
        }
    }

    /**
     * 设置对齐父容器靠右
     */
    fun showAlignRootRight(marginTopPx: Int, xoff: Int) {
        popupWindow?.apply {
            // Same as the overload above, with xoff added. With xoff = -20, the popup shifts 20 px
            // left of right-aligned.
            val x = rootView.width - width + xoff
            showAsDropDown(rootView, x, marginTopPx)
        }
    }

    /**
     * 设置对齐父容器顶部靠右显示
     */
    fun showAlignRootTopRight() {
        popupWindow?.apply {
            // Unlike the other show methods, this positions the popup against the top-end of the
            // window holding rootView, not below the view.
            showAtLocation(rootView, Gravity.TOP or Gravity.END, 0, 0)
        }
    }

    fun show(xoff: Int = 0, yoff: Int = 0) {
        popupWindow?.apply {
            showAsDropDown(rootView, xoff, yoff)
        }
    }

    fun dismiss() {
        // The popup is then set to null, so this instance cannot be shown again.
        popupWindow?.dismiss()
        popupWindow = null
    }
}
