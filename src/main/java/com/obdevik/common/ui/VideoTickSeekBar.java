/*
 * Draws a horizontal video progress bar as a custom view: a background track, a secondary bar set
 * as a percent, a played bar ending at the thumb, optional marker images at hotspot positions, and
 * a round thumb on top. The track runs from half the view height to the width minus half the
 * height, so every position mapping scales by width minus height and adds half the height, which
 * keeps the thumb circle inside the view at both ends. Playback updates arrive through
 * setProgress, which is ignored while a finger is down. When seeking is enabled, touches move the
 * thumb, and the release reports a 0 to 1 ratio to the listener. The thumb's x coordinate,
 * thumbStart, is the state shared by touch handling, setProgress and drawing.
 */
package com.obdevik.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.obdevik.iqh_common_module.R;

import java.util.ArrayList;
import java.util.List;

public class VideoTickSeekBar extends View {

    /**
     * Seeking is off until setCanSeek(true); while off, onTouchEvent returns false so the touch is
     * left to other views.
     */
    private boolean isCanSeek = false;

    private int backgroundColor;
    private int secondProgressColor;
    private int progressColor;
    private int thumbColor;
    private int thumbSmallColor;
    private int hotSpotColor;
    /**
     * Pixel offset from a hotspot's center to the left edge of its marker image; the hit zone in
     * isHotSpotClicked reaches three times this on each side.
     */
    private float hotspotWidth = 10;
    private int progress = 0;
    /**
     * Percent of the track, 0 to 100, filled by the secondary bar.
     */
    private int secondProgress = 0;
    private int max = 0;
    /**
     * Width in pixels that oversized marker images are scaled to; half of it also lifts each
     * marker above the bar's top edge.
     */
    private int mTickMarksSize = 20;
    /**
     * Set together with currentHotPosition when isHotSpotClicked finds a marker under the finger.
     */
    private HotSpot clickedHotSpot;

    private Paint backgroundPaint;
    private Paint secondProgressPaint;
    private Paint thumbPaint;
    private Paint thumbSmallPaint;
    private Paint hotSpotPaint;
    private Paint progressPaint;
    private boolean isHotspotShown = false;

    private OnSeekBarChangeListener onSeekBarChangeListener;

    private boolean isTouch = false;
    private final List<HotSpot> hotspotList = new ArrayList<>();

    private int currentHotPosition = -1;
    /**
     * Minus one means no duration has been given, and ACTION_DOWN then skips onStartTrackingTouch.
     */
    private long duration = -1;
    /**
     * Set during a drag to duration times the drag ratio, e.g. duration 120000 at ratio 0.25 gives
     * 30000.
     */
    private long currentDuration;

    /**
     * Reused for each rounded bar in drawProgress, so no rectangle is allocated per bar.
     */
    private RectF rectF = new RectF();
    private float radius = 6;
    private final Context mContext;

    public void setHotspotShown(boolean hotspotShown) {
        isHotspotShown = hotspotShown;
        invalidate();
    }

    /**
     * Takes effect on the next redraw, since no invalidate is requested here; drawProgress reads
     * the value as a percent.
     */
    public void setSecondaryProgress(int secondProgress) {
        this.secondProgress = secondProgress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * setProgress overwrites this value with its own max argument.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isCanSeek) {
            return false;
        }
        // The finger x is kept apart from thumbStart until after the switch, so the ratios below
        // use the thumb position left by the previous event.
        currentThumbStart = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                if (onSeekBarChangeListener != null && duration != -1L) {
                    onSeekBarChangeListener.onStartTrackingTouch(this);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouch) {
                    return false;
                }
                // Maps the thumb x to a fraction of the track: with width 500 and height 40 the
                // track runs from 20 to 480, so x 250 gives 230 / 460 = 0.5; values above 1 are
                // cut to 1.
                float ratio = (thumbStart - (getHeight() >> 1)) / (getWidth() - (getHeight()));
                if (ratio > 1) {
                    ratio = 1;
                }
                currentDuration = (long) (duration * ratio);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (!isTouch) {
                    return false;
                }
                // Cleared before notifying, so setProgress calls made from the listener are no
                // longer dropped.
                isTouch = false;

