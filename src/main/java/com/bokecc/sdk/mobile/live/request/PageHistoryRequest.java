/*
 * Fetches a room's whiteboard page and animation history with a GET carrying accountId and roomId,
 * parses it into a LiveHistoryPageAndAnimBean and passes it to the callback. Construction sends
 * the request immediately with this object as listener, so the callback must be ready beforehand.
 * The token goes into the static BaseRequest2 field, where the next request that sets it replaces
 * this value.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.LiveHistoryPageAndAnimBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PageHistoryRequest extends BaseRequest2<LiveHistoryPageAndAnimBean> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = "c";

    public PageHistoryRequest(String accountId, String liveId, String token, CCRequestCallback<LiveHistoryPageAndAnimBean> callback) {
        super(callback);
        BaseRequest2.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", liveId);
        String url = "https://api.media-platform.example/live/data/dp/page";
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // When PatchProxy reports isSupported, its result replaces the parsing below; the same
        // check opens each handler here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 299,
                new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        LiveHistoryPageAndAnimBean liveHistoryPageAndAnimBean = new LiveHistoryPageAndAnimBean(body);
        return liveHistoryPageAndAnimBean;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        // Every code gets false, whatever the message or body.
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 301,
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
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 300,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // The cast relies on the body being the bean that onParserBody returned.
        callback.onSuccess((LiveHistoryPageAndAnimBean) body);
    }
}
