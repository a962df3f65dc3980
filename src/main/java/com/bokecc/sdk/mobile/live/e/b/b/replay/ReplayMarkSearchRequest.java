/*
 * Searches the marks saved on a replay and returns them as a ReplayMarkResult. The constructor
 * first stores the replay token in the static BaseRequest2.token, then sends a GET with the
 * account id, the replay id and that token. onParserBody wraps the whole response. Success or
 * failure goes out through CallbackNotifier.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.model.ReplayMarkResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReplayMarkSearchRequest extends BaseRequest2<ReplayMarkResult>
        implements RequestListener {

    /**
     * Consulted by every PatchProxy.proxy call below; a result marked isSupported replaces the
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReplayMarkSearchRequest(String replayToken, String userId, String replayId,
                            CCRequestCallback<ReplayMarkResult> callback) {
        super(callback);
        // 保存为共享的请求令牌
        BaseRequest2.token = replayToken;
        Map<String, String> params = new HashMap<>();
        // The userId argument is sent under the name accountId.
        params.put("accountId", userId);
        params.put("replayId", replayId);
        // Reads back the static field assigned above, so the entry carries the token alongside the
        // other parameters in the GET.
        params.put("X-HD-Token", BaseRequest2.token);
        onGet("https://view.live-platform.example/api/replay/mark/search", params, this);
    }

    @Override
    public Object onParserBody(JSONObject response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 413,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The whole response is wrapped without checking any flag.
        return new ReplayMarkResult(response);
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 414, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // The cast relies on body being the ReplayMarkResult from onParserBody.
        CallbackNotifier.onSuccess((ReplayMarkResult) body);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 415,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Errors are forwarded unchanged, and there is no retry.
        CallbackNotifier.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int customCode, String message, Object bodyObj) {
        return false;
    }
}
