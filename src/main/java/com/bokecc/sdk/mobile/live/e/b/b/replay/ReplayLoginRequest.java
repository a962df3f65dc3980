/*
 * Logs a viewer into a replay and turns the server's reply into a ReplayInfo. The constructor
 * copies the room identifiers and the viewer's name and token from ReplayLoginInfo into GET
 * parameters, adds fixed client values, and sends the request immediately. onParserBody wraps the
 * whole response. Success or failure is reported through CallbackNotifier.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 回放登录
 */
public class ReplayLoginRequest extends BaseRequest2<ReplayInfo>
        implements RequestListener {

    /**
     * Each PatchProxy.proxy call reads this hook; when the proxy reports isSupported, the method
     * returns its result instead of running.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = "f";

    /**
     * info must not be null, because its getters are called directly. Null values from those
     * getters go into the map unchanged.
     */
    public ReplayLoginRequest(ReplayLoginInfo info, CCRequestCallback<ReplayInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", info.getUserId());
        params.put("roomid", info.getRoomId());
        params.put("liveid", info.getLiveId());
        params.put("recordid", info.getRecordId());
        params.put("viewername", info.getViewerName());
        params.put("viewertoken", info.getViewerToken());
        // service, client and version are constants sent with every login, whatever info contains.
        params.put("service", "3");
        params.put("client", "2");
        params.put("version", "3.30.0");
        // groupid is sent only when the group id is non-empty; otherwise the key is absent.
        if (!TextUtils.isEmpty(info.getGroupId())) {
            params.put("groupid", info.getGroupId());
        }
        onGet("https://view.live-platform.example/api/callback/login", params, this);
    }

    @Override
    public Object onParserBody(JSONObject response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 410,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // No success flag is checked here; the whole response is handed to ReplayInfo.
        return new ReplayInfo(response);
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 411, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // The cast relies on body being the ReplayInfo from onParserBody.
        CallbackNotifier.onSuccess((ReplayInfo) body);
    }

    @Override
    public void onRequestFailed(int exceptionCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(exceptionCode), errorMsg}, this, changeQuickRedirect, false, 412,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // The failure code and message are passed on as received, with no retry.
        CallbackNotifier.onFailure(exceptionCode, errorMsg);
    }

    /**
     * Cancellation produces no callback.
     */
    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object obj) {
        return false;
    }

}
