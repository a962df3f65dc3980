/*
 * Fetches a room's whiteboard drawing history with a GET carrying accountId and roomId. The
 * constructor starts the request at once with this object as its own listener. onParserBody turns
 * the response JSON into a LiveHistoryDrawBean, and the success and failure handlers relay
 * outcomes to the callback. The token is written to a static field on BaseRequest2, so any later
 * request that sets it replaces this value.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.LiveHistoryDrawBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DrawHistoryRequest extends BaseRequest2<LiveHistoryDrawBean> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = "b";
    public DrawHistoryRequest(String accountId, String liveId, String token, CCRequestCallback<LiveHistoryDrawBean> callback) {
        super(callback);
        BaseRequest2.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", liveId);
        String url = "https://api.media-platform.example/live/data/dp/draw";
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // PatchProxy gets first say in each overridden method here; when it reports isSupported,
        // its result is used and the normal body is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 296,
                new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        LiveHistoryDrawBean liveHistoryDrawBean = new LiveHistoryDrawBean(body);
        return liveHistoryDrawBean;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        // Returns false for every code without looking at the message or body.
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 298,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 297,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // The cast relies on the body being the LiveHistoryDrawBean that onParserBody built.
        callback.onSuccess((LiveHistoryDrawBean) body);
    }

}
