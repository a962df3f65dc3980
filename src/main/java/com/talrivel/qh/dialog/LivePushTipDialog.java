/*
 * A two-button tip dialog: the close icon cancels it, and the action button copies a fixed string
 * through CopyUtil, calls CopyUtil.getWechatApi, then cancels.
 */
package com.talrivel.qh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;
import com.talrivel.qh.utils.CopyUtil;

public class LivePushTipDialog extends Dialog implements View.OnClickListener {
    public LivePushTipDialog(Context context) {
        super(context, R.style.two_button_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog_live_tip);
        findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                cancel();
            }
        });
        findViewById(R.id.tv_live_tip_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the action button is routed here; the close icon has its own listener.
        switch (v.getId()) {
            case R.id.tv_live_tip_btn:
                CopyUtil.copyText(getContext(), "示例公众号");
                CopyUtil.getWechatApi(getContext());
                // Cancel runs last, after both CopyUtil calls, so the dialog closes whether or not
                // those calls had any visible effect.
                cancel();
                break;
        }
    }
}
