/*
 * Serves the pages of one calendar pager from a fixed list of day lists built by CalendarView.
 * Each position maps to one list; a page is made on demand as a MyMonthView or MyWeekView, set up
 * with the owning view and that list, then added to the container.
 */
package com.ixnotix.commonui.calendar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a calendar pager: one day list per page, drawn by a month or week view.
 */
class CalendarPagerAdapter extends PagerAdapter {
    private final CalendarView delegate;
    private final List<List<Calendar>> pages;
    /**
     * True makes month page views, false week page views; CalendarView builds new adapters on each
     * rebuild instead of changing these fields.
     */
    private final boolean month;

    CalendarPagerAdapter(CalendarView delegate, List<List<Calendar>> pages, boolean month) {
        this.delegate = delegate;
        this.pages = pages;
        this.month = month;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    List<Calendar> getPage(int position) {
        return pages.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseView view = month ? new MyMonthView(container.getContext()) : new MyWeekView(container.getContext());
        view.setup(delegate, pages.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so a plain identity check matches a view
        // to its page.
        return view == object;
    }
}
