/*
 * Shows a popup at the top-end edge of the window that offers three video mark kinds, and hands a
 * new VideoMark of the chosen type to the caller's callback. showPopupWindow builds a fresh
 * PopupWindow on each call and stores it in the shared popupWindow field. It wires each option to
 * create the mark, call uploadVideoMark and dismiss the popup, then shows it over rootView's
 * window. dismissPopup closes whichever popup that field last held, if it is still showing.
 */
package com.obdevik.record.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ext.clickWithTrigger

object VideoMarkPopupWindowUtils {
    /**
     * Each showPopupWindow call overwrites this, and the click handlers read it only when clicked,
     * so they and dismissPopup act on the most recently created popup.
     */
    var popupWindow: PopupWindow?=null

    fun showPopupWindow(
        context: Context?,
        rootView: View?,
        uploadVideoMark: (VideoMark) -> Unit
    ) {
        popupWindow = PopupWindow(context)
        popupWindow!!.width = DensityUtils.dp2px(context,200f)
        popupWindow!!.height = RelativeLayout.LayoutParams.MATCH_PARENT

        val inflate = View.inflate(context, R.layout.popup_window_video_mark, null)
        val tvVideoMarkKeynote = inflate.findViewById<TextView>(R.id.tv_video_mark_keynote)
        val tvVideoMarkDoubtfulPoint = inflate.findViewById<TextView>(R.id.tv_video_mark_doubtful_point)
        val tvVideoMarkCustomization = inflate.findViewById<TextView>(R.id.tv_video_mark_customization)

        popupWindow!!.contentView = inflate
        popupWindow!!.isFocusable = true
        popupWindow!!.animationStyle = R.style.app_dialog_right_animation
        tvVideoMarkKeynote.clickWithTrigger {
            // Only the type is set here, and any other VideoMark fields keep their defaults when
            // the mark reaches the callback.
            val videoMark = VideoMark()
            videoMark.type = VideoMark.STUDY_NOTE_FOCUS
            uploadVideoMark(videoMark)
            popupWindow!!.dismiss()
        }

        tvVideoMarkDoubtfulPoint.clickWithTrigger {
            val videoMark = VideoMark()
            videoMark.type = VideoMark.STUDY_NOTE_DOUBT
            uploadVideoMark(videoMark)
            popupWindow!!.dismiss()
        }

        tvVideoMarkCustomization.clickWithTrigger {
            val videoMark = VideoMark()
            videoMark.type = VideoMark.STUDY_NOTE_CUSTOMIZATION
            uploadVideoMark(videoMark)
            popupWindow!!.dismiss()
        }

        // With a background set, plus focusable and outside touchable, a touch outside the popup
        // or the back key closes it.
        popupWindow!!.setBackgroundDrawable(ColorDrawable())
        popupWindow!!.isOutsideTouchable = true
        //判断popupwindow是否显示
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        } else {
            // TOP or END with zero offsets places the popup in the top-end corner, and with full
            // height and a 200 dp width it forms a side panel.
            popupWindow?.showAtLocation(rootView,Gravity.TOP or Gravity.END,0,0)
        }
    }

    fun dismissPopup(){
        if (popupWindow!=null){
            if (popupWindow!!.isShowing){
                popupWindow!!.dismiss()
            }
        }
    }



}
