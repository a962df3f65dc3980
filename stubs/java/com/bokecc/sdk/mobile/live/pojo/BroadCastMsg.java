// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) BroadCastMsg: a room broadcast (system message) the
// live room's socket hands to chat listeners, read from its JSON ("id", "content", "time").
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class BroadCastMsg {
    private String id;
    private String content;
    private int time;

    public BroadCastMsg() {
    }

    public BroadCastMsg(JSONObject json) {
        id = json.optString("id");
        content = json.optString("content");
        time = json.optInt("time");
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }
}
