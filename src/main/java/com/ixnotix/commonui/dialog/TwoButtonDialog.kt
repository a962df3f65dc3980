/*
 * Centered confirm/cancel dialog with a title, body text and close icon, built from
 * dialog_two_button in the constructor. The text setters write straight into the found views and
 * do nothing when a view is missing from the layout. Button clicks arrive at onClick, which
 * forwards confirm and cancel to the registered OnClickListener and then dismisses unless
 * setAutoDismiss(false) was called. The close icon always dismisses and never notifies the
 * listener.
 */
package com.ixnotix.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.ixnotix.commonui.R

/**
 * @description 公共Dialog
 */
class TwoButtonDialog(context: Context) : Dialog(context, R.style.BaseDialogStyle), View.OnClickListener {
    private var listener: OnClickListener? = null
    /**
     * When false, confirm and cancel leave the dialog open and the caller must dismiss it.
     */
    private var isAutoDismiss: Boolean = true
    private val tvCancel: TextView?
    private val tvConfirm: TextView?
    private val tvTitle: TextView?
    private val tvContent: TextView?
    private val ivClose: ImageView?
    private val clDialogContainer: ConstraintLayout?

    init {
        setContentView(R.layout.dialog_two_button)
        val dialogWindow: Window = this.window!!
        val params = dialogWindow.attributes

        params.gravity = Gravity.CENTER
        // The full-width window and zeroed decor padding leave setMargin alone to decide the gap
        // to the screen edges.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        this.window!!.decorView.setPadding(0, 0, 0, 0)
        this.window!!.attributes = params

        //设置空白处是否可取消
        setCanceledOnTouchOutside(false)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        ivClose = findViewById(R.id.iv_close)
        clDialogContainer = findViewById(R.id.cl_dialog_container)
        tvCancel?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        tvTitle?.text = title
    }

    /**
     * 设置弹框内容
     */
    fun setContent(content: String?) {
        tvContent?.text = content
    }

    /**
     * 设置确定按钮文案
     */
    fun setPositiveBtnText(text: String?) {
        tvConfirm?.text = text
    }

    /**
     * 设置取消按钮文案
     */
    fun setNegativeBtnText(text: String?) {
        tvCancel?.text = text
    }

    /**
     *
     * 设置和屏幕左右边距
     */
     fun setMargin(marginPx: Int) {
        // Throws if the container is missing or its layout params are not FrameLayout params;
        // reassigning them makes the view lay out again with the new margins.
        val layoutParams: ViewGroup.LayoutParams = clDialogContainer?.layoutParams!!
        val lp: FrameLayout.LayoutParams = layoutParams as FrameLayout.LayoutParams
        lp.leftMargin = marginPx
        lp.rightMargin = marginPx
        clDialogContainer?.layoutParams = lp
     }

    /**
     * 是否点击按钮后dismiss，默认dismiss
     */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.isAutoDismiss = autoDismiss
    }

    override fun onClick(v: View) {
        ViewClickInjector.viewOnClick(this, v)
        // With no listener, only close responds; the other buttons and auto-dismiss do nothing.
        if (listener == null && v.id != R.id.iv_close) {
            return
        }
        // Reaching this point with a null listener means the close icon was tapped, so the !!
        // calls below only run when a listener is set.
        when (v.id) {
            R.id.tv_cancel ->{
                this.listener!!.onCancel()
            }
            R.id.tv_confirm -> {
                this.listener!!.onConfirm()
            }
            R.id.iv_close->{
                dismiss()
            }
        }
        // This also runs for the close icon, after the dismiss in its branch.
        if (isAutoDismiss) {
            dismiss()
        }
    }


    /**
     * 对话框中按钮的点击的接口，用于提供确认或取消按钮的事件监听
     */
    interface OnClickListener {
        /**
         * 确认按钮点击事件
         */
       fun onConfirm()
        /**
         * 取消按钮点击事件
         */
        fun onCancel()
     }

    /**
     * 设置对话框中按钮的监听
     */
    fun setOnClickListener(listener: OnClickListener?) {
        // Passing null turns off every button except close.
        this.listener = listener
    }

}
