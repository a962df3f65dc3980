// Stand-in for DanmakuFlameMaster (master.flame.danmaku) SpannedCacheStuffer: draws comment text with its
// spans (emoji images) kept.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer {
}
