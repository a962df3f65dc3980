// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) ReplayQualityinfo: one picture quality of a
// replay, sent by the CC service; only passed along by the callers.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayQualityinfo {
}
