package com.ixnotix.commonui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of calendar pages, as tall as its number of rows of days.
 */
public abstract class CalendarViewPager extends ViewPager {
    private final int rows;
    private int itemHeight;

    CalendarViewPager(Context context, AttributeSet attrs, int rows) {
        super(context, attrs);
        this.rows = rows;
    }

    void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        requestLayout();
    }

    /** Redraws the pages on screen, e.g. after the selection or the marks changed. */
    void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rows * itemHeight, MeasureSpec.EXACTLY));
    }
}
