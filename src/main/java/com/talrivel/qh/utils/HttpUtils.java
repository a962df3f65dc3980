package com.talrivel.qh.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** The "please wait" dialog shown while a legacy request runs. */
public class HttpUtils {

    /** The dialog now shown by {@link #showProgressDialog}, if any. */
    public static Dialog loadingDialog;

    private HttpUtils() {
    }

    /** A new wait dialog with this text, not yet shown. */
    public static Dialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showProgressDialog(Context context, String message) {
        exitProgressDialog(context);
        loadingDialog = getProgressDialog(context, message);
        loadingDialog.show();
    }

    public static void exitProgressDialog(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
