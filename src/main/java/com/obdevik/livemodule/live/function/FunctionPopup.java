/*
 * Builds a centred white card in a 280dp-wide PopupWindow. The card's vertical LinearLayout starts
 * with a title and a message line, and subclasses append their own rows and buttons below them
 * through addText and addButton, in call order. show only acts when the window is not yet showing,
 * and dismiss only when it is, so a repeated call does nothing.
 */
package com.obdevik.livemodule.live.function;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A card shown in the middle of the live room for one interactive function (roll call, vote,
 * lottery): a title, a message line and the function's own rows and buttons.
 */
public abstract class FunctionPopup {

    protected final Context mContext;
    protected final LinearLayout mContent;
    protected final TextView mTitle;
    protected final TextView mMessage;
    private final PopupWindow mPopupWindow;

    public FunctionPopup(Context context) {
        mContext = context;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(20);
        mContent.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        mContent.setBackground(background);
        // Title and message are added first, so they are always children 0 and 1 of mContent;
        // VotePopup removes every child from index 2 on and relies on this order.
        mTitle = addText(17, Color.parseColor("#222222"));
        mMessage = addText(14, Color.parseColor("#666666"));
        // The window wraps mContent itself, so views that subclasses add after construction appear
        // in the card.
        mPopupWindow = new PopupWindow(mContent, dp(280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected TextView addText(int sp, int color) {
        TextView text = new TextView(mContext);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(6), 0, dp(6));
        mContent.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    protected Button addButton(String label, View.OnClickListener listener) {
        Button button = new Button(mContext);
        button.setText(label);
        button.setOnClickListener(listener);
        mContent.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    protected int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(1) is 1.5 + 0.5 = 2.0, cast to 2, and
        // dp(20) is 30.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show(View root) {
        // A null anchor or an already showing window makes the call a no-op, so a second show
        // never stacks another window.
        if (root == null || mPopupWindow.isShowing()) return;
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }
}
