// Stand-in for DanmakuFlameMaster (master.flame.danmaku) IDisplayer: the surface comments are drawn on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 1;

    float getDensity();
}
