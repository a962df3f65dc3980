/*
 * Loads one questionnaire's content with a GET issued from the constructor and parses it into a
 * QuestionnaireInfo. The session id is stored for getRequestHeaders, which sends it as a cookie
 * together with a user agent from HttpUtil and a wildcard accept header. onParserBody reads only
 * the nested "questionnaire" object and returns null without it. onRequestSuccess casts what it
 * receives to QuestionnaireInfo for the callback.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireInfoRequest extends BaseRequest2<QuestionnaireInfo> implements RequestListener {

    private final String sessionId;

    public QuestionnaireInfoRequest(String questionnaireid, String sessionId, CCRequestCallback<QuestionnaireInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        HashMap params = new HashMap<>();
        // Query keys here are the camel-case "questionnaireId" and "sessionId", while the
        // statistics request uses all-lowercase keys; each is added only when non-empty.
        if (!TextUtils.isEmpty(questionnaireid)) {
            params.put("questionnaireId", questionnaireid);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        onGet("https://quiz.service.example/api/questionnaire/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        // The cookie name is the lowercase "sessionid" here, unlike the practice requests'
        // "sessionId"; a null id is written as "sessionid=null".
        headerMap.put("Cookie", "sessionid=" + sessionId);
        headerMap.put("user-agent", HttpUtil.getUserAgent());
        headerMap.put("accept", "*/*");
        return headerMap;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        if (jsonObject.has("questionnaire")) {
            JSONObject questionnaireJson = jsonObject.getJSONObject("questionnaire");
            QuestionnaireInfo info = new QuestionnaireInfo(questionnaireJson);
            return info;
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object object) {
        this.callback.onSuccess((QuestionnaireInfo) object);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        this.callback.onFailure(code, msg);
    }
}
