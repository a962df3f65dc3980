// Stand-in for the CC live SDK's Q&A answer (com.bokecc.sdk.mobile.live.pojo.Answer), read from the whole "answer"
// socket event as the in-tree QaEventHandler passes it: {"value":{"questionId","content","userName","isPrivate",...}}.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class Answer {
    private final String questionId;
    private final String content;

    public Answer(JSONObject json) throws JSONException {
        JSONObject value = json.getJSONObject("value");
        questionId = value.getString("questionId");
        content = value.getString("content");
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }
}
