package com.obdevik.ccvideo.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ccvideo.R
import com.ixnotix.commonui.MediumBoldTextView

/**
 * 弹出窗口的列表
 */
class ListPopupWindow(val context: Context, parentView: ViewGroup, val rootView: View) : View.OnClickListener {
    /**
     * Shows a list of labels in a PopupWindow anchored to rootView, each displayed with "X"
     * appended and reported back without it. Construction wraps the inflated list layout in a
     * PopupWindow; callers size it, fill it with setNewData and open it with a show method.
     * onClick strips the suffix, finds the label in the stored array and passes label and position
     * to onItemClickListener. After dismiss the window reference is dropped and every other method
     * does nothing.
     */
    private val contentView: LinearLayout
    private var popupWindow: PopupWindow? = null
    private var array: Array<String>? = null
    var onItemClickListener: OnItemClickListener? = null

    init {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_window_list, parentView, false) as LinearLayout
        // The no-argument PopupWindow starts at zero width and height, so setWidth and setHeight
        // must run before showing.
        this.popupWindow = PopupWindow()
        this.popupWindow!!.contentView = contentView
        this.popupWindow!!.isOutsideTouchable = true
    }

    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        if (v is TextView && this.array != null) {
            // removeSuffix strips one trailing "X", so a row shown as "1.5X" is reported as "1.5",
            // matching the stored entry; duplicate labels report the first match's index.
            val selectItem = v.text.toString().removeSuffix("X") //去除"X"
            if (this.onItemClickListener != null) {
                this.onItemClickListener!!.onItemClick(selectItem, array!!.indexOf(selectItem))
            }

        }
    }

    fun setWidth(widthPx: Int) {
        if (this.popupWindow != null) {
            this.popupWindow!!.width = widthPx
        }

    }

    fun setHeight(heightPx: Int) {
        if (this.popupWindow != null) {
            this.popupWindow!!.height = heightPx
        }

    }

    fun setNewData(array: Array<String>, selectPos: Int) {
        this.array = array
        // Rows are appended to existing children with height 0 and weight 1, so they split the
        // popup height evenly, e.g. 4 rows in a 400px popup get 100px each; only the row at
        // selectPos is tinted primary.
        array.mapIndexed { index, item ->
            this.contentView.addView(MediumBoldTextView(this.context).apply {
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, if (selectPos == index) R.color.new_primary_color else R.color.white))
                textSize = 16f
                text = "$item" + "X"
                setOnClickListener(this@ListPopupWindow)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        }
    }

    fun setOutsideTouchable(outsideTouchable: Boolean) {
        if (this.popupWindow != null) {
            this.popupWindow!!.isOutsideTouchable = outsideTouchable
        }

    }

    fun showAlignRootCenter(marginTopPx: Int) {
        if (this.popupWindow != null) {
            // The rootView.x terms cancel, so offset is anchor width / 2 minus popup width / 2,
            // e.g. 400px and 200px give 100, centring the popup under the anchor.
            val rootCenter = (this.rootView.width / 2 + this.rootView.x).toFloat()
            val popupCenter = (this.popupWindow!!.width / 2).toFloat() + this.rootView.x
            val offset = (rootCenter - popupCenter).toInt()
            popupWindow!!.showAsDropDown(this.rootView, offset, marginTopPx)
            VdsAgent.showAsDropDown(popupWindow!!, this.rootView, offset, marginTopPx)
        }

    }

    fun showAlignRootRight(marginTopPx: Int) {
        if (this.popupWindow != null) {
            // Aligns right edges: a 400px anchor and a 150px popup give 250.
            val xoff = this.rootView.width - this.popupWindow!!.width
            popupWindow!!.showAsDropDown(this.rootView, xoff, marginTopPx)
            VdsAgent.showAsDropDown(popupWindow!!, this.rootView, xoff, marginTopPx)
        }

    }

    /**
     * @param xoff>0清单向右边移动，<0清单向左边移动
     */
    fun showAlignRootRight(marginTopPx: Int, xoff: Int) {
        if (this.popupWindow != null) {
            // Adds the caller's shift after right-edge alignment: 400px anchor, 150px popup and
            // xoff -20 give 230.
            val xoff = this.rootView.width - this.popupWindow!!.width + xoff
            popupWindow!!.showAsDropDown(this.rootView, xoff, marginTopPx)
            VdsAgent.showAsDropDown(popupWindow!!, this.rootView, xoff, marginTopPx)
        }

    }

    fun showAlignRootTopRight() {
        if (this.popupWindow != null) {
            // Places by gravity in rootView's window, at its top end corner, not relative to
            // rootView's own position.
            popupWindow!!.showAtLocation(this.rootView, Gravity.TOP or Gravity.END, 0, 0)
            VdsAgent.showAtLocation(popupWindow!!, this.rootView, Gravity.TOP or Gravity.END, 0, 0)
        }

    }

    fun show(xoff: Int = 0, yoff: Int = 0) {
        if (this.popupWindow != null) {
            popupWindow!!.showAsDropDown(this.rootView, xoff, yoff)
            VdsAgent.showAsDropDown(popupWindow!!, this.rootView, xoff, yoff)
        }

    }

    fun dismiss() {
        if (this.popupWindow != null) {
            popupWindow?.dismiss()
        }
        // Dropping the reference makes every later show or set call a no-op, so a new instance is
        // needed to show the list again.
        popupWindow = null
    }

    interface OnItemClickListener {
        fun onItemClick(item: String, selectPos: Int)
    }
}
