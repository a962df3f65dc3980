// Stand-in for the CC live SDK's questionnaire (com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo), built by the in-tree
// request from the service's JSON; keeps the id it names.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireInfo {
    private String id;

    public QuestionnaireInfo(JSONObject json) {
        id = json.optString("id");
    }

    public String getId() {
        return id;
    }
}
