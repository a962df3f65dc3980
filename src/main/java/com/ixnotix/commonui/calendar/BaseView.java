/*
 * Lays the page's days out as a seven-column grid. setup stores the delegate and the day list,
 * sizes the text paints and row height from the delegate, and requests layout. onMeasure makes the
 * view as tall as its full rows, and onDraw computes the cell width, copies any scheme from the
 * delegate onto each day, and hands each cell's origin to the subclass's drawDay. Touches map the
 * up position back to a cell and report that day to the delegate. setup must run before anything
 * is drawn or any touch is handled.
 */
package com.ixnotix.commonui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Common part of MonthView and WeekView: the paints and cell metrics subclasses draw with, the
 * days of the page, and tap handling. Drawing order per day: selection, scheme mark, text.
 */
public abstract class BaseView extends View {
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the selection background. The five text paints are centre-aligned, so subclasses pass
     * the cell's centre x when drawing text.
     */
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    /** Text baseline measured from the top of a row. */
    protected float mTextBaseLine;

    /**
     * Set by setup. While it is null, drawing and touch handling do nothing.
     */
    CalendarView mDelegate;
    List<Calendar> mItems;

    public BaseView(Context context) {
        super(context);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
        }
        mCurMonthTextPaint.setColor(0xFF333333);
        mSchemeTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(0xFFCCCCCC);
        mCurDayTextPaint.setColor(0xFFFF8300);
        mSelectTextPaint.setColor(Color.WHITE);
        mSelectedPaint.setColor(0xFFFF8300);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarView delegate, List<Calendar> items) {
        mDelegate = delegate;
        mItems = items;
        float textSize = delegate.getDayTextSize();
        // All five text paints take one size, so the baseline measured from a single paint holds
        // for all of them.
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            paint.setTextSize(textSize);
        }
        mSelectTextPaint.setColor(delegate.getSelectedTextColor());
        mItemHeight = delegate.getCalendarItemHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // ascent is negative. With a row height of 100, ascent -30 and descent 8, the baseline is
        // 50 + 11 = 61.
        mTextBaseLine = mItemHeight / 2f - (metrics.descent + metrics.ascent) / 2f;
        requestLayout();
        invalidate();
    }

    int rows() {
        // Integer division drops a partial row: 40 items give 5 rows of height.
        return mItems == null ? 0 : mItems.size() / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; the height is always rows times item height, which is 0
        // before setup.
        setMeasuredDimension(width, rows() * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null || mDelegate == null) return;
        // Integer division leaves the remainder unused at the right: a width of 1082 gives 154px
        // cells and 4px to spare.
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        Calendar selected = mDelegate.getSelectedCalendar();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            Calendar scheme = mDelegate.getScheme(day);
            boolean hasScheme = scheme != null;
            if (hasScheme) {
                // Writes the scheme onto the day object itself, so the day in mItems keeps it
                // after this frame.
                day.setSchemeColor(scheme.getSchemeColor());
                day.setScheme(scheme.getScheme());
            }
            // Selection is decided by Calendar.equals, not by identity.
            boolean isSelected = day.equals(selected);
            drawDay(canvas, day, (i % 7) * mItemWidth, (i / 7) * mItemHeight, hasScheme, isSelected);
        }
    }

    /** Called before each drawing pass, once the cell size is known. */
    protected void onPreviewHook() {
    }

    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems == null || mDelegate == null || mItemWidth == 0 || mItemHeight == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Math.min folds taps in the leftover strip at the right edge into the last column.
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + column;
            // Taps below the last day fall outside the list and are dropped.
            if (index >= 0 && index < mItems.size()) {
                mDelegate.onDayClicked(mItems.get(index));
                performClick();
            }
        }
        // Once set up, every event is consumed so that the up arrives here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
