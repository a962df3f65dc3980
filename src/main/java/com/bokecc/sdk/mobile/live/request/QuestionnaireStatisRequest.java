/*
 * Loads the answer statistics of a questionnaire with a GET issued from the constructor and parses
 * the reply into a QuestionnaireStatisInfo. Both ids go into the query under all-lowercase keys,
 * and only when non-empty. The stored session id is also sent as a "sessionid" cookie, with a user
 * agent and a wildcard accept header. onRequestSuccess casts what it receives to
 * QuestionnaireStatisInfo before passing it to the callback.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireStatisRequest extends BaseRequest2<QuestionnaireStatisInfo> implements RequestListener {

    private final String sessionId;

    public QuestionnaireStatisRequest(String questionnaireid, String sessionId, CCRequestCallback<QuestionnaireStatisInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        HashMap params = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionid", sessionId);
        }
        if (!TextUtils.isEmpty(questionnaireid)) {
            params.put("questionnaireid", questionnaireid);
        }
        onGet("https://quiz.service.example/api/questionnaire/statis/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headerMap = new HashMap<>();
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
        // Unlike the info request, the whole reply object goes to the constructor with no key
        // check, so this never returns null; anything the constructor throws leaves onParserBody.
        QuestionnaireStatisInfo info = new QuestionnaireStatisInfo(jsonObject);
        return info;
    }

    @Override
    public void onRequestSuccess(Object object) {
        this.callback.onSuccess((QuestionnaireStatisInfo) object);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        this.callback.onFailure(code, msg);
    }
}
