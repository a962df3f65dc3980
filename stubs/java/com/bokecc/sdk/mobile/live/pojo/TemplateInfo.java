// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) TemplateInfo: the room template of a login;
// its Q&A and chat switches, read from the template JSON ("qaView", "chatView": "0" turns one off), which the
// in-tree socket handlers check.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class TemplateInfo {
    private String qaView;
    private String chatView;

    public TemplateInfo() {
    }

    public TemplateInfo(JSONObject json) {
        qaView = json.optString("qaView");
        chatView = json.optString("chatView");
    }

    public String getQaView() {
        return qaView;
    }

    public boolean hasChat() {
        return !"0".equals(chatView);
    }
}
