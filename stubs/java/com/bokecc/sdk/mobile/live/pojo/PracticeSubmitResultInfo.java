// Stand-in for the CC live SDK's practice submit result (com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo), built by the in-tree
// request from the service's JSON; keeps the id it names.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class PracticeSubmitResultInfo {
    private String id;

    public PracticeSubmitResultInfo(JSONObject json) {
        id = json.optString("id");
    }

    public String getId() {
        return id;
    }
}
