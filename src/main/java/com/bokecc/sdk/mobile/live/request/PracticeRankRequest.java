/*
 * Fetches the ranking for a practice. The constructor adds sessionId and practiceId as query
 * parameters only when non-empty and starts the GET. getRequestHeaders builds fresh headers (a
 * sessionId cookie, a user agent and accept) instead of extending the base ones. onParserBody
 * wraps the response's practice object in a PracticeRankInfo, and results go straight to the
 * callback.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取排名
 */
public class PracticeRankRequest extends BaseRequest2<PracticeRankInfo> implements RequestListener {

    /**
     * Held for the Cookie header; a null value produces the cookie text sessionId=null.
     */
    private final String sessionId;

    /**
     * @param sessionId 会话id，同时用作请求参数和Cookie
     * @param practiceId 练习id
     * @param callback 排名信息请求回调
     */
    public PracticeRankRequest(String sessionId, String practiceId, CCRequestCallback<PracticeRankInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            params.put("practiceId", practiceId);
        }

        // Unlike the info request, no mark parameter is sent.
        String url = "https://quiz.stream-api.example/api/practice/ranking";
        onGet(url, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Starts from an empty map, so nothing from the base class headers is sent.
        Map<String, String> headers = new HashMap<>();

        String cookie = "sessionId=" + this.sessionId;
        headers.put("Cookie", cookie);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");

        return headers;
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        // Without a practice key the result is null, which onRequestSuccess still hands to the
        // callback.
        if (object.has("practice")) {
            JSONObject practiceJSONObject = object.getJSONObject("practice");
            PracticeRankInfo practiceRankInfo = new PracticeRankInfo(practiceJSONObject);
            return practiceRankInfo;
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((PracticeRankInfo) object);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        callback.onFailure(i, s);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }
}
