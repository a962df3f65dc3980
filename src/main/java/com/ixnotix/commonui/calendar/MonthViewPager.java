package com.ixnotix.commonui.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the calendar's month pages (six rows).
 */
public class MonthViewPager extends CalendarViewPager {

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs, 6);
    }
}
