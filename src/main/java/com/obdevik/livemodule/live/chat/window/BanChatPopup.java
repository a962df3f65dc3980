/*
 * Builds a rounded, translucent text bubble in code and shows it centred over the given root view.
 * banChat sets the text first, then show displays the bubble and schedules its dismissal. Each
 * show restarts the timer. onDestroy cancels any pending dismissal before hiding the bubble, so
 * the timer and the owner can both call it.
 */
package com.obdevik.livemodule.live.chat.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A short notice over the live room that the viewer (or the whole room) was muted or unmuted; it closes after 2 s. */
public class BanChatPopup {

    private static final long SHOW_MILLIS = 2000;

    private final TextView mText;
    private final PopupWindow mPopupWindow;
    /**
     * The handler is bound to the main looper, so the delayed dismissal always runs on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            onDestroy();
        }
    };

    public BanChatPopup(Context context) {
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12 dp converted to pixels. For example, a density of 2.0 gives 24 px at the sides, 12 px
        // at the top and bottom, and a 24 px corner radius.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mText.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha B3, about 70% opaque.
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(padding);
        mText.setBackground(background);
        mPopupWindow = new PopupWindow(mText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void banChat(String text) {
        mText.setText(text);
    }

    public void show(View root) {
        // A null root shows nothing and leaves any pending dismissal as it was.
        if (root == null) return;
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        // Removing the pending dismissal first means a second show within 2 s keeps the bubble up
        // for 2 s from the latest call, not the first.
        mHandler.removeCallbacks(mDismiss);
        mHandler.postDelayed(mDismiss, SHOW_MILLIS);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void onDestroy() {
        mHandler.removeCallbacks(mDismiss);
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }
}
