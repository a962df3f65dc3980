/*
 * Keeps a zero-width, full-height popup over the activity whose window resizes for the soft
 * keyboard. On each layout pass of that popup, the keyboard height is taken as the screen height
 * minus the bottom of the popup's visible frame. Call start only after the content view is
 * attached. Observers hear only about changes in height, and close drops every observer and hides
 * the popup.
 */
package com.obdevik.livemodule.live.chat;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Measures the soft keyboard's height for the live room: an invisible, full-height window that
 * resizes with the keyboard; the part of the screen it no longer covers is the keyboard. Each
 * change is told to the observers with the screen's orientation.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity mActivity;
    private final View mPopupView;
    private final View mParentView;
    private final ArrayList<KeyboardHeightObserver> mObservers = new ArrayList<>();
    /**
     * -1 is never a measured height, so the first layout always reports, even when the height is
     * 0.
     */
    private int mKeyboardHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        mActivity = activity;
        mPopupView = new View(activity);
        setContentView(mPopupView);
        // Adjust-resize lets the popup's window shrink when the keyboard opens, and that shrinking
        // is what the measurement reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // With zero width and full height, the popup covers no area but still spans the screen
        // height the keyboard cuts into.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        mParentView = activity.findViewById(android.R.id.content);
        mPopupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleOnGlobalLayout();
            }
        });
    }

    /** Starts measuring once the screen has a window; calling it again while measuring does nothing. */
    public void start() {
        // The popup needs the parent's window token to show. Before the content view is attached
        // this call does nothing and must be repeated later.
        if (!isShowing() && mParentView != null && mParentView.getWindowToken() != null) {
            showAtLocation(mParentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        mObservers.clear();
        dismiss();
    }

    public void addKeyboardHeightObserver(KeyboardHeightObserver observer) {
        // An observer already in the list is not added twice, so it hears each change once.
        if (!mObservers.contains(observer)) mObservers.add(observer);
    }

    public void clearObserver() {
        mObservers.clear();
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        mPopupView.getWindowVisibleDisplayFrame(rect);
        // For example, a screen height of 2000 and a visible bottom of 1200 give 800. A visible
        // bottom below the screen's end gives 0 rather than a negative number.
        int keyboardHeight = Math.max(0, screenSize.y - rect.bottom);
        if (keyboardHeight == mKeyboardHeight) return;
        mKeyboardHeight = keyboardHeight;
        int orientation = mActivity.getResources().getConfiguration().orientation;
        // The loop iterates over a copy, so an observer may add observers or clear the list during
        // its callback without breaking the loop.
        for (KeyboardHeightObserver observer : new ArrayList<>(mObservers)) {
            // An undefined orientation is reported as portrait.
            observer.onKeyboardHeightChanged(keyboardHeight, orientation == Configuration.ORIENTATION_UNDEFINED ? Configuration.ORIENTATION_PORTRAIT : orientation);
        }
    }
}
