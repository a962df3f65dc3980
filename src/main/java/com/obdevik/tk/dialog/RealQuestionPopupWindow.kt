/*
 * Shows a popup of screen width under an anchor view, listing RealQuestionMore entries in one
 * vertical list, marking one as selected and scrolling to it. The object holds the current
 * PopupWindow and one listener as shared state, and dismissPopup acts on whichever window was
 * stored last until that window's dismiss listener clears it. Selection is kept in each entry's
 * isSelect flag, which setItem rewrites directly on the caller's mutable list before the adapter
 * is handed that same list. The listener is read when an entry is tapped, so it may be registered
 * before or after showing.
 */
package com.obdevik.tk.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.utils.keyboard.getScreenWidth
import com.obdevik.tk.R
import com.obdevik.tk.realquestion.RealQuestionMore
import com.obdevik.tk.realquestion.RealQuestionMoreAdapter

object RealQuestionPopupWindow {
    private var popupWindow: PopupWindow? = null
    private var realQuestionPopupListener: IRealQuestionPopupListener? = null

    fun showPopupWindow(
        context: Context,
        anchorView: View,
        list: MutableList<RealQuestionMore>,
        selectedPosition: Int,
        height: Int
    ) {
        // A new window is built on every call and replaces the stored reference.
        popupWindow = PopupWindow(context)
        popupWindow?.width = getScreenWidth(context)
        popupWindow?.height = height
        val contentView =
            View.inflate(context, R.layout.popup_window_real_question, null)
        val rcvRealQuestionMore: RecyclerView = contentView.findViewById(R.id.rcv_real_question_more)
        /**
         * 点击弹框阴影部分，弹框消失
         */
        contentView.findViewById<ConstraintLayout>(R.id.cl_real_question_more_root)
            .setOnClickListener {
                dismissPopup()
            }
        if (popupWindow != null) {
            popupWindow?.run {
                this.contentView = contentView
                isFocusable = true
                animationStyle = R.style.style_pop_animation
                // The transparent background, together with the focusable and outside-touchable
                // settings, lets outside taps and the back key close the window.
                setBackgroundDrawable(ColorDrawable())
                isOutsideTouchable = true
                setOnDismissListener {
                    // The stored reference is cleared only while it still points at this window,
                    // so a window that closes after a later call cannot erase the newer one.
                    if (popupWindow === this) popupWindow = null
                }
                if (isShowing) {
                    dismiss()
                } else {
                    this.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM)
                }
            }
        }
        rcvRealQuestionMore.layoutManager = LinearLayoutManager(context)
        val realQuestionMoreAdapter = RealQuestionMoreAdapter()
        rcvRealQuestionMore.adapter = realQuestionMoreAdapter
        // A tap clears every flag, sets the tapped entry's flag and redraws. The popup closes only
        // after a registered listener has received the position; with no listener it stays open.
        realQuestionMoreAdapter.setOnItemClickListener { _, _, position ->
            setItem(position, list)
            // The caller's list object is passed as given, so the adapter and the caller see the
            // same flags that were just changed.
            realQuestionMoreAdapter.setNewData(list)
            if (realQuestionPopupListener != null) {
                realQuestionPopupListener?.onItemOnClick(
                    position = position
                )
                dismissPopup()
            }
        }
        // Flags are set before the data and the scroll, so the first frame shows the selection.
        // For example, a selectedPosition of 12 in a long list opens with row 12 brought into
        // view.
        setItem(position = selectedPosition, list)
        realQuestionMoreAdapter.setNewData(list)
        rcvRealQuestionMore.scrollToPosition(selectedPosition)
    }


    /**
     * Clears all isSelect flags, then sets one only when position is a valid index; -1, list.size
     * or an empty list leave nothing selected.
     */
    private fun setItem(position: Int, questionList: MutableList<RealQuestionMore>) {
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
        // Closes the stored window only if it exists and is showing; otherwise the call has no
        // effect.
        if (null != popupWindow) {
            popupWindow?.run {
                if (isShowing) {
                    dismiss()
                }
            }

        }

    }


    interface IRealQuestionPopupListener {
        fun onItemOnClick(position: Int)
    }

    /**
     * Stores the listener that is consulted on taps; null clears it, so taps then only move the
     * selection.
     */
    fun setIReadSpecialPopupListener(iRealQuestionPopupListener: IRealQuestionPopupListener?) {
        this.realQuestionPopupListener = iRealQuestionPopupListener
    }
}
