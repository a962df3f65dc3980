/*
 * Builds a dialog docked full-width at the bottom that shows a styled content text, a detail text
 * with tappable links, a confirm button and optional title, close and cancel controls. The
 * constructor inflates the layout, places the window and caches the child views.
 * setPrivacyAgreementDialogSize can then move the window between that bottom placement and a
 * centred fixed width. initDialog fills the texts and wires the buttons; its second overload only
 * reorders its arguments into the first.
 */
package com.qh.main.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.obdevik.common.utils.ViewClickUtil
import com.obdevik.common.utils.ViewClickUtil.ClickCallBack
import com.obdevik.common.utils.ext.dp2Px
import com.qh.main.R

class PrivacyAgreementDialog(context: Context) :
    Dialog(context, R.style.BottomEnterDialogStyle) {

    /**
     * These are looked up once in init and are nullable because findViewById returns null when the
     * layout lacks the id; the safe-call setters below then skip that view.
     */
    var dialogContent: TextView? = null
    var dialogDetail: TextView? = null
    var dialogEnsure: TextView? = null
    var tvTitle: TextView? = null
    var dialogClose: ImageView? = null
    var dialogCancel: TextView? = null

    init {
        setContentView(R.layout.dialog_iqh_common_simple)
        window!!.let {
            val localLayoutParams = it.attributes
            localLayoutParams.gravity = Gravity.BOTTOM
            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = localLayoutParams
        }
        dialogContent = findViewById(R.id.dialogContent)
        dialogDetail = findViewById(R.id.dialogDetail)
        dialogEnsure = findViewById(R.id.dialogEnsure)
        tvTitle = findViewById(R.id.tvTitle)
        dialogClose = findViewById(R.id.dialogClose)
        dialogCancel = findViewById(R.id.dialogCancel)
    }

    /**
     * 隐私协议弹窗样式
     */
    fun setPrivacyAgreementDialogSize(isFullWidth: Boolean){
        // Rewrites the attributes the constructor set: true gives the bottom, full-width
        // placement, and false gives a centred window 350 dp wide converted to pixels, with the
        // height wrapping content in both cases.
        window!!.let { window->
            val localLayoutParams = window.attributes
            localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            if (isFullWidth){
                localLayoutParams.gravity = Gravity.BOTTOM
                localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            }else{
                localLayoutParams.gravity = Gravity.CENTER
                localLayoutParams.width = dp2Px(350f).toInt()
            }
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = localLayoutParams
        }
    }

    /**
     * btnText defaults to the confirm label and withClose to true; withClose is force-unwrapped
     * below, so an explicit null throws, as does a layout missing the confirm or close view.
     */
    fun initDialog(title: String?, contentSpannable: Spannable, detailSpannable: Spannable, btnText: String? ="好的",
                   withClose: Boolean? = true,
                   ensureCallback: ClickCallBack, cancelCallback: ClickCallBack?) {
        dialogContent?.movementMethod = ScrollingMovementMethod.getInstance() //设置超出部分可滚动
        dialogContent?.text = contentSpannable
        dialogDetail?.text = detailSpannable
        dialogDetail?.movementMethod = LinkMovementMethod.getInstance()
        dialogContent?.movementMethod = LinkMovementMethod.getInstance()
        dialogEnsure?.text = btnText
        // The title view is made visible only for a non-null title; with null it keeps the text
        // and visibility that the layout or an earlier call gave it.
        title?.let {
            tvTitle?.text = it
            tvTitle?.visibility = View.VISIBLE
        }
        dialogClose?.visibility = if (withClose!!) View.VISIBLE else View.GONE
        ViewClickUtil.singleClick(dialogEnsure!!, ensureCallback)
        ViewClickUtil.singleClick(dialogClose!!) {
            dismiss()
        }
        // The cancel button is wired and shown only when a callback is given; otherwise its
        // visibility stays as the layout defines it.
        cancelCallback?.let {
            ViewClickUtil.singleClick( dialogCancel!!, it)
            dialogCancel?.visibility = View.VISIBLE
        }

    }

    /**
     * Non-null variant whose textEnsure is passed on as btnText.
     */
    fun initDialog(title: String, textEnsure: String, contentSpannable: SpannableString, detailSpannable: SpannableString, withClose: Boolean,ensureCallback: ClickCallBack, cancelCallback: ClickCallBack) {
        initDialog(title,contentSpannable,detailSpannable,textEnsure,withClose,ensureCallback,cancelCallback)
    }
}
