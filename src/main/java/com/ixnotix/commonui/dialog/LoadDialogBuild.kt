/*
 * Builds and shows one shared loading dialog. init inflates the loading layout and stores the
 * context and views in this object's fields, the set* calls restyle those views and return the
 * object for chaining, showProgressDialog wraps the stored layout in a new Dialog, and
 * exitProgressDialog dismisses it. init must run before the other calls, since they rely on the
 * stored context and views.
 */
package com.ixnotix.commonui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.ixnotix.commonui.R

object LoadDialogBuild {
    var mContext: Context? = null
    var mLoadingDialog: Dialog? = null
    var mLayout: LinearLayout? = null
    var mDialogView: LinearLayout? = null
    var mTipTextView: TextView? = null

    @JvmStatic
    fun init(context: Context, msg: String): LoadDialogBuild {
        mContext = context
        val view: View = LayoutInflater.from(context).inflate(R.layout.public_loading_dialog, null)
        // mLayout and mDialogView both refer to the same dialog_view, so a background set through
        // mDialogView lands on the layout that showProgressDialog shows.
        mLayout = view.findViewById<View>(R.id.dialog_view) as LinearLayout
        mDialogView = view.findViewById<View>(R.id.dialog_view) as LinearLayout
        mTipTextView = view.findViewById<View>(R.id.tipTextView) as TextView
        mTipTextView?.text = msg
        return this
    }

    @JvmStatic
    fun setLayoutBackgroundRes(res : Int): LoadDialogBuild{
        mDialogView?.setBackgroundResource(res)
        return this
    }

    @JvmStatic
    fun setMessageTextColor(res : Int): LoadDialogBuild{
        // Throws if called before init, because mContext is still null.
        mTipTextView?.setTextColor(ContextCompat.getColor(mContext!!, res))
        return this
    }

    @JvmStatic
    fun showProgressDialog(): Dialog? {
        try {
            mLoadingDialog?.takeIf { it.isShowing }?.dismiss()
            (mLayout?.parent as? ViewGroup)?.removeView(mLayout)
            mLoadingDialog = Dialog(mContext!!, R.style.loading_dialog)
            mLoadingDialog?.let { dialog ->
                dialog.setCancelable(true)
                dialog.setContentView(mLayout!!, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                WindowShowInjector.dialogShow(dialog)
                dialog.show()
            }
        } catch (e: Exception) {
            // Any failure, such as a null context, yields null instead of a dialog.
            return null
        }
        return mLoadingDialog
    }

    @JvmStatic
    fun exitProgressDialog(context: Context?) {
        context ?: return
        // The context must be an Activity; a destroyed one is skipped so no dismiss runs against
        // its window.
        if ((context as Activity).isDestroyed) {
            return
        }
        mLoadingDialog ?: return
        if (mLoadingDialog?.isShowing == true) {
            mLoadingDialog?.dismiss()
        }
    }
}
