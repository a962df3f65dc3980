/*
 * Looks up the play address data for a room by user ID and room ID, optionally asking for low
 * latency, and delivers a LivePlayInfoHolder to the callback. The constructor sends the GET
 * straight away with this object as listener. onParserBody fills the holder's upid and play info,
 * and the success and failure handlers pass results on. No token is set here, unlike the history
 * and live info requests.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.model.LivePlayInfoHolder;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlayUrlRequest extends BaseRequest2<LivePlayInfoHolder> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayUrlRequest(String userId, String roomId, boolean lowLatency, CCRequestCallback<LivePlayInfoHolder> callback) {
        super(callback);
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("roomid", roomId);
        // The lowlatency parameter is sent only as "1" and only when asked for; otherwise it is
        // left out rather than sent as 0.
        if (lowLatency) {
            param.put("lowlatency", "1");
        }
        String url = "https://play.media-platform.example/api/rtmp/play";
        onGet(url, param, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 385,
                new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        LivePlayInfoHolder holder =new  LivePlayInfoHolder();
        // A missing upid becomes an empty string through optString, and a missing live object
        // leaves playInfo null. The status and URL info are never set here.
        holder.setUpid(body.optString("upid"));
        JSONObject playObject = body.optJSONObject("live");
        if (playObject != null) {
            PlayInfo playInfo = new PlayInfo();
            playInfo.init(playObject);
            holder.setPlayInfo(playInfo);
        }
        return holder;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 387,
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
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 386,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        callback.onSuccess((LivePlayInfoHolder) body);
    }
}
