/*
 * Sends a replay heartbeat report as a GET carrying the identifying fields and the playback values
 * vdrop, avgbytes and block. Each of these is included only when non-empty. viewerid and upid are
 * always added with fixed literal values. The response body is ignored, and success reaches the
 * callback as null.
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

public class ReplayHeartbeatReportRequest extends BaseRequest2<Object> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReplayHeartbeatReportRequest(String userId, String roomId, String recordId, String terminal, String ua, String vdrop, String avgbytes, String block, CCRequestCallback<Object> callback) {
        super(callback);
        HashMap params = new HashMap();
        // A null or empty argument leaves its key out of the query; the same rule applies to each
        // field below.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(ua)) {
            params.put("ua", ua);
        }
        if (!TextUtils.isEmpty(vdrop)) {
            params.put("vdrop", vdrop);
        }
        if (!TextUtils.isEmpty(avgbytes)) {
            params.put("avgbytes", avgbytes);
        }
        if (!TextUtils.isEmpty(block)) {
            params.put("block", block);
        }
        // These two keys always carry these literal strings; no constructor argument feeds them.
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        onGet("https://report.videocloud.example/report/replay/heartbeat", params, this);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public Object onParserBody(JSONObject obj) throws Exception {
        // The body is not parsed; the result is always null.
        return null;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object data) {
        // changeQuickRedirect is static, so this.changeQuickRedirect reads the same class-wide
        // field as the other classes' unqualified use.
        if (PatchProxy.proxy(new Object[]{data}, this, this.changeQuickRedirect, false, 375, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // null is passed whatever data arrived, so the callback learns only that the report
        // succeeded.
        callback.onSuccess(null);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, this.changeQuickRedirect, false, 376, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The server's error code and message are forwarded unchanged.
        callback.onFailure(errorCode, msg);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
