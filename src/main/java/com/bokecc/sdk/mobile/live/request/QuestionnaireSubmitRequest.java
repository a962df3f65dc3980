/*
 * Submits a viewer's questionnaire answers as query parameters of a GET request and reports the
 * server's msg text to the callback. The session id given to the constructor is kept only to build
 * the Cookie header in getRequestHeaders.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireSubmitRequest extends BaseRequest2<String> implements RequestListener {
    private final String sessionId;

    public QuestionnaireSubmitRequest(String userId, String roomId, String questionnaireId, String viewerId, String viewerName,
                                      String answers, String sessionId, CCRequestCallback<String> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> params = new HashMap<>();
        // Every parameter, answers included, is sent only when it is non-empty, so blank values
        // are left out of the query rather than sent as empty strings.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(questionnaireId)) {
            params.put("questionnaireid", questionnaireId);
        }
        if (!TextUtils.isEmpty(viewerId)) {
            params.put("viewerid", viewerId);
        }
        if (!TextUtils.isEmpty(viewerName)) {
            params.put("viewername", viewerName);
        }
        if (!TextUtils.isEmpty(answers)) {
            params.put("answers", answers);
        }
        String httpUrl = "https://eva.live-platform.example/api/questionnaire/submit";
        onGet(httpUrl, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // String concatenation turns a null sessionId into the text "sessionid=null".
        headers.put("Cookie", "sessionid=" + sessionId);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject rootJSON) throws Exception {
        String body = null;
        // Returns msg when the key is present and null otherwise, and that value is what
        // onRequestSuccess casts to String.
        if (rootJSON.has("msg")) {
            body = rootJSON.getString("msg");
        }
        return body;
    }

    @Override
    public void onRequestFailed(int errorCode, String msg) {
        callback.onFailure(errorCode, msg);
    }

    @Override
    public void onRequestSuccess(Object body) {
        callback.onSuccess((String) body);
    }

    @Override
    public boolean onHandleCode(int errorCode, String msg, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {
    }
}
