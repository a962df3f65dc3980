package com.talrivel.qh.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talrivel.qh.view.emoji.InputUser;

/**
 * The live room's chat box: an input line with a send button laid over the bottom of the window,
 * shown above the soft keyboard. It reports the keyboard's height once it has opened.
 */
public class InputView {
    public interface SendMsgClickListener {
        void onSendClick(String msg, InputUser inputUser);
    }

    public interface KeyboardHeightListener {
        void onHeightReceived(int orientation, int height);
    }

    private final Activity activity;
    private final LinearLayout contentView;
    private final EditText input;
    private InputUser inputUser;
    private SendMsgClickListener sendListener;
    private KeyboardHeightListener heightListener;

    public InputView(Activity activity, int keyboardHeight, int keyboardHeightLandscape) {
        this.activity = activity;
        contentView = new LinearLayout(activity);
        contentView.setBackgroundColor(Color.WHITE);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setVisibility(View.GONE);
        input = new EditText(activity);
        input.setHint("说点什么吧");
        contentView.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String msg = input.getText().toString().trim();
            if (!TextUtils.isEmpty(msg) && sendListener != null) {
                sendListener.onSendClick(msg, inputUser);
                input.setText("");
                dismiss();
            }
        });
        contentView.addView(send);
    }

    /** Lays the box over the bottom of the activity's window and watches for the keyboard. */
    public void add2Window(Activity activity) {
        final View decor = activity.getWindow().getDecorView();
        ((FrameLayout) decor).addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int height = decor.getHeight() - visible.bottom;
            // A gap this size is the soft keyboard, not the navigation bar.
            if (height > decor.getHeight() / 5 && heightListener != null) {
                heightListener.onHeightReceived(activity.getResources().getConfiguration().orientation, height);
            }
        });
    }

    public void setOnSendClickListener(SendMsgClickListener listener) {
        this.sendListener = listener;
    }

    public void setOnHeightReceivedListener(KeyboardHeightListener listener) {
        this.heightListener = listener;
    }

    public View getContentView() {
        return contentView;
    }

    /** Opens the box with the keyboard; a private line goes to inputUser, a public one has none. */
    public void show(boolean isPrivate, InputUser inputUser) {
        this.inputUser = isPrivate ? inputUser : null;
        contentView.setVisibility(View.VISIBLE);
        input.requestFocus();
        keyboard().showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void dismiss() {
        keyboard().hideSoftInputFromWindow(input.getWindowToken(), 0);
        contentView.setVisibility(View.GONE);
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
