/*
 * SmartRefreshLayout takes the view from getView, then drives it through onStateChanged and
 * onFinish. Those two calls are the only places that start or stop the animation. The animation
 * resource is set once in the constructor and never swapped.
 */
package com.obdevik.common.ui.treelist.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdevik.iqh_common_module.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The app's pull-to-refresh header for SmartRefreshLayout: the pull-refreshing frame animation,
 * centred in an 80dp band above the content. It plays while the list is pulled or refreshing and
 * stops when the refresh finishes.
 */
public class MRefreshHeader extends FrameLayout implements RefreshHeader {

    private final ImageView imageView;

    public MRefreshHeader(Context context) {
        this(context, null);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(80));
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.anim_pull_refreshing);
        LayoutParams params = new LayoutParams(dp(30), dp(30));
        params.gravity = Gravity.CENTER;
        addView(imageView, params);
    }

    /**
     * Converts dp to pixels with the screen density and truncates, so 30dp at density 2.625
     * becomes 78 px rather than 78.75.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void setAnimating(boolean animating) {
        Drawable drawable = imageView.getDrawable();
        // If the drawable is not an AnimationDrawable, start and stop are skipped rather than
        // failing on the cast.
        if (drawable instanceof AnimationDrawable) {
            if (animating) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Returns how long the finished header stays before it hides, in ms.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        setAnimating(false);
        // Zero lets the header hide as soon as the refresh finishes.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States other than these and None leave the animation as it was.
        if (newState == RefreshState.PullDownToRefresh || newState == RefreshState.Refreshing) {
            setAnimating(true);
        } else if (newState == RefreshState.None) {
            // Stopping on None as well keeps the animation from running on after the header
            // returns to rest.
            setAnimating(false);
        }
    }
}
