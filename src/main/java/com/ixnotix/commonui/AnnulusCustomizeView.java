/*
 * Draws a progress ring centred in the largest square that fits the view: a full track circle,
 * then an arc over it starting at the top, then the percentage text centred on both axes.
 * setProgress clamps its input and invalidates, so onDraw only sees 0 to 100. The paints are
 * configured once in the constructor, with stroke and text sizes scaled by the screen density.
 */
package com.ixnotix.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a percentage: a light full circle with an arc for the progress (0 to 100) drawn
 * clockwise from the top, and the percentage in the centre.
 */
public class AnnulusCustomizeView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every frame, so onDraw allocates no rectangle.
     */
    private final RectF oval = new RectF();
    private int progress;

    public AnnulusCustomizeView(Context context) {
        this(context, null);
    }

    public AnnulusCustomizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnulusCustomizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // 6dp works out to 18px at density 3. Both rings share this width, and onDraw insets the
        // oval by half of it.
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.parseColor("#FFEEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        // The round cap rounds both ends of the progress arc.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFF8300"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.parseColor("#FF333333"));
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the percentage; values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the stroke, which is drawn centred on the oval's
        // edge, inside the square. For a 200x100 view with an 18px stroke: size is 100, left is 50
        // + 9 = 59, top is 9, and the oval spans 59..141 by 9..91.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // An angle of -90 is the top of the circle, and a positive sweep runs clockwise, so
        // progress 25 sweeps 90 degrees to the right-hand side.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs' vertical middle sits on the view's centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
