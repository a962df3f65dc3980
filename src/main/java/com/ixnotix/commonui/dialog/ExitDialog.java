/*
 * Builds a centred, full-width confirmation dialog with a message, cancel and confirm buttons and
 * a close icon. Callers set it up through the setters, register a listener and show it. Every tap
 * on the three wired views ends in dismiss.
 */
package com.ixnotix.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.ixnotix.commonui.R;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private final LinearLayout dialogContainerCL;

    private final TextView contentTv;
    private final TextView cancelTv;
    private final TextView confirmTv;

    private OnClickListener listener;

    /**
     * Needs the dialog_exit layout to contain all five ids looked up here. Until
     * setOnClickListener is called, the listener is null.
     */
    public ExitDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.dialog_exit);

        dialogContainerCL = findViewById(R.id.cl_dialog_container);
        contentTv = findViewById(R.id.tv_content);
        cancelTv = findViewById(R.id.tv_cancel);
        confirmTv = findViewById(R.id.tv_confirm);
        ImageView closeIv = findViewById(R.id.iv_close);

        // Clearing the decor view padding lets the MATCH_PARENT width reach the window edges; side
        // spacing can then be added with setMargin.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        // Taps outside the card leave it open, so it closes through the wired views or back
        // navigation.
        setCanceledOnTouchOutside(false);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setConfirmBtnText(String text) {
        confirmTv.setText(text);
    }

    public void setConfirmBtnBgRes(int resId) {
        confirmTv.setBackgroundResource(resId);
    }

    public void setCancelBtnText(String text) {
        cancelTv.setText(text);
    }

    /**
     * The margin is in pixels, not dp. The cast only works while the container's parent is a
     * FrameLayout; any other parent throws ClassCastException.
     */
    public void setMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogContainerCL.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
        dialogContainerCL.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        ViewClickInjector.viewOnClick(this, v);

        // With no listener, any wired view, including the close icon, simply closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }

        // The close icon matches neither id, so even with a listener it dismisses without calling
        // onCancel or onConfirm.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            listener.onCancel();
        } else if (id == R.id.tv_confirm) {
            listener.onConfirm();
        }

        // The callback runs before dismissal, so the dialog is still showing while the listener
        // executes.
        dismiss();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {

        void onCancel();

        void onConfirm();

    }

}
