/*
 * Caps the height by replacing the height spec in onMeasure with an AT_MOST spec of maxHeight. The
 * cap is read from android:maxHeight at construction and can be replaced later through
 * setMaxHeight, which requests layout so the new cap takes effect.
 */
package com.ixnotix.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that grows with its content up to android:maxHeight (or setMaxHeight), then
 * scrolls. Without a maximum it behaves as a plain NestedScrollView.
 */
public class MaxHeightNestedScrollView extends NestedScrollView {
    private int maxHeight;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // A missing attribute yields 0, which onMeasure treats as no cap.
        maxHeight = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // The parent's height spec is discarded entirely. With maxHeight 300 and a parent spec
            // of EXACTLY 500, the view still measures at most 300; content shorter than that wraps
            // it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
