/*
 * Shows a popup of screen width under an anchor view, listing RealQuestionList entries in a
 * five-column grid with one entry marked as selected. The object keeps the current PopupWindow and
 * one listener as shared state across calls, so dismissPopup acts on the window opened most
 * recently, or on nothing once that window has closed. Selection lives in each entry's isSelect
 * flag: setItem rewrites the flags on the caller's items, and the adapter is then refilled from a
 * copy of the list. The listener is read at tap time, and a tap only reports and closes when one
 * is set.
 */
package com.obdevik.tk.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.utils.keyboard.getScreenWidth
import com.obdevik.tk.R
import com.obdevik.tk.model.RealQuestionList
import com.obdevik.tk.readwirte.ReadAndWriteSpecialMoreAdapter

object ReadSpecialPopupWindow {
    private var popupWindow: PopupWindow? = null
    private var readSpecialPopupListener: IReadSpecialPopupListener? = null

    fun showPopupWindow(
        context: Context,
        anchorView: View,
        list: List<RealQuestionList>,
        selectedPosition: Int,
        height: Int
    ) {
        // Each call builds a fresh window and overwrites the stored reference, so only this newest
        // window can be reached by dismissPopup.
        popupWindow = PopupWindow(context)
        popupWindow?.width = getScreenWidth(context)
        // Width spans the screen, and the caller supplies the height in pixels.
        popupWindow?.height = height
        val contentView =
            View.inflate(context, R.layout.popup_window_read_special, null)
        val rcvReadSpecialMore: RecyclerView = contentView.findViewById(R.id.rcv_read_special_more)
        /**
         * 点击弹框阴影部分，弹框消失
         */
        contentView.findViewById<ConstraintLayout>(R.id.cl_read_special_more_root)
            .setOnClickListener {
                dismissPopup()
            }
        if (popupWindow != null) {
            popupWindow?.run {
                this.contentView = contentView
                isFocusable = true
                animationStyle = R.style.style_pop_animation
                // A transparent ColorDrawable background, together with the focusable and
                // outside-touchable settings, lets outside taps and the back key close the window.
                setBackgroundDrawable(ColorDrawable())
                isOutsideTouchable = true
                // Drops the stored window once it closes so the hosting screen is not held.
                setOnDismissListener {
                    if (popupWindow === this) {
                        popupWindow = null
                    }
                }
                if (isShowing) {
                    dismiss()
                } else {
                    // Drops below anchorView with no x or y offset.
                    this.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM)
                }
            }
        }
        rcvReadSpecialMore.layoutManager = GridLayoutManager(context, 5)
        val readAndWriteSpecialMoreAdapter = ReadAndWriteSpecialMoreAdapter()
        rcvReadSpecialMore.adapter = readAndWriteSpecialMoreAdapter
        // A tap moves the selection and redraws. For example, tapping position 2 of five entries
        // clears all flags and sets only entry 2. The popup closes only after a registered
        // listener has received the position; with no listener it stays open and shows the new
        // selection.
        readAndWriteSpecialMoreAdapter.setOnItemClickListener { _, _, position ->
            setItem(position, list)
            readAndWriteSpecialMoreAdapter.setNewData(list.toMutableList())
            if (readSpecialPopupListener != null) {
                readSpecialPopupListener?.onItemOnClick(
                    position = position
                )
                dismissPopup()
            }
        }
        // The initial selection is applied before the data reaches the adapter, so the first
        // render already shows it.
        setItem(selectedPosition, list)
        readAndWriteSpecialMoreAdapter.setNewData(list.toMutableList())
    }


    /**
     * Clears every entry's isSelect, then sets the entry at position when that index is in range.
     * An out-of-range value such as -1 or questionList.size leaves nothing selected, and an empty
     * list changes nothing.
     */
    private fun setItem(position: Int, questionList: List<RealQuestionList>) {
        for (i in questionList) {
            i.isSelect = false
        }
        if (position in questionList.indices) {
            questionList[position].isSelect = true
        }
    }

    /**
     * 隐藏弹框
     */
    fun dismissPopup() {
        // Does nothing when no window is stored or the stored one is already closed, so repeated
        // calls have no further effect.
        if (null != popupWindow) {
            popupWindow?.run {
                if (isShowing) {
                    dismiss()
                }
            }

        }

    }


    interface IReadSpecialPopupListener {
        fun onItemOnClick(position: Int)
    }

    /**
     * Passing null clears the listener, after which taps only move the selection.
     */
    fun setIReadSpecialPopupListener(iReadSpecialPopupListener: IReadSpecialPopupListener?) {
        this.readSpecialPopupListener = iReadSpecialPopupListener
    }
}
