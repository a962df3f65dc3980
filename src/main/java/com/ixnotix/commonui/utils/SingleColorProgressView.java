/*
 * Draws a rounded track across the whole view and, over it, a rounded bar whose width is the
 * progress fraction of the view width. Both setters clamp progress to 0..1 and invalidate, so the
 * next draw shows the new value.
 */
package com.ixnotix.commonui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar in one colour over a light track, with round ends. Progress is a
 * fraction from 0 to 1.
 */
public class SingleColorProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public SingleColorProgressView(Context context) {
        this(context, null);
    }

    public SingleColorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleColorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#FFEEEEEE"));
        progressPaint.setColor(Color.parseColor("#FFFF8300"));
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the fraction done; values outside 0..1 are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** Sets the progress as a percentage, 0 to 100. */
    public void setProgress(int percent) {
        // Float division: 50 gives 0.5, and 150 gives 1.5, which the float setter clamps to 1.
        setProgress(percent / 100f);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0f) {
            // The same rect is reused for the bar; a width of 200 px at progress 0.25 gives a bar
            // 50 px wide, drawn from the left edge.
            rect.set(0, 0, getWidth() * progress, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
