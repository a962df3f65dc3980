// Stand-in for the CC live SDK's BroadCastAction (com.bokecc.sdk.mobile.live.pojo): an action the room takes on a
// broadcast it sent, read from its JSON ("id" of the broadcast, "action": 1 when the room deleted it).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class BroadCastAction {
    private String id;
    private int action;

    public BroadCastAction(JSONObject json) {
        id = json.optString("id");
        action = json.optInt("action");
    }

    public String getId() {
        return id;
    }

    public int getAction() {
        return action;
    }
}
