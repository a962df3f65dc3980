/*
 * Shows a near full-screen dialog with a close view and two text options. Each option passes its
 * click to a listener set by the caller, then cancels the dialog. dismiss is overridden to notify
 * closeListener. Since Dialog.cancel ends in dismiss, the close listener runs after each closing
 * path, including after an option's own listener.
 */
package com.talrivel.qh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;
import com.talrivel.qh.utils.DeviceUtils;

public class KeFuDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener beforeListener;
    private View.OnClickListener afterListener;
    private KeFuDialogOnClickListener closeListener;

    public KeFuDialog(Context ctx) {
        super(ctx, R.style.two_button_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_dialog);
        // Portrait sizing: the window is the screen minus the status bar, with width and height
        // swapped when the screen is wider than it is tall.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = getContext().getResources().getDisplayMetrics().heightPixels - DeviceUtils.getStatusBarHeight();
        if (params.width > params.height) {
            int temp = params.width;
            params.width = params.height;
            params.height = temp;
        }
        getWindow().setAttributes(params);
        findViewById(R.id.iv_update_cha).setOnClickListener(this);
        tvBefore = findViewById(R.id.tv_pre);
        tvAfter = findViewById(R.id.tv_after);
        tvBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener set, the option does nothing and the dialog stays open; with
                // one, the listener runs first and the dialog is cancelled afterwards.
                if (beforeListener != null) {
                    beforeListener.onClick(v);
                    KeFuDialog.this.cancel();
                }
            }
        });
        tvAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (afterListener != null) {
                    afterListener.onClick(v);
                    KeFuDialog.this.cancel();
                }
            }
        });
    }

    TextView tvBefore;
    TextView tvAfter;

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        cancel();
    }

    @Override
    public void dismiss() {
        // closeListener is called after super.dismiss, so it runs once the dialog is already
        // dismissed; with no listener set, dismiss behaves as usual.
        super.dismiss();
        if (closeListener != null) {
            closeListener.onClick();
        }
    }

    public void setBeforeListener(View.OnClickListener listener) {
        beforeListener = listener;
    }

    public void setAfterListener(View.OnClickListener listener) {
        afterListener = listener;
    }

    public void setCloseListener(KeFuDialogOnClickListener listener) {
        closeListener = listener;
    }

    public interface KeFuDialogOnClickListener {
        void onClick();
    }
}
