// Stand-in for the CC live SDK's questionnaire statistics (com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo), built by the in-tree
// request from the service's JSON; keeps the id it names.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireStatisInfo {
    private String id;

    public QuestionnaireStatisInfo(JSONObject json) {
        id = json.optString("id");
    }

    public String getId() {
        return id;
    }
}
