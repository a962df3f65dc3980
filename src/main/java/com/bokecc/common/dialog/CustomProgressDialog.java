/*
 * Shows a progress layout with an optional message and close button, and blocks the back key. The
 * constructor stores the message, the cancel flag and the close listener, then shows the dialog,
 * so onCreate runs with them already set. The message view is hidden when the message is null or
 * empty, and the close button appears only when a listener is given and cancelable is true.
 * Outside touches never cancel the dialog and the key listener consumes back, so for the user the
 * close button is the only way out.
 */
package com.bokecc.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bokecc.common.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 *包含进度条的Dialog基类
 */
public class CustomProgressDialog extends CustomDialog
{
    private String message = null;
    private boolean cancelable = false;
    private View.OnClickListener closeClickListener = null;

    public CustomProgressDialog(Context context, String message, boolean cancelable, View.OnClickListener closeClickListener) {
        super(context);
        this.message = message;
        this.cancelable = cancelable;
        this.closeClickListener = closeClickListener;
        show();
        VdsAgent.showDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateToBottomWrapParent(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(cancelable);
        this.setContentView(R.layout.cs_dialog_progress_layout);
        TextView tvMessage = (TextView) findViewById(R.id.dialog_progress_layout_tv_message);
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else {
            tvMessage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvMessage, View.GONE);
        }
        ImageButton ibClose = (ImageButton) findViewById(R.id.dialog_progress_layout_ib_close);
        if(closeClickListener != null && cancelable) {
            ibClose.setOnClickListener(closeClickListener);
        } else {
            ibClose.setVisibility(View.GONE);
        }

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true on both press and release of back consumes it before the dialog's
                // default cancel handling, whatever cancelable was set to.
                if (keyCode == KeyEvent.KEYCODE_BACK)// 如果是返回键
                {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
