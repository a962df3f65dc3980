/*
 * Shows a video error message, optionally with a refresh action and a help sentence whose two
 * phrases act as links. Views are inflated and the refresh group is hidden when the view is
 * constructed. setErrorMessage sets the text and hides the group again. So when both the message
 * and the actions should show, call it before setErrorOnClick, which reveals the group and binds
 * the three callbacks.
 */
package com.obdevik.record.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.ext.clickWithTrigger

class VideoErrorLayout : ConstraintLayout {
    var mVideoReFreshGroup: Group? = null
    var mVideoErrorMessage: TextView? = null
    var mVideoReFresh: TextView? = null
    var mVideoErrorHelp: TextView? = null
    /**
     * Assigned in each constructor before initView, which reads it to inflate the layout.
     */
    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView()
    }

    fun initView() {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.view_video_error, this, true)
        mVideoErrorMessage = inflate.findViewById(R.id.tv_video_error_message)
        mVideoReFresh = inflate.findViewById(R.id.tv_video_error_refresh)
        mVideoErrorHelp = inflate.findViewById(R.id.tv_video_error_help)
        mVideoReFreshGroup = inflate.findViewById(R.id.group_error_refresh)
        mVideoReFreshGroup?.visibility = View.GONE
    }

    fun setErrorMessage(messageStr: String) {
        // Hides the actions so a plain message shows alone, even after an earlier setErrorOnClick.
        mVideoReFreshGroup?.visibility = View.GONE
        mVideoErrorMessage?.text = messageStr
    }

    //设置错误的点击事件
    fun setErrorOnClick(onRefresh: () -> Unit, onAiHelper: () -> Unit, onFeedBack: () -> Unit) {
        mVideoReFreshGroup?.visibility = View.VISIBLE
        val textStr = "如仍未解决，可先咨询AI问题助手快速排查，或反馈给我们"
        val checkSpannable = SpannableString(textStr)
        // 设置“AI问题助手”的点击事件
        val ai = textStr.indexOf("AI问题助手")
        // indexOf returns -1 when the phrase is absent, so if textStr is edited without the
        // phrase, that link is left out without error; the span covers the phrase from its start
        // to start plus its length.
        if (ai >= 0) {
            checkSpannable.setSpan(object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = Color.parseColor("#6191F2")//设置文字颜色
                    textPaint.isUnderlineText = false// 不显示下划线
                }

                override fun onClick(view: View) {
                    onAiHelper()
                }
            }, ai, ai + "AI问题助手".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 设置“反馈给我们”的点击事件
        val feedBack = textStr.indexOf("反馈给我们")
        if (feedBack >= 0) {
            checkSpannable.setSpan(object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = Color.parseColor("#6191F2")//设置文字颜色
                    textPaint.isUnderlineText = false// 不显示下划线
                }

                override fun onClick(view: View) {
                    onFeedBack()
                }
            }, feedBack, feedBack + "反馈给我们".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Each call builds a new SpannableString, so repeated calls replace the earlier links and
        // callbacks rather than adding to them.
        mVideoErrorHelp?.text = checkSpannable
        // 设置点击后的高亮颜色为透明色
        mVideoErrorHelp?.highlightColor = 0x00000000
        // 开始响应点击事件
        mVideoErrorHelp?.movementMethod = LinkMovementMethod.getInstance()
        // Binds the refresh action with the onRefresh passed in this call.
        mVideoReFresh?.clickWithTrigger {
            onRefresh()
        }
    }
}
