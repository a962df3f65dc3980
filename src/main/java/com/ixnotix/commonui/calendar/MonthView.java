package com.ixnotix.commonui.calendar;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Page of one month: six rows of seven days, days of the neighbouring months included.
 * Subclasses draw each day; y is the top of the day's row.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Draws the selection; returning false skips the scheme mark of a selected day. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = hasScheme;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, day, x, y);
        }
        onDrawText(canvas, day, x, y, hasScheme, isSelected);
    }
}
