// Stand-in for DanmakuFlameMaster (master.flame.danmaku) DanmakuView: a view that scrolls the comments added to it
// right to left across its top lines, on its own clock.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    /** How long a comment takes to cross the view at speed factor 1. */
    private static final long CROSS_MILLIS = 4000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> items = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared;
    private boolean paused = true;
    private long clockBase;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Calls prepared() at once on the caller's thread and never shows the parsed comments, while
     * the library prepares on its draw handler, reports later and plays them.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setConfig(config).getDanmakus();
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Does nothing here, while the library draws a frame-rate readout.
     */
    public void showFPS(boolean show) {
    }

    /**
     * Ignored here, while the library then caches rendered comments.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        clockBase = SystemClock.uptimeMillis();
        paused = false;
        invalidate();
    }

    public void pause() {
        if (!paused) {
            pausedAt = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            clockBase = SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void release() {
        prepared = false;
        paused = true;
        items.clear();
    }

    /** The overlay's clock in milliseconds since start. */
    public long getCurrentTime() {
        return paused ? pausedAt : SystemClock.uptimeMillis() - clockBase;
    }

    public void addDanmaku(BaseDanmaku item) {
        items.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        long cross = (long) (CROSS_MILLIS / Math.max(config.scrollSpeedFactor, 0.1f));
        Integer maxLines = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        int lines = maxLines == null || maxLines <= 0 ? 5 : maxLines;
        int shown = 0;
        // Every comment scrolls right to left here, whatever its type, while the library also
        // shows fixed top and bottom comments.
        for (int i = items.size() - 1; i >= 0; i--) {
            BaseDanmaku item = items.get(i);
            long age = now - item.getTime();
            if (age > cross) {
                items.remove(i);
                continue;
            }
            if (age < 0 || item.text == null) {
                continue;
            }
            paint.setTextSize(item.textSize * config.scaleTextSize);
            paint.setColor(item.textColor);
            float textWidth = paint.measureText(item.text, 0, item.text.length());
            float x = getWidth() - (getWidth() + textWidth) * age / cross;
            float y = (shown % lines + 1) * (paint.getTextSize() + item.padding * 2);
            canvas.drawText(item.text, 0, item.text.length(), x + item.padding, y, paint);
            shown++;
        }
        if (!paused && !items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
