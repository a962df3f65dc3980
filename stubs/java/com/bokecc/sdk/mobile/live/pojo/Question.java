// Stand-in for the CC live SDK's Q&A question (com.bokecc.sdk.mobile.live.pojo.Question), read from the "question"
// socket event's JSON as the in-tree QaEventHandler builds it: {"value":{"id","content",...}}.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class Question {
    private final String id;
    private final String content;

    public Question(JSONObject json) throws JSONException {
        JSONObject value = json.getJSONObject("value");
        id = value.getString("id");
        content = value.getString("content");
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
