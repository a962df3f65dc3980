// Stand-in for FlycoTabLayout (com.flyco.tablayout) SlidingTabLayout: a scrollable row of text tabs with
// an underline under the selected one. Titles come from a ViewPager's page titles
// or from setmTitles; tapping a tab selects it (and its page) and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int TEXT_SELECT_COLOR = 0xFF333333;
    private static final int TEXT_UNSELECT_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF3A7BF6;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> titles = new ArrayList<>();
    private androidx.viewpager.widget.ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private boolean tabSpaceEqual;
    private float tabPaddingPx;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are ignored in this stub, so tab colours, text size and the indicator are
     * fixed in code; FlycoTabLayout reads its own tl_ attributes from the layout to set them.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
        tabPaddingPx = dp(20);
    }

    public void setViewPager(androidx.viewpager.widget.ViewPager vp) {
        viewPager = vp;
        List<String> pageTitles = new ArrayList<>();
        androidx.viewpager.widget.PagerAdapter adapter = vp.getAdapter();
        // A pager with no adapter gives an empty row of tabs in this stub, while FlycoTabLayout
        // throws IllegalStateException when the ViewPager or its adapter is null.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            pageTitles.add(title == null ? "" : title.toString());
        }
        vp.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        setTitles(pageTitles, vp.getCurrentItem());
    }

    public void setmTitles(List<String> titles) {
        setTitles(titles, Math.min(currentTab, Math.max(titles.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateSelection(currentTab);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        rebuildTabs();
    }

    /** Horizontal padding of each tab, in dp. */
    public void setTabPadding(float tabPadding) {
        tabPaddingPx = dp(tabPadding);
        rebuildTabs();
    }

    private void setTitles(List<String> newTitles, int selected) {
        titles.clear();
        titles.addAll(newTitles);
        currentTab = selected;
        rebuildTabs();
    }

    private void rebuildTabs() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding((int) tabPaddingPx, 0, (int) tabPaddingPx, 0);
            tab.setOnClickListener(v -> onTabClick(position));
            LinearLayout.LayoutParams params = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        updateSelection(currentTab);
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float indicatorWidth = dp(16);
        float left = tab.getLeft() + (tab.getWidth() - indicatorWidth) / 2f;
        float bottom = getHeight() - dp(2);
        canvas.drawRoundRect(left, bottom - dp(3), left + indicatorWidth, bottom, dp(2), dp(2), indicatorPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
