// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) TemplateInfo: the room template of a login;
// its Q&A, chat and document switches, read from the template JSON ("qaView", "chatView", "docView": "0" turns one
// off), which the in-tree socket handlers and the live screen check.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class TemplateInfo {
    private String qaView;
    private String chatView;
    private String docView;

    public TemplateInfo() {
    }

    public TemplateInfo(JSONObject json) {
        qaView = json.optString("qaView");
        chatView = json.optString("chatView");
        docView = json.optString("docView");
    }

    public String getQaView() {
        return qaView;
    }

    public boolean hasChat() {
        return !"0".equals(chatView);
    }

    public boolean hasDoc() {
        return !"0".equals(docView);
    }
}
