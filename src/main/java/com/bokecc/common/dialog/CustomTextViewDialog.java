/*
 * Shows a title and a scrollable text message with either one button or a pair of buttons; each
 * button calls back and then dismisses. Every constructor sets the placement and outside-touch
 * flags before calling show(), so onCreate reads them when it finds the views and picks bottom or
 * wrap-content placement. The setters are meant to be called after construction. setMessage and
 * setTitle skip silently if their views are missing, while setBtn expects its views to exist and
 * makes the matching button row visible. Back is consumed, so the dialog closes through its
 * buttons, or through an outside touch when that flag is on.
 */
package com.bokecc.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.common.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 展示纯文本能滚动的Dialog,没有提交参数，没有返回结果
 */
public class CustomTextViewDialog extends CustomDialog {
    private TextView titleView;
    private TextView contentView;
    private Button singleButton;
    private LinearLayout singleButtonLayout;
    private Button leftButton, rightButton;
    private LinearLayout doubleButtonLayout;
    private boolean bottomStyle = false;
    private boolean cancelOnTouchOutside = false;//默认点击外部不消失

    /**
     * Keeps both flags false, so onCreateWrapContent is used and outside touches are ignored.
     */
    public CustomTextViewDialog(Context context) {
        super(context);
        show();
        VdsAgent.showDialog(this);
    }

    public CustomTextViewDialog(Context context, boolean bottomStyle) {
        super(context);
        this.bottomStyle = bottomStyle;
        show();
        VdsAgent.showDialog(this);
    }

    public CustomTextViewDialog(Context context, boolean bottomStyle, boolean cancelOnTouchOutside) {
        super(context);
        this.bottomStyle = bottomStyle;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        show();
        VdsAgent.showDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.cs_dialog_textview_layout);
        titleView = (TextView) findViewById(R.id.dialog_tv_title);
        contentView = (TextView) findViewById(R.id.dialog_tv_content);
        // Lets the content text scroll when it is longer than the view's visible area.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        doubleButtonLayout = (LinearLayout) findViewById(R.id.dialog_tv_layout_btn_ll_double);
        leftButton = (Button) findViewById(R.id.dialog_tv_layout_btn_left);
        rightButton = (Button) findViewById(R.id.dialog_tv_layout_btn_right);
        singleButtonLayout = (LinearLayout) findViewById(R.id.dialog_tv_layout_btn_ll);
        singleButton = (Button) findViewById(R.id.dialog_tv_layout_btn);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (bottomStyle) {
            super.onCreateToBottom(savedInstanceState);
        } else {
            super.onCreateWrapContent(savedInstanceState);
        }

        /**
         * 设置dialog的不可cancelable
         */
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumed on both press and release, so the dialog's default back handling never
                // gets to cancel it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void setMessage(String message) {
        if (contentView != null) {
            contentView.setText(message);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMessage(int resId) {
        if (contentView != null) {
            contentView.setText(resId);
        }
    }

    /**
     * The listener is called on click without a null check, so it must not be null; the dialog
     * dismisses after the callback returns.
     */
    public void setBtn(String btnText, final CustomClickListener listener) {
        singleButton.setText(btnText);
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onOneBtnClickListener();
                dismiss();
            }
        });
        singleButtonLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(singleButtonLayout, View.VISIBLE);
    }

    /**
     * Same as the string version, but the label comes from a string resource id.
     */
    public void setBtn(int resId, final CustomClickListener listener) {
        singleButton.setText(resId);
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onOneBtnClickListener();
                dismiss();
            }
        });
        singleButtonLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(singleButtonLayout, View.VISIBLE);
    }

    /**
     * Fills the two-button row: left and right route to onLeftClickListener and
     * onRightClickListener, and each dismisses after its callback. Calling both a single and a
     * double setBtn makes both rows visible.
     */
    public void setBtn(String btnLeftText, String btnRightText, final CustomClickListener listener) {
        leftButton.setText(btnLeftText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onLeftClickListener();
                dismiss();
            }
        });
        rightButton.setText(btnRightText);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onRightClickListener();
                dismiss();
            }
        });
        doubleButtonLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(doubleButtonLayout, View.VISIBLE);
    }

    /**
     * Resource-id variant of the two-button setup, with the same callbacks and dismissal.
     */
    public void setBtn(int btnLeftRes, int btnRightRes, final CustomClickListener listener) {
        leftButton.setText(btnLeftRes);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onLeftClickListener();
                dismiss();
            }
        });
        rightButton.setText(btnRightRes);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onRightClickListener();
                dismiss();
            }
        });
        doubleButtonLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(doubleButtonLayout, View.VISIBLE);
    }

    /**
     * Implementers supply all three callbacks; a single-button dialog fires only
     * onOneBtnClickListener, and a two-button dialog only the left and right ones.
     */
    public interface CustomClickListener {
        void onOneBtnClickListener();

        void onLeftClickListener();

        void onRightClickListener();
    }
}
