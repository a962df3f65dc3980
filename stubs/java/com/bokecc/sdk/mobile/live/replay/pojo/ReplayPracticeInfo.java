// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) ReplayPracticeInfo: one in-class quiz of a
// replay with its ranking and statistics, sent by the CC service.
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

public class ReplayPracticeInfo {
    private PracticeRankInfo rankInfo;
    private PracticeStatisInfo statisInfo;
    private ReplayPracticeInfoBase replayPracticeInfoBase;

    public ReplayPracticeInfo() {
    }

    public ReplayPracticeInfo(PracticeRankInfo rankInfo, PracticeStatisInfo statisInfo) {
        this.rankInfo = rankInfo;
        this.statisInfo = statisInfo;
    }

    public PracticeRankInfo getRankInfo() {
        return rankInfo;
    }

    public PracticeStatisInfo getStatisInfo() {
        return statisInfo;
    }

    public void setRankInfo(PracticeRankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setStatisInfo(PracticeStatisInfo statisInfo) {
        this.statisInfo = statisInfo;
    }

    public ReplayPracticeInfoBase getReplayPracticeInfoBase() {
        return replayPracticeInfoBase;
    }

    public void setReplayPracticeInfoBase(ReplayPracticeInfoBase replayPracticeInfoBase) {
        this.replayPracticeInfoBase = replayPracticeInfoBase;
    }

    /** The quiz's own entry ("base" in the replay's practice list): its id. */
    public static class ReplayPracticeInfoBase {
        private final String id;

        public ReplayPracticeInfoBase(org.json.JSONObject json) {
            id = json == null ? null : json.optString("id");
        }

        public String getId() {
            return id;
        }
    }
}