                if (onSeekBarChangeListener != null) {
                    float ratioEndTouch = (thumbStart - (getHeight() >> 1)) / (getWidth() - (getHeight()));
                    if (ratioEndTouch > 1) {
                        ratioEndTouch = 1;
                    }

                    onSeekBarChangeListener.onStopTrackingTouch(this, ratioEndTouch);
                }

                break;
            // Other actions return without moving the thumb or redrawing.
            default:
                return false;
        }
        // Only handled actions reach this point; the finger x becomes the thumb position and is
        // clamped to the track before the redraw.
        thumbStart = currentThumbStart;
        processThumbStart();

        invalidate();
        return true;
    }

    /**
     * Finds the first hotspot whose center lies within three hotspot widths of the finger x, then
     * snaps the finger x to that center and records the hotspot and its index. With hotspotWidth
     * 10, a center at 135 accepts x strictly between 105 and 165.
     */
    private boolean isHotSpotClicked() {
        for (int i = 0; i < hotspotList.size(); i++) {
            float startX = hotspotList.get(i).getHotspotPercent() * (getWidth() - (getHeight())) + (getHeight() >> 1);
            if (currentThumbStart > (startX - (hotspotWidth * 3)) && currentThumbStart < (startX + (hotspotWidth * 3))) {
                clickedHotSpot = hotspotList.get(i);
                currentThumbStart = startX;
                currentHotPosition = i;
                return true;
            }
        }
        return false;
    }

    private float currentThumbStart;
    /**
     * Center x of the thumb in pixels, where the played bar ends; zero or less means no position
     * has been set.
     */
    float thumbStart = 0;

    public VideoTickSeekBar(Context context) {
        this(context, null);
    }

    public VideoTickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, reading XML attributes before building the paints that use those
     * colors.
     */
    public VideoTickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without XML attributes every color field stays 0, which is a fully transparent paint
        // color, and hotspotWidth keeps its field value of 10.
        if (attrs == null) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VideoTickSeekBar);

        backgroundColor = array.getColor(R.styleable.VideoTickSeekBar_progressBackgroundColor,
                0xff999999);
        progressColor = array.getColor(R.styleable.VideoTickSeekBar_progressColor,
                getResources().getColor(R.color.new_primary_color));
        secondProgressColor = array.getColor(R.styleable.VideoTickSeekBar_secondProgressColor,
                0xff999999);
        thumbColor = array.getColor(R.styleable.VideoTickSeekBar_thumbColor,
                0xffffffff);
        thumbSmallColor = array.getColor(R.styleable.VideoTickSeekBar_thumbSmallColor,
                getResources().getColor(R.color.new_primary_color));
        hotSpotColor = array.getColor(R.styleable.VideoTickSeekBar_hotspotColor,
                getResources().getColor(R.color.new_primary_color));
        hotspotWidth = array.getDimension(R.styleable.VideoTickSeekBar_hotspotWith, 10);

        // A TypedArray must be recycled once read and must not be used afterwards.
        array.recycle();
    }

    private void initPaint() {
        // Paints are built once from the color fields, so changing a color field later does not
        // change drawing.
        backgroundPaint = getPaint(backgroundColor);
        secondProgressPaint = getPaint(secondProgressColor);
        progressPaint = getPaint(progressColor);
        thumbPaint = getPaint(thumbColor);
        thumbSmallPaint = getPaint(thumbSmallColor);
        hotSpotPaint = getPaint(hotSpotColor);
    }

    private Paint getPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Later draws cover earlier ones: the bars first, the hotspot markers over them, the thumb
        // on top.
        drawProgress(canvas);
        drawHotspot(canvas);
        drawThumb(canvas);
        canvas.save();
        canvas.restore();
    }

    /**
     * Clamps thumbStart to the track ends using integer halves; height 41 and width 500 give the
     * range 20 to 480.
     */
    private void processThumbStart() {
        int maxWidth = getWidth() - getHeight() / 2;
        int minWidth = getHeight() / 2;
        if (thumbStart > maxWidth) {
            thumbStart = maxWidth;
        } else if (thumbStart < minWidth) {
            thumbStart = minWidth;
        }
    }

    private void drawProgress(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Bars fill the middle fifth of the height: with height 40, top 16 and bottom 24.
        float baseLine = getHeightBaseLine(height);
        float startX = 0 + (height >> 1);
        float startY = 0 + baseLine;
        float endY = height - baseLine;
        // endX is the track length, not a coordinate; with width 500 and height 40, secondProgress
        // 50 ends the secondary bar at 20 + 230 = 250.
        float endX = width - height;

        float secondProgressX = startX + secondProgress * endX / 100;

        rectF.left = startX;
        rectF.top = startY;
        rectF.right = width - (height >> 1);
        rectF.bottom = endY;
        // All three bars start at the left end and are drawn background, secondary, played, so the
        // played bar shows over the others.
        canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);

        rectF.left = startX;
        rectF.top = startY;
        rectF.right = secondProgressX;
        rectF.bottom = endY;
        canvas.drawRoundRect(rectF, radius, radius, secondProgressPaint);

        rectF.left = startX;
        rectF.top = startY;
        rectF.right = thumbStart;
        rectF.bottom = endY;
        canvas.drawRoundRect(rectF, radius, radius, progressPaint);
    }

    private void drawThumb(Canvas canvas) {
        // A thumbStart of zero or less means no position is set yet, so the thumb starts at half
        // the view height, the left end of the track.
        if (thumbStart <= 0) {
            thumbStart = getHeight() >> 1;
        }

        // A pressed thumb uses half the height as radius, an idle one two fifths, plus an inner
        // dot of one fifth: 20, 16 and 8 for height 40.
        int height = canvas.getHeight();
        if (isTouch) {
            canvas.drawCircle(thumbStart, height >> 1, height >> 1, thumbPaint);
        } else {
            canvas.drawCircle(thumbStart, height >> 1, height * 2 / 5, thumbPaint);
        }
        canvas.drawCircle(thumbStart, height >> 1, height / 5, thumbSmallPaint);
    }

    private void drawHotspot(Canvas canvas) {
        if (!isHotspotShown) return;

        int height = canvas.getHeight();
        int width = canvas.getWidth();

        float baseLine = getHeightBaseLine(height);
        float startY = 0 + baseLine;
        float endY = height - baseLine;

        if (hotspotList.size() > 0) {
            for (HotSpot hotSpot : hotspotList) {

                // Same mapping as the thumb, so a hotspot and a thumb at the same fraction share
                // an x.
                float startX = hotSpot.getHotspotPercent() * (width - height) + (height >> 1);

                new RectF(startX - hotspotWidth, startY, startX + hotspotWidth, endY);

                // The marker's left edge sits hotspotWidth left of the center and its top half of
                // mTickMarksSize above the bar; getDrawBitmap rebuilds the image for each hotspot
                // on each draw.
                canvas.drawBitmap(getDrawBitmap(getResources().getDrawable(R.mipmap.ic_video_mark_point)),
                        startX - hotspotWidth,
                        startY - mTickMarksSize / 2,
                        hotSpotPaint);
            }
        }
    }

    /**
     * 获取资源图片并按照原图比例压缩
     */
    private Bitmap getDrawBitmap(Drawable res) {
        if (res == null)
            return null;
        // Images wider than 30 dp shrink to mTickMarksSize wide, keeping their aspect; narrower
        // ones keep their intrinsic size. At density 2 the limit is 60 px, so a 90 by 60 image
        // becomes 20 by 13.
        int scaleHeight;
        int scaleWidth;
        int maxWidth = SizeUtils.dp2px(30);
        if (res.getIntrinsicWidth() > maxWidth) {
            scaleWidth = mTickMarksSize;
            scaleHeight = getHeightByRatio(res, scaleWidth);
            // True only when 30 dp is fewer pixels than mTickMarksSize, that is at a density below
            // two thirds.
            if (scaleWidth > maxWidth) {
                scaleWidth = maxWidth;
                scaleHeight = getHeightByRatio(res, scaleWidth);
            }
        } else {
            scaleWidth = res.getIntrinsicWidth();
            scaleHeight = res.getIntrinsicHeight();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap throws
        // IllegalArgumentException for a width or height not above zero.
        Bitmap bitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the bitmap, so the drawable is scaled to fill it.
        res.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        res.draw(canvas);
        return bitmap;
    }

    /**
     * 根据原图的比例, 给一个宽度获得按照原图比例相对应的高度
     */
    private int getHeightByRatio(Drawable res, int width) {
        //原图宽度
        int intrinsicWidth = res.getIntrinsicWidth();
        // The float multiply avoids integer division, so width 20 against an intrinsic 90 gives
        // 0.222 rather than 0.
        float bl = width * 1.0f / intrinsicWidth;
        //原图高度
        int intrinsicHeight = res.getIntrinsicHeight();
        // Rounded to the nearest pixel: 60 times 0.222 is 13.33, which becomes 13.
        int resultHeight = Math.round(intrinsicHeight * bl);
        return resultHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size comes from View's default handling of the specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setProgress(int progress, int max) {
        // While a finger is down, playback updates are dropped so the thumb follows the finger.
        if (isTouch) return;
        this.progress = progress;
        this.max = max;
        // With width 500, height 40, progress 30 of 120: 460 * 30 / 120 + 20 = 135. The float
        // division gives Infinity or NaN for max 0 rather than throwing. Before layout, width and
        // height are 0, so thumbStart becomes 0 and drawThumb moves it to the left end.
        thumbStart = (float) (getWidth() - (getHeight())) * progress / max + (getHeight() >> 1);

        // postInvalidate may be called from threads other than the UI thread.
        postInvalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returns the first hotspot index whose position times 1000 lies within 1500 of
     * currentPosition, else -1; a hotspot at 12 matches 10500 to 13500 inclusive.
     */
    private int nearByHotspot(long currentPosition) {
        if (hotspotList != null && !hotspotList.isEmpty()) {
            for (int i = 0; i < hotspotList.size(); i++) {
                if (Math.abs((currentPosition - hotspotList.get(i).hotspotPosition * 1000)) <= 1500) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void setOnIndicatorTouchListener(OnIndicatorTouchListener onIndicatorTouchListener) {
        this.onIndicatorTouchListener = onIndicatorTouchListener;
    }

    OnIndicatorTouchListener onIndicatorTouchListener;

    /**
     * 设置热点
     */
    public void setHotSpotPosition(List<Integer> hotSpotPosition, float maxSeconds) {
        // Each call replaces all earlier hotspots.
        hotspotList.clear();
        for (int i = 0; i < hotSpotPosition.size(); i++) {
            // Fraction of the track: 30 of 120 gives 0.25, drawn at 0.25 * 460 + 20 = 135 on a 500
            // by 40 view; maxSeconds 0 gives Infinity or NaN.
            float percent = hotSpotPosition.get(i) / maxSeconds;
            hotspotList.add(new HotSpot(hotSpotPosition.get(i), percent));
        }
        // Markers are drawn only while setHotspotShown(true) is in effect.
        postInvalidate();
    }

    /**
     * No redraw is requested, so markers stay visible until the view next redraws.
     */
    public void clearHotSpots() {
        if (hotspotList != null) {
            hotspotList.clear();
        }
    }

    /**
     * Immutable pair of a hotspot's position as passed to setHotSpotPosition and its fraction of
     * the track.
     */
    private static class HotSpot {
        private final int hotspotPosition;
        private final float hotspotPercent;

        public HotSpot(int hotspotPosition, float hotspotPercent) {
            this.hotspotPosition = hotspotPosition;
            this.hotspotPercent = hotspotPercent;
        }

        public int getHotspotPosition() {
            return hotspotPosition;
        }

        public float getHotspotPercent() {
            return hotspotPercent;
        }
    }

    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(VideoTickSeekBar seekBar);

        /**
         * ratio is the thumb's fraction of the track when the finger lifts, capped at 1.
         */
        void onStopTrackingTouch(VideoTickSeekBar seekBar, float ratio);
    }

    public interface OnIndicatorTouchListener {
        void onIndicatorTouch(int position);
    }

    public void setCanSeek(boolean canSeek) {
        isCanSeek = canSeek;
    }

    public boolean isCanSeek() {
        return isCanSeek;
    }

    private float getHeightBaseLine(int height) {
        // The float divisor keeps the fraction: height 41 gives 82 / 5 = 16.4.
        return height * 2 / 5f;
    }
}
