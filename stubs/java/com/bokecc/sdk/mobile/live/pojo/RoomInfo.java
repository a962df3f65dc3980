// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) RoomInfo: part of a login result; the room id, read from
// the room JSON ("id").
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class RoomInfo {
    private String id;

    public RoomInfo(JSONObject json) {
        id = json.optString("id");
    }

    public String getId() {
        return id;
    }
}
