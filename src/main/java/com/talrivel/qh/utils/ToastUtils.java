/*
 * Shows a short Toasty message and reports it to VdsAgent, and does nothing for a null context, an
 * empty message or a call made off the main thread.
 */
package com.talrivel.qh.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixnotix.commonui.ToastView.Toasty;

public class ToastUtils {
    public static void showMsg(Context context, String msg) {
        if (context == null) return;
        // 只在主线程显示
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = Toasty.normal(context, msg);
            toast.show();
            VdsAgent.showToast(toast);

        }

    }
}
