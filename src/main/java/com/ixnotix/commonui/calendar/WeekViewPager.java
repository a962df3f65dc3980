package com.ixnotix.commonui.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the calendar's week pages (one row).
 */
public class WeekViewPager extends CalendarViewPager {

    public WeekViewPager(Context context) {
        this(context, null);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }
}
