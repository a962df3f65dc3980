/*
 * Shows a list of tappable text rows in a PopupWindow anchored to rootView and reports which row
 * was tapped. Construction wraps the inflated list layout in a PopupWindow; callers size it with
 * setWidth and setHeight, fill it with setNewData, then open it with a show method. Every row's
 * click comes back to onClick, which finds the row text's position in the stored array and passes
 * both to onItemClickListener.
 */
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
import com.ixnotix.commonui.DensityUtils
import com.ixnotix.commonui.MediumBoldTextView

class DefinitionPopupWindow(
        val context: Context,
        parentView: ViewGroup,
        val rootView: View
) : View.OnClickListener {
    private val contentView: LinearLayout
    /**
     * Null only after dismiss; each method checks it first, so once dismissed this object can no
     * longer be sized or shown.
     */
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
            if (this.onItemClickListener != null) {
                // The index is found by text, so duplicate labels report the first match, e.g.
                // ["HD","SD","HD"] gives 0 for either HD row.
                this.onItemClickListener!!.onItemClick(v.text.toString(), this.array!!.indexOf(v.getText().toString()))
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

    /**
     * Appends one 55dp row per label to whatever contentView already holds; only the row at
     * selectPos is tinted primary, and an out-of-range selectPos leaves every row white.
     */
    fun setNewData(array: Array<String>, selectPos: Int) {
        this.array = array
        var i = 0
        val size = array.size
        while (i < size) {
            val str = array[i]
            this.contentView.addView(MediumBoldTextView(this.context).apply {
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, if (selectPos == i) R.color.new_primary_color else R.color.white))
                textSize = 16f
                text = str
                setOnClickListener(this@DefinitionPopupWindow)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this.context, 55f)))
            ++i
        }
    }

    fun setOutsideTouchable(outsideTouchable: Boolean) {
        if (this.popupWindow != null) {
            this.popupWindow!!.isOutsideTouchable = outsideTouchable
        }

    }

    fun showAlignRootCenter(marginTopPx: Int) {
        if (this.popupWindow != null) {
            // The rootView.x terms cancel, so offset is anchor width / 2 minus popup width / 2: a
            // 400px anchor and a 200px popup give 100.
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
        // Adds the caller's shift after right-edge alignment: 400px anchor, 150px popup and xoff
        // -20 give 230.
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
    popupWindow = null
}


interface OnItemClickListener {
    fun onItemClick(item: String, selectPos: Int)
}
}
