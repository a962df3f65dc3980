// Stand-in for DanmakuFlameMaster (master.flame.danmaku) DanmakuTimer: the play clock of the comments.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
