// Stand-in for DanmakuFlameMaster (master.flame.danmaku) DrawHandler: only its callback type, through which
// a comment view reports that it is prepared, its clock, shown comments and finished frames.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
