/*
 * Draws each day cell of a month grid: a filled primary-colored circle behind the selected day, a
 * thin ring for scheme days, and the day number as text, replaced by a fixed label when the cell's
 * date is today. The selection circle and the text are both placed from the cell origin (x, y),
 * mItemWidth and mTextBaseLine, so they line up. Today is found by comparing day-resolution date
 * strings from formatDate.
 */
package com.ixnotix.commonui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;

import com.ixnotix.commonui.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyMonthView extends MonthView {
    /**
     * Reused for every scheme ring, so onDrawScheme sets color, style and stroke width on each
     * call instead of relying on the constructor's settings.
     */
    private Paint mSchemeBasicPaint = new Paint();
    private int mPadding;
    private int mW, mH;

    private final int selectedColor;

    public MyMonthView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);

        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int selectedX = x + mItemWidth / 2;
        int selectedY = y;
        String mTime = formatDate(calendar.getTimeInMillis());
        String timeString = formatDate(System.currentTimeMillis());
        String timeText = "";
        if (mTime.equals(timeString)) {
            timeText = "今";
        } else {
            timeText = String.valueOf(calendar.getDay());
        }
        Rect rect = new Rect();
        mSelectTextPaint.getTextBounds(timeText, 0, timeText.length(), rect);
        // Midpoint of the label's bounds relative to its baseline, negative because top lies above
        // the baseline; adding it centers the circle on the glyphs. For example, bounds top -30
        // and bottom 0 give -15, so baseline 60 at y 100 puts the center at 145.
        float ss = (rect.bottom + rect.top) / 2f;
        int mHeight = (int) (mTextBaseLine + selectedY + ss);

        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(selectedColor);
        // Radius 18.6dp, a little wider than the 18dp scheme ring.
        canvas.drawCircle(selectedX, mHeight, dipToPx(getContext(), 18.6f), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int selecteX = x + mItemWidth / 2;
        int selecteY = y + mItemHeight / 2;
        mSchemeBasicPaint.setColor(selectedColor);
        mSchemeBasicPaint.setStyle(Paint.Style.STROKE);
        mSchemeBasicPaint.setStrokeWidth(dipToPx(getContext(), 1));
        canvas.drawCircle(selecteX, selecteY, dipToPx(getContext(), 18), mSchemeBasicPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int toX = x + mItemWidth / 2;
        String mTime = formatDate(calendar.getTimeInMillis());
        String timeString = formatDate(System.currentTimeMillis());
        String timeText;
        if (mTime.equals(timeString)) {
            timeText = "今";
        } else {
            timeText = String.valueOf(calendar.getDay());
        }
        if (isSelected) {
            canvas.drawText(timeText,
                    toX,
                    mTextBaseLine + y,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // Unselected scheme days: today takes the current-day paint, days of the shown month
            // take the scheme paint, and days outside it take the other-month paint.
            canvas.drawText(timeText, toX,
                    mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(timeText, toX,
                    mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    private static int dipToPx(Context context, float dpi) {
        // Rounds to the nearest pixel: 18.6dp at density 3.0 gives 55.8 + 0.5 = 56.3, cast to 56.
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds a new formatter per call with the default locale and time zone. A null time fails
     * when unboxed and returns the fallback label instead of a date.
     */
    public static String formatDate(Long time) {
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
