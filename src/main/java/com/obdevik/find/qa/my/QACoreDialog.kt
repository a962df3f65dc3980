/*
 * Shows a centered, full-width dialog in the bottom-enter style with a fixed image, a fixed
 * message and one OK button. All view setup runs once in init, so the listener passed to the
 * constructor is needed at construction. Tapping OK notifies the listener first and then closes
 * the dialog.
 */
package com.obdevik.find.qa.my

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_find_module.R
import com.ixnotix.commonui.MediumBoldTextView

class QACoreDialog(
        var mContext: Context,
        var mITkCoreDialogOnClickListener: ITkCoreDialogOnClickListener
) : Dialog(mContext, R.style.BottomEnterDialogStyle) {
    init {
        setContentView(R.layout.dialog_qa_core)
        setCanceledOnTouchOutside(true)
        val window = window
        // The gravity and size changes below take effect when window.attributes is assigned back
        // after the decor padding is cleared.
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = attributes
        findViewById<ImageView>(R.id.qa_img_ark_tk_core).setImageResource(R.mipmap.ic_empty_my_question)
        findViewById<MediumBoldTextView>(R.id.qa_tv_ark_tk_core_message).text = "当前学科答疑次数已用尽，请联系客服购买"
        findViewById<Button>(R.id.qa_btn_ark_tk_core_ok).visibility = View.VISIBLE
        // The listener runs before dismiss, so the dialog is still showing while the host reacts
        // to OK.
        findViewById<Button>(R.id.qa_btn_ark_tk_core_ok).clickWithTrigger(){
            mITkCoreDialogOnClickListener.onTkCoreDialogOnClickOk()
            dismiss()
        }
    }
    override fun dismiss() {
        super.dismiss()
    }
     /**
      * Implemented by the host to receive the dialog's OK and cancel actions.
      */
     interface ITkCoreDialogOnClickListener {
        fun onTkCoreDialogOnClickOk()
        fun onTkCoreDialogOnClickCancel()
    }
}
