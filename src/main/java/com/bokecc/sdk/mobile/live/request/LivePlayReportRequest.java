/*
 * Sends a live-play report as a GET carrying whichever of its eight string fields are non-empty,
 * and ignores the response body. onParserBody returns null, and onRequestSuccess always passes
 * null to the callback. The callback therefore learns only whether the report succeeded or failed,
 * plus the error code and message on failure.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class LivePlayReportRequest extends BaseRequest2<Object> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LivePlayReportRequest(String userId, String roomId, String liveId, String viewerId, String upId, String terminal, String result, String ua, CCRequestCallback<Object> callback) {
        super(callback);
        HashMap params = new HashMap();
        // TextUtils.isEmpty is true for both null and "", so either value leaves its key out of
        // the query; the same rule applies to every field below.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(liveId)) {
            params.put("liveid", liveId);
        }
        if (!TextUtils.isEmpty(viewerId)) {
            params.put("viewerid", viewerId);
        }
        if (!TextUtils.isEmpty(upId)) {
            params.put("upid", upId);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(ua)) {
            params.put("ua", ua);
        }
        if (!TextUtils.isEmpty(result)) {
            params.put("result", result);
        }
        onGet("https://report.videocloud.example/report/live/play", params, this);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public Object onParserBody(JSONObject obj) throws Exception {
        // The report response is not parsed; null is returned whatever the body holds.
        return null;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int errorCode, String msg) {
        // A ChangeQuickRedirect that handles this method replaces the forwarding below.
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 374, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, msg);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 373, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // null is passed regardless of the data received.
        callback.onSuccess(null);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
