// Stand-in for the CC live SDK's practice (quiz) as published (com.bokecc.sdk.mobile.live.pojo.PracticeInfo), built by the in-tree
// request from the service's JSON; keeps the id it names.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class PracticeInfo {
    private String id;
    private long serverTime;
    private int isExist;

    public PracticeInfo(JSONObject json) {
        id = json.optString("id");
    }

    public String getId() {
        return id;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
