/*
 * Builds a centred, full-width prompt from the dialog_tip_common layout: the constructor finds the
 * title, message, two button texts and the divider, sizes the window and wires both buttons once.
 * Later setters write straight into those views, most also keeping the value in a field for the
 * getters. The click handlers read the listener fields at click time, so listeners may be set
 * before or after show.
 */
package com.ixnotix.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnotix.commonui.R;

/**
 * Prompt dialog with an optional title, a message and one or two buttons. A button without a
 * listener dismisses the dialog; with a listener, the listener decides.
 */
public class TipDialog extends Dialog {
    private final TextView titleTv;
    private final TextView messageTv;
    private final TextView okTv;
    private final TextView cancelTv;
    private final View dividerView;
    private boolean showTitle = true;
    private boolean showCancel = true;
    private String strOk = "确定";
    private String strCancel = "取消";
    private int colorOk;
    private int colorNo;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public TipDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.dialog_tip_common);
        titleTv = findViewById(R.id.tv_tip_dialog_title);
        messageTv = findViewById(R.id.tv_tip_dialog_message);
        okTv = findViewById(R.id.tv_tip_dialog_ok);
        cancelTv = findViewById(R.id.tv_tip_dialog_cancel);
        dividerView = findViewById(R.id.view_tip_dialog_divider);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Drops the decor view's padding so the full width set below is not inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        // The tapped TextView is passed on; a listener that wants the dialog closed must call
        // dismiss itself.
        okTv.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelTv.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        titleTv.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as setShowTitle under a second name.
     */
    public void setIsShowTitle(boolean showTitle) {
        setShowTitle(showTitle);
    }

    public void setMessage(CharSequence message) {
        messageTv.setText(message);
    }

    /** Sets the message with its gravity, e.g. Gravity.START for long text. */
    public void setMessage(CharSequence message, int gravity) {
        messageTv.setText(message);
        messageTv.setGravity(gravity);
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    /** Hides the cancel button, leaving the confirm button alone across the width. */
    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        // The divider view is hidden and shown together with cancel.
        cancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public String getStrOk() {
        return strOk;
    }

    public void setStrOk(String strOk) {
        // The field feeds getStrOk; the button text changes only here, not from the field's
        // initial value.
        this.strOk = strOk;
        okTv.setText(strOk);
    }

    public String getStrCancel() {
        return strCancel;
    }

    public void setStrCancel(String strCancel) {
        this.strCancel = strCancel;
        cancelTv.setText(strCancel);
    }

    public int getColorOk() {
        return colorOk;
    }

    /** Colour resource of the confirm text. */
    public void setColorOk(int colorOk) {
        this.colorOk = colorOk;
        // Takes a resource id, not a colour int; ContextCompat.getColor resolves it with the
        // current theme and throws Resources.NotFoundException for an unknown id.
        okTv.setTextColor(ContextCompat.getColor(getContext(), colorOk));
    }

    public int getColorNo() {
        return colorNo;
    }

    /** Colour resource of the cancel text. */
    public void setColorNo(int colorNo) {
        this.colorNo = colorNo;
        cancelTv.setTextColor(ContextCompat.getColor(getContext(), colorNo));
    }

    public void setPositiveButton(View.OnClickListener listener) {
        // Only stored; the handler wired in the constructor picks it up on the next tap, and null
        // brings back plain dismissal.
        positiveListener = listener;
    }

    public void setNegativeButton(View.OnClickListener listener) {
        negativeListener = listener;
    }
}
