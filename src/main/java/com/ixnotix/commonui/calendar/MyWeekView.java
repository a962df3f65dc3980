/*
 * Draws each day cell of a single-row week strip: a filled primary-colored circle behind the
 * selected day, a small dot in the scheme's own color under scheme days, and the day number,
 * replaced by a fixed label when the date is today. Cells are offset horizontally by x only.
 * Vertical positions come from mItemHeight and mTextBaseLine because the strip has one row. Today
 * is found by comparing day-resolution strings from formatDate.
 */
package com.ixnotix.commonui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.ixnotix.commonui.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyWeekView extends WeekView {
    private Paint mSchemeBasicPaint = new Paint();
    private int mPadding;
    private int mW, mH;

    /**
     * White, set on the shared selected-text paint before each selected label is drawn.
     */
    private final int selectTextColor;

    public MyWeekView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);

        selectTextColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy =mItemHeight / 2;
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Color is resolved on every draw here, not cached as in the month view.
        mSelectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        canvas.drawCircle(cx, cy, dipToPx(this.getContext(), 18), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        // Dot of radius 2dp centered 7dp below the text baseline, so it sits under the day number.
        canvas.drawCircle(cx, mTextBaseLine + 0 + dipToPx(getContext(), 7), dipToPx(getContext(), 2), mSchemeBasicPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        String mTime = formatDate(calendar.getTimeInMillis());
        String timeString = formatDate(System.currentTimeMillis());
        String timeText = "";
        if (mTime.equals(timeString)) {
            timeText = "今";
        } else {
            timeText = String.valueOf(calendar.getDay());
        }

        if (isSelected) {
            mSelectTextPaint.setColor(selectTextColor);
            canvas.drawText(timeText,
                    cx,
                    mTextBaseLine+0,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // Today keeps the current-day paint. Other scheme days use the scheme paint in the
            // shown month and the current-month paint outside it.
            canvas.drawText(timeText, cx,
                    mTextBaseLine+0,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mCurMonthTextPaint);

        } else {
            // Unmarked, unselected days all use the current-month paint, today included.
            canvas.drawText(timeText, cx,
                    mTextBaseLine+0,
                    mCurMonthTextPaint);
        }
    }

    @Override
    protected void onPreviewHook() {
    }

    private int dipToPx(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same day-resolution format as the month view. A null time is caught on unboxing and returns
     * the fallback label.
     */
    private String formatDate(Long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String data = "";
        try {
            Date date = new Date(time);
            data = format.format(time);
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
        return data;
    }
}
