/*
 * Submits a viewer's chosen options for one practice with a GET issued from the constructor and
 * turns the reply into a PracticeSubmitResultInfo. Each of sessionId, practiceId and options goes
 * into the query only when non-empty. sessionId is also stored so that getRequestHeaders can send
 * it as a cookie, alongside a user agent from HttpUtil and a wildcard accept header. The result is
 * read from the nested "practice" object, and onRequestSuccess casts what it receives to
 * PracticeSubmitResultInfo for the callback.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeSubmitRequest extends BaseRequest2<PracticeSubmitResultInfo> implements RequestListener {

    private final String sessionId;

    public PracticeSubmitRequest(String sessionId, String practiceId, String options, CCRequestCallback<PracticeSubmitResultInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        HashMap params = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            params.put("practiceId", practiceId);
        }
        // options is passed through as a single string in whatever form the caller built it;
        // nothing here splits or checks it.
        if (!TextUtils.isEmpty(options)) {
            params.put("options", options);
        }
        onGet("https://quiz.service.example/api/practice/submit", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Cookie", "sessionId=" + sessionId);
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
        // With no "practice" key the parser returns null; getJSONObject throws if that key holds
        // something other than an object.
        if (jsonObject.has("practice")) {
            JSONObject practiceJson = jsonObject.getJSONObject("practice");
            PracticeSubmitResultInfo info = new PracticeSubmitResultInfo(practiceJson);
            return info;
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object object) {
        this.callback.onSuccess((PracticeSubmitResultInfo) object);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        this.callback.onFailure(code, msg);
    }
}
