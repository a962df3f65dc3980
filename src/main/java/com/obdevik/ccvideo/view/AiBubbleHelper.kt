/*
 * Shows one bubble card at a time in a full-screen PopupWindow over a tinted backdrop. The card
 * sits just below an anchor view, with its right edge lined up to the anchor's right edge. Showing
 * sets a preference flag to false and dismisses any earlier bubble. Tapping the backdrop dismisses
 * the bubble.
 */
package com.obdevik.ccvideo.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.SpAppUtils

object AiBubbleHelper {

    /**
     * Held so that a new bubble or dismiss() can close the current one; the dismiss listener nulls
     * it only while it still points at that same window.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * 在  view 的右侧下面显示气泡卡片
     * 左右对齐
     */
    fun showTopRightBubble(
        anchorView: View
    ) {
        dismiss()
        SpAppUtils.putBoolean("KEY_IS_SHOW_AI_BUBBLE", false)
        val context = anchorView.context
        val decor = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.translate_50))
            setOnClickListener {
                dismiss()
            }
        }
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_ai_bubble, decor, false)

        decor.addView(root)
        val pw = PopupWindow(
            decor,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        ).apply {
            isClippingEnabled = false
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener {
                if (popupWindow === this) popupWindow = null
            }
        }
        popupWindow = pw
        // Position is read inside a post, so the anchor has been laid out and has its size and
        // screen location.
        anchorView.post {
            val loc = IntArray(2)
            anchorView.getLocationOnScreen(loc)
            val anchorX = loc[0]
            val anchorY = loc[1]
            val anchorW = anchorView.width
            val anchorH = anchorView.height
            root.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val w = root.measuredWidth
            val overlapY = context.dp(0f) // 纵向间距
            val overlapX = context.dp(8f)

            // 气泡右边缘与锚点右边缘对齐，显示在锚点下方
            val targetLeft = anchorX + anchorW - w
            val targetTop = anchorY + anchorH + overlapY
            // The window covers the screen from 0,0, so the card is placed by setting its x and y
            // to screen coordinates.
            popupWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            root.x = targetLeft.toFloat()
            root.y = targetTop.toFloat()
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun Context.dp(value: Float): Int =
        (value * resources.displayMetrics.density + 0.5f).toInt()
}
