// Stand-in for DanmakuFlameMaster (master.flame.danmaku) IDanmakus: a set of comments.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    void addItem(BaseDanmaku item);
}
