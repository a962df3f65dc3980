/*
 * Fetches the statistics of one practice over a GET sent from the constructor and turns the reply
 * into a PracticeStatisInfo. The session id is kept in a field because it is needed twice: as a
 * query parameter and again in the Cookie header that getRequestHeaders builds. onParserBody reads
 * only the nested "practice" object and returns null when that key is absent. onRequestSuccess
 * casts whatever it receives to PracticeStatisInfo before handing it to the callback.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeStatisRequest extends BaseRequest2<PracticeStatisInfo> implements RequestListener {

    private final String sessionId;

    public PracticeStatisRequest(String sessionId, String practiceId, CCRequestCallback<PracticeStatisInfo> callback) {
        super(callback);
        HashMap params = new HashMap<>();
        this.sessionId = sessionId;
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // practiceId is always sent, as an empty string when it is null or empty, whereas
        // sessionId is left out of the query when empty.
        practiceId = TextUtils.isEmpty(practiceId) ? "" : practiceId;
        params.put("practiceId", practiceId);
        onGet("https://quiz.service.example/api/practice/statis", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        // The header is built even without a session id; a null id gives the cookie text
        // "sessionId=null".
        headerMap.put("Cookie", "sessionId=" + sessionId);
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
        if (jsonObject.has("practice")) {
            JSONObject practiceJson = jsonObject.getJSONObject("practice");
            PracticeStatisInfo info = new PracticeStatisInfo(practiceJson);
            return info;
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object object) {
        this.callback.onSuccess((PracticeStatisInfo) object);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        this.callback.onFailure(code, msg);
    }

}
