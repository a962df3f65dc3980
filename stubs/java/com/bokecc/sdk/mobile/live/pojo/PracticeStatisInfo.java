// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) PracticeStatisInfo: part of a quiz result sent by the CC
// service, built by the in-tree request from its JSON; only passed along and logged by the callers.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class PracticeStatisInfo {
    public PracticeStatisInfo() {
    }

    public PracticeStatisInfo(JSONObject json) {
    }
}
