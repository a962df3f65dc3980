/*
 * Wraps one dialog click or show listener and forwards each callback to it while the wrapped
 * reference is still set. Each factory fills only its own delegate and leaves the other null, so
 * the other callback does nothing. After clearOnDetach, detaching the dialog's window drops both
 * references, so later callbacks are ignored.
 */
package com.baijiayun.livebase.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

import com.growingio.android.sdk.autotrack.inject.DialogInjector;

public final class DetachableClickListener implements DialogInterface.OnClickListener,
        DialogInterface.OnShowListener {
    private DialogInterface.OnClickListener delegateOrNull;
    private DialogInterface.OnShowListener delegateShowOrNull;

    public static DetachableClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachableClickListener(delegate);
    }

    public static DetachableClickListener wrap(DialogInterface.OnShowListener delegate) {
        return new DetachableClickListener(delegate);
    }

    private DetachableClickListener(DialogInterface.OnClickListener delegateOrNull) {
        this.delegateOrNull = delegateOrNull;
    }

    private DetachableClickListener(DialogInterface.OnShowListener delegateShowOrNull) {
        this.delegateShowOrNull = delegateShowOrNull;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The click is reported to the autotrack injector before the delegate runs, even after the
        // delegate has been cleared.
        DialogInjector.dialogOnClick(this, dialog, which);
        if (delegateOrNull != null) {
            delegateOrNull.onClick(dialog, which);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (delegateShowOrNull != null) {
            delegateShowOrNull.onShow(dialog);
        }
    }

    /**
     * Needs the dialog to already have a window, since getWindow() is used directly. Clearing is
     * one-way: the wrapper is not re-armed if the window attaches again.
     */
    public void clearOnDetach(Dialog dialog) {
        dialog.getWindow().getDecorView()
                .getViewTreeObserver()
                .addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {}

            @Override
            public void onWindowDetached() {
                delegateOrNull = null;
                delegateShowOrNull = null;
            }
        });
    }
}
