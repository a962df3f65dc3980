/*
 * Sends a replay-play report as a GET carrying the non-empty identifying fields and the play
 * result, plus fixed viewerid and upid values. The response body is never parsed, so success
 * reaches the callback as null. Failure passes the error code and message through unchanged.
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

public class ReplayPlayReportRequest extends BaseRequest2<Object> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReplayPlayReportRequest(String userId, String roomId, String recordId, String terminal, String result, String ua, CCRequestCallback<Object> callback) {
        super(callback);
        HashMap params = new HashMap();
        // Each field is added only when non-null and non-empty.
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
        // result is optional like the other fields; an empty result sends no result key at all.
        if (!TextUtils.isEmpty(result)) {
            params.put("result", result);
        }
        // These two keys always carry literal strings equal to their names.
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        onGet("https://report.videocloud.example/report/replay/play", params, this);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public Object onParserBody(JSONObject obj) throws Exception {
        return null;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, this.changeQuickRedirect, false, 380, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // null is passed regardless of the data received.
        callback.onSuccess(null);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, this.changeQuickRedirect, false, 381, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, msg);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
