/*
 * Shows a bottom sheet with five share targets, a nickname input limited to 20 characters, a
 * confirm button and a close icon. Each share tap is mapped to a SHARE_MEDIA constant and passed
 * to onShareItemClickListener, and the dialog stays open. Only the close icon dismisses the dialog
 * from inside.
 */
package com.obdevik.ark.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.obdevik.ark.R
import com.ixnotix.commonui.LoginEditText
import com.ixnotix.commonui.MediumBoldTextView
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareDialog(context: Context) : Dialog(context, R.style.BottomEnterDialogStyle),
    View.OnClickListener {

    /**
     * When this is null, share taps do nothing.
     */
    var onShareItemClickListener: OnShareItemClickListener? = null

    interface OnShareItemClickListener {
        fun onShareItemClick(platform: SHARE_MEDIA)
    }

    init {
        setContentView(R.layout.dialog_share)
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = params

        val ivClose = findViewById<ImageView>(R.id.iv_close_dialog)
        ivClose.setOnClickListener(this)

        val etInputName = findViewById<LoginEditText>(R.id.et_nick_name_input)
        // Limits the nickname input to 20 characters.
        etInputName.setMaxLength(20)

        val tvConfirm = findViewById<MediumBoldTextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener(this)
        // All five ids must exist in dialog_share, or findViewById returns null and the call
        // throws.
        listOf(R.id.tv_share_wx, R.id.tv_share_friend_group, R.id.tv_share_qq, R.id.tv_share_qq_zone, R.id.tv_share_wb)
            .forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    /**
     * Share taps do not dismiss the dialog, so the listener closes it if needed. The friend-group
     * entry maps to WEIXIN_CIRCLE, the zone entry to QZONE, and the wb entry to SINA.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close_dialog -> {
                dismiss()
            }
            R.id.tv_share_wx -> {
                onShareItemClickListener?.onShareItemClick(SHARE_MEDIA.WEIXIN)
            }
            R.id.tv_share_friend_group -> {
                onShareItemClickListener?.onShareItemClick(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.tv_share_qq -> {
                onShareItemClickListener?.onShareItemClick(SHARE_MEDIA.QQ)
            }
            R.id.tv_share_qq_zone -> {
                onShareItemClickListener?.onShareItemClick(SHARE_MEDIA.QZONE)
            }
            R.id.tv_share_wb -> {
                onShareItemClickListener?.onShareItemClick(SHARE_MEDIA.SINA)
            }
        }
    }


}
