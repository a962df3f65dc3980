// Stand-in for ijkplayer's native player (tv.danmaku.ijk.media.player.IjkMediaPlayer). A player is a
// device: this one decodes and sounds nothing. It keeps the data source, options, speed and listeners
// it is given. Preparing opens the source off the main thread: one that answers (a file that exists, a
// URL that answers 200) is reported prepared, with its duration when it is a WAV (data size / byte
// rate; otherwise 0); one that does not answer reports an error. Once prepared it plays on the clock:
// start/pause/seek/speed move its position, and it completes at the end of a known duration.
// Listeners hear on the main looper.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** What ijkplayer reports for a source it cannot open. */
    public static final int MEDIA_ERROR_UNSUPPORTED = -10000;

    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private float speed = 1.0f;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean prepared;
    private boolean playing;
    private long duration;
    /** Where playing (re)started, and when on the clock. */
    private long position;
    private long startedAt;
    private final Runnable completion = () -> {
        settle(duration, false);
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    };

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setDataSource(String path) throws java.io.IOException {
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /** Opens the source off the main thread; the prepared or error listener hears on the main looper. */
    @Override
    public void prepareAsync() {
        final String path = dataSource;
        new Thread(() -> {
            long length = -1;
            try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
                length = wavDuration(new DataInputStream(in));
            } catch (Exception e) {
                // unopenable: length stays -1
            }
            final long known = length;
            main.post(() -> {
                if (!java.util.Objects.equals(path, dataSource)) return;
                if (known < 0) {
                    if (onErrorListener != null) onErrorListener.onError(this, MEDIA_ERROR_UNSUPPORTED, 0);
                    return;
                }
                duration = known;
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(this);
            });
        }).start();
    }

    /** A WAV's length in ms (its data chunk's size over the fmt chunk's byte rate); 0 for anything else. */
    private static long wavDuration(DataInputStream in) throws java.io.IOException {
        byte[] head = new byte[12];
        in.readFully(head);
        if (!new String(head, 0, 4).equals("RIFF") || !new String(head, 8, 4).equals("WAVE")) return 0;
        long byteRate = 0;
        while (true) {
            byte[] chunk = new byte[8];
            in.readFully(chunk);
            ByteBuffer b = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
            long size = b.getInt(4) & 0xffffffffL;
            String id = new String(chunk, 0, 4);
            if (id.equals("data")) return byteRate == 0 ? 0 : size * 1000 / byteRate;
            byte[] body = new byte[(int) size];
            in.readFully(body);
            if (id.equals("fmt ")) byteRate = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getInt(8) & 0xffffffffL;
        }
    }

    /** Plays from [at] (or holds there), completing at the end of a known duration. */
    private void settle(long at, boolean play) {
        position = at;
        startedAt = SystemClock.uptimeMillis();
        playing = play;
        main.removeCallbacks(completion);
        if (play && duration > 0) main.postDelayed(completion, (long) ((duration - at) / speed));
    }

    /** Only a prepared source plays. */
    @Override
    public void start() {
        if (prepared) settle(getCurrentPosition(), true);
    }

    @Override
    public void stop() {
        settle(getCurrentPosition(), false);
        prepared = false;
    }

    @Override
    public void pause() {
        settle(getCurrentPosition(), false);
    }

    @Override
    public void seekTo(long msec) {
        settle(msec, playing);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return position;
        long at = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(at, duration) : at;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setSpeed(float speed) {
        long at = getCurrentPosition();
        this.speed = speed;
        settle(at, playing);
    }

    public float getSpeed(float defaultSpeed) {
        return speed;
    }

    public long getTcpSpeed() {
        return 0L;
    }

    @Override
    public void reset() {
        dataSource = null;
        prepared = false;
        duration = 0;
        settle(0, false);
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
