// Stand-in for the CC live SDK's LotteryAction (com.bokecc.sdk.mobile.live.pojo): a lottery step in a room,
// built from the lottery request's JSON. There is no live room here, so none arrives.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class LotteryAction {
    private final JSONObject json;

    public LotteryAction(JSONObject json) {
        this.json = json;
    }
}
