/*
 * Downloads a catalogue or summary document from a caller-supplied URL and delivers it as a
 * ReplaySummaryInfo. It extends BaseRequest directly and keeps its own callback, so it overrides
 * parserTask and finishTask itself. The raw response string is parsed into a JSONObject and
 * wrapped by onParserBody. finishTask then routes the parsed object to onRequestSuccess, which
 * casts it and passes it to the callback. Failures go straight to the callback's onFailure, and
 * cancellation is ignored.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.BaseRequest;
import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.ReplaySummaryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 展示目录或者总结
 */
public class ReplaySummaryRequest extends BaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String requestTag = "o";
    /**
     * Assigned in the constructor before onGet runs, so it is already set when any response or
     * failure arrives.
     */
    private CCRequestCallback<ReplaySummaryInfo> callback;
    public ReplaySummaryRequest(String url, CCRequestCallback<ReplaySummaryInfo> callback) {
        this.callback = callback;
        // No query parameters are passed, so any the server needs must already be part of the
        // given URL.
        onGet(url, new HashMap(), this);
    }

    @Override
    public void finishTask(Object result) throws Exception {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 441, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onRequestSuccess(result);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 442, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // No extra headers are sent; a new empty map is returned on each call.
        return new HashMap<>();
    }

    @Override
    public Object parserTask(String response) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 440, new Class[]{String.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // A response that is not a JSON object makes the JSONObject constructor throw
        // JSONException, which propagates out of this method.
        return onParserBody(new JSONObject(response));
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 443, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return new ReplaySummaryInfo(json);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 444, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onParserBody builds a ReplaySummaryInfo unless a patch redirect
        // substitutes another result.
        callback.onSuccess((ReplaySummaryInfo) result);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 445, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Code and message reach the caller unchanged.
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
