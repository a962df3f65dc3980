/*
 * Abstract RelativeLayout base that runs the subclass's view setup from every constructor. It also
 * offers helpers that move toasts and runnables onto the main thread. Off-main-thread calls are
 * posted to the view's queue, and calls already on the main thread run right away.
 */
package com.obdevik.livemodule.view;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;

public abstract class BaseRelativeLayout extends RelativeLayout {

    protected Context mContext;

    public BaseRelativeLayout(Context context) {
        super(context, null);
        mContext = context;
        // initViews runs inside the super constructor chain, before the subclass's own field
        // initializers and constructor body. Subclass fields are therefore still at their defaults
        // here.
        initViews();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initViews();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }


    public abstract void initViews();


    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
        } else {
            showToast(msg);
        }
    }


    /**
     * The runnable runs synchronously on the main thread, so the caller cannot count on it being
     * deferred.
     */
    public void runOnUiThread(final Runnable runnable) {
        if (!checkOnMainThread()) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    private void showToast(String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        // Reports the toast to the GrowingIO auto-track SDK before it is shown.
        WindowShowInjector.toastShow(toast);
        toast.show();

    }

    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
