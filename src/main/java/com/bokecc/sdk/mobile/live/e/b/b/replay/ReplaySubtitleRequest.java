/*
 * Fetches subtitle data for one replay over GET and hands the result to the callback given to the
 * constructor. The constructor builds the query from the account and replay ids plus fixed device
 * fields, sets a timeout and sends the request at once with itself as listener, so the request
 * starts as soon as the object is built. onParserBody wraps the body in a
 * ReplayUrlInfo.SubtitleData, and success or failure is then forwarded through CallbackNotifier.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取视频字幕请求
 */
public class ReplaySubtitleRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReplaySubtitleRequest(String userId, String videoId,
                                 CCRequestCallback<ReplayUrlInfo.SubtitleData> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("replayId", videoId);
        params.put("deviceType", "android-sdk");
        params.put("deviceVersion", "3.30.0");
        // Set before onGet is called so the timeout is already in place when the request goes out.
        setTimeout(5000);
        onGet("https://view.videocloud.example/replay/video/subtitles", params, this);
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        // When a patch redirect is registered and reports isSupported, its result replaces the
        // method body; otherwise the code below runs. The same guard opens every non-trivial
        // override in these files.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 434, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Reading individual fields is left to the SubtitleData constructor; anything it throws
        // leaves this method, which declares throws Exception.
        return new ReplayUrlInfo.SubtitleData(json);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 435, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        CallbackNotifier.onSuccess(result);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Returning false leaves every response code to the default handling.
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 436, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CallbackNotifier.onFailure(code, message);
    }

    /**
     * Cancellation is ignored, so the callback hears nothing when a request is cancelled.
     */
    @Override
    public void onRequestCancel() {

    }
}
