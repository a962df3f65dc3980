/*
 * Builds every calendar page up front from a date range and keeps two pagers in step with one
 * selected day. rebuild turns minDate and maxDate into 42-day month grids and 7-day weeks, gives
 * each list to a fresh CalendarPagerAdapter, then moves both pagers to the selected day. The
 * appearance setters and setRange each rebuild everything; mark changes and picks only redraw the
 * pages on screen. onDayClicked takes a tapped day, and the package getters expose sizes, colours
 * and marks.
 */
package com.ixnotix.commonui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixnotix.commonui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calendar with a month pager (id vp_month) and a week pager (id vp_week); the owner shows the
 * one it needs. Days are picked by tapping; marked days (setSchemeDate) carry a scheme colour.
 * Without setRange the pages cover five years either side of today.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** A tapped day outside the range. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A picked day; isClick is false when the pick came from code (scrollToCurrent). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** The month pager settled on a month (1 to 12). */
        void onMonthChange(int year, int month);
    }

    private final MonthViewPager monthPager;
    private final WeekViewPager weekPager;
    /**
     * Keyed by each day's yyyyMMdd toString, so getScheme finds a mark for any Calendar with the
     * same date, whichever object it is.
     */
    private final Map<String, Calendar> schemes = new HashMap<>();
    /**
     * A java.util.Calendar day-of-week constant; backToWeekStart aligns each page's first cell to
     * it.
     */
    private int weekStart = java.util.Calendar.SUNDAY;
    private int selectedTextColor = Color.WHITE;
    private int calendarItemHeight;
    private float dayTextSize;
    /**
     * minDate and maxDate bound both the pages built and the days onDayClicked accepts, inclusive
     * at both ends.
     */
    private Calendar minDate;
    private Calendar maxDate;
    private Calendar selected;
    private CalendarPagerAdapter monthAdapter;
    private CalendarPagerAdapter weekAdapter;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // 46 dp rounded to pixels, e.g. density 2.75 gives 126.5 + 0.5 = 127; the text size uses
        // scaledDensity, so it follows the user's font scale.
        calendarItemHeight = (int) (46 * density + 0.5f);
        dayTextSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = Calendar.of(today);
        java.util.Calendar min = (java.util.Calendar) today.clone();
        min.add(java.util.Calendar.YEAR, -5);
        java.util.Calendar max = (java.util.Calendar) today.clone();
        max.add(java.util.Calendar.YEAR, 5);
        minDate = Calendar.of(min);
        maxDate = Calendar.of(max);

        monthPager = new MonthViewPager(context);
        monthPager.setId(R.id.vp_month);
        weekPager = new WeekViewPager(context);
        weekPager.setId(R.id.vp_week);
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A month grid opens with days of the previous month, so its first in-month day names the
        // month; nothing is reported before the first adapter exists.
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthChangeListener != null && monthAdapter != null) {
                    Calendar first = firstInMonth(monthAdapter.getPage(position));
                    monthChangeListener.onMonthChange(first.getYear(), first.getMonth());
                }
            }
        });
        // Runs only once both pagers exist; rebuild returns early while monthPager is still null.
        rebuild();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Weeks start on Monday instead of Sunday. */
    public void setWeekStarWithMon() {
        weekStart = java.util.Calendar.MONDAY;
        rebuild();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        rebuild();
    }

    /** Height of one row of days, in pixels. */
    public void setCalendarItemHeight(int height) {
        calendarItemHeight = height;
        // Every such setter rebuilds all pages, roughly 121 month and 520 week lists for the
        // default ten-year range.
        rebuild();
    }

    /** Size of the day numbers, in pixels. */
    public void setDayTextSize(int size) {
        dayTextSize = size;
        rebuild();
    }

    /** Limits the pages and the days that can be picked (months 1 to 12). */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = day(minYear, minMonth, minDay);
        maxDate = day(maxYear, maxMonth, maxDay);
        // The selection is not moved into the new range; if no page holds it, showSelected leaves
        // that pager where it is.
        rebuild();
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks the days of the map's values (keys are the days' toString). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        // Re-keys by each value's toString, so the map's own keys play no part; a null map just
        // clears the marks.
        schemes.clear();
        if (schemeDates != null) {
            for (Calendar day : schemeDates.values()) {
                schemes.put(day.toString(), day);
            }
        }
        refresh();
    }

    public void clearSchemeDate() {
        schemes.clear();
        refresh();
    }

    /** Picks today, shows its month and week, and reports it as not clicked. */
    public void scrollToCurrent() {
        selected = Calendar.of(java.util.Calendar.getInstance());
        showSelected(false);
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    /** Pages back in the pager on screen. */
    public void scrollToPre(boolean smoothScroll) {
        ViewPager pager = visiblePager();
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, smoothScroll);
        }
    }

    /** Pages forward in the pager on screen. */
    public void scrollToNext(boolean smoothScroll) {
        ViewPager pager = visiblePager();
        // Stops at the last page; a pager without an adapter stays put.
        if (pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, smoothScroll);
        }
    }

    int getSelectedTextColor() {
        return selectedTextColor;
    }

    int getCalendarItemHeight() {
        return calendarItemHeight;
    }

    float getDayTextSize() {
        return dayTextSize;
    }

    Calendar getScheme(Calendar day) {
        return schemes.get(day.toString());
    }

    void onDayClicked(Calendar day) {
        // Inclusive test on yyyyMMdd-ordered numbers: with min 2020-01-01, a tap on 2019-12-31
        // gives 20191231 < 20200101 and is refused, selection unchanged.
        if (day.compareDay(minDate) < 0 || day.compareDay(maxDate) > 0) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        showSelected(true);
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    private ViewPager visiblePager() {
        // The week pager counts only when shown while the month pager is not; with both shown or
        // both hidden, paging acts on the month pager.
        return weekPager.getVisibility() == VISIBLE && monthPager.getVisibility() != VISIBLE ? weekPager : monthPager;
    }

    private void refresh() {
        monthPager.refresh();
        weekPager.refresh();
    }

    /** Moves both pagers to the pages holding the selected day and redraws them. */
    private void showSelected(boolean smoothScroll) {
        if (monthAdapter != null) {
            for (int i = 0; i < monthAdapter.getCount(); i++) {
                Calendar first = firstInMonth(monthAdapter.getPage(i));
                // Compares the grid's in-month year and month, since its leading and trailing
                // cells belong to other months.
                if (first.getYear() == selected.getYear() && first.getMonth() == selected.getMonth()) {
                    monthPager.setCurrentItem(i, smoothScroll);
                    break;
                }
            }
        }
        if (weekAdapter != null) {
            for (int i = 0; i < weekAdapter.getCount(); i++) {
                // contains uses Calendar.equals, which compares only year, month and day, so the
                // selected object need not come from this page.
                if (weekAdapter.getPage(i).contains(selected)) {
                    weekPager.setCurrentItem(i, smoothScroll);
                    break;
                }
            }
        }
        refresh();
    }

    private void rebuild() {
        if (monthPager == null) return;
        // Row heights go first so new pages measure at the new size.
        monthPager.setItemHeight(calendarItemHeight);
        weekPager.setItemHeight(calendarItemHeight);
        monthAdapter = new CalendarPagerAdapter(this, monthPages(), true);
        weekAdapter = new CalendarPagerAdapter(this, weekPages(), false);
        monthPager.setAdapter(monthAdapter);
        weekPager.setAdapter(weekAdapter);
        // Must follow setAdapter, since setCurrentItem works within the new adapter's page count.
        showSelected(false);
    }

    private List<List<Calendar>> monthPages() {
        List<List<Calendar>> pages = new ArrayList<>();
        java.util.Calendar cursor = javaDay(minDate);
        // Each month page is keyed by its 1st, so stepping by whole months never skips a short
        // month; maxDate's month is the last page because its 1st is not after maxDate.
        cursor.set(java.util.Calendar.DAY_OF_MONTH, 1);
        java.util.Calendar end = javaDay(maxDate);
        while (!cursor.after(end)) {
            int month = cursor.get(java.util.Calendar.MONTH);
            java.util.Calendar day = (java.util.Calendar) cursor.clone();
            backToWeekStart(day);
            // Six rows of seven: the worst case, a 31-day month opening six days after the week
            // start, needs 6 + 31 = 37 cells.
            List<Calendar> items = new ArrayList<>(42);
            for (int i = 0; i < 42; i++) {
                Calendar item = dayOf(day);
                item.setCurrentMonth(day.get(java.util.Calendar.MONTH) == month);
                items.add(item);
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            pages.add(items);
            cursor.add(java.util.Calendar.MONTH, 1);
        }
        return pages;
    }

    private List<List<Calendar>> weekPages() {
        List<List<Calendar>> pages = new ArrayList<>();
        java.util.Calendar cursor = javaDay(minDate);
        // Runs from the week holding minDate to the week holding maxDate; every day is flagged
        // in-month, so firstInMonth returns a week's first day.
        backToWeekStart(cursor);
        java.util.Calendar end = javaDay(maxDate);
        while (!cursor.after(end)) {
            List<Calendar> items = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                Calendar item = dayOf(cursor);
                item.setCurrentMonth(true);
                items.add(item);
                cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            pages.add(items);
        }
        return pages;
    }

    private void backToWeekStart(java.util.Calendar day) {
        // The + 7 keeps the step non-negative: a Wednesday (4) with a Monday start (2) gives (4 -
        // 2 + 7) % 7 = 2, with a Sunday start (1) gives 3.
        int back = (day.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        day.add(java.util.Calendar.DAY_OF_MONTH, -back);
    }

    private static Calendar firstInMonth(List<Calendar> page) {
        for (Calendar day : page) {
            if (day.isCurrentMonth()) return day;
        }
        // Not reached for pages built here, which each hold an in-month day.
        return page.get(0);
    }

    private static Calendar dayOf(java.util.Calendar c) {
        Calendar day = Calendar.of(c);
        // Today is fixed when pages are built, so the mark stays put past midnight until the next
        // rebuild.
        day.setCurrentDay(day.equals(Calendar.of(java.util.Calendar.getInstance())));
        return day;
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        return day;
    }

    private static java.util.Calendar javaDay(Calendar day) {
        // clear() zeroes the time fields, so after() compares dates alone; the lenient default
        // rolls over out-of-range parts, e.g. month 13 of 2020 becomes January 2021.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return c;
    }
}
