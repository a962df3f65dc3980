// Stand-in for DanmakuFlameMaster (master.flame.danmaku) BaseDanmaku: one bullet comment and how it looks.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int borderColor;
    private long time;

    /**
     * The library's BaseDanmaku is abstract; comments come from
     * DanmakuFactory.createDanmaku(type).
     */
    public BaseDanmaku(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
