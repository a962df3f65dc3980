// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) ReplayPracticeInfo: one in-class quiz of a
// replay with its ranking and statistics, sent by the CC service.
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

public class ReplayPracticeInfo {
    private PracticeRankInfo rankInfo;
    private PracticeStatisInfo statisInfo;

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
}
