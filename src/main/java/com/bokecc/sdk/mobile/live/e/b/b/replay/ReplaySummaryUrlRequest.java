/*
 * Asks the replay service for the address of an AI-generated summary and returns it as a string.
 * The constructor stores the session id in a static field of BaseRequest2, then sends a GET with
 * the account and replay ids and fixed service, client and version values. On success the parsed
 * URL, or an empty string, reaches the callback; failure codes pass through unchanged.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReplaySummaryUrlRequest extends BaseRequest2<String> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String requestTag = "n";
    public ReplaySummaryUrlRequest(String sessionId, String userId, String videoId,
                                   CCRequestCallback<String> callback) {
        super(callback);
        // Static, so this value is shared by all BaseRequest2 requests and the most recently
        // constructed instance wins. It is written before onGet so the request started just below
        // sees it.
        BaseRequest2.sessionId = sessionId;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("replayId", videoId);
        params.put("service", "3");
        params.put("client", "2");
        params.put("version", "3.30.0");
        onGet("https://view.videocloud.example/replay/ai/summary/url", params, this);
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 437, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Gives an empty string instead of null when summaryUrl is absent, so callers should test
        // for emptiness; for example {"summaryUrl":"u"} yields "u" and {} yields "".
        return json.has("summaryUrl") ? json.optString("summaryUrl") : "";
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 438, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onParserBody returns a String unless a patch redirect substitutes
        // another result.
        callback.onSuccess((String) result);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 439, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
