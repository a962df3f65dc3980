package com.obdevik.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obdevik.iqh_common_module.R

/**
 * Shows one app-wide dialog around a given content view; showing another replaces it.
 */
object AppDialog {

    private var dialog: Dialog? = null

    /**
     * @param isCancel whether back and outside taps close the dialog
     */
    @JvmStatic
    fun showDialog(context: Context, contentView: View, isCancel: Boolean) {
        dismissDialog()
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        dialog = Dialog(context, R.style.BaseDialogStyle).apply {
            setContentView(contentView)
            setCancelable(isCancel)
            setCanceledOnTouchOutside(isCancel)
            setOnDismissListener { dismissed ->
                if (dialog === dismissed) {
                    dialog = null
                }
            }
            show()
        }
    }

    @JvmStatic
    fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }
}
