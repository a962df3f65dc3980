/*
 * Sends a replay login report as a GET with the non-empty identifying fields plus fixed viewerid
 * and upid values, and ignores the response body. Unlike the other report requests, it also
 * overrides finishTask. That override only adds a ChangeQuickRedirect point before delegating to
 * BaseRequest2. Success reaches the callback as null, and failure passes the error code and
 * message through.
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

public class ReplayLoginReportRequest extends BaseRequest2<Object> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReplayLoginReportRequest(String userId, String roomId, String recordId, String terminal, String ua, CCRequestCallback<Object> callback) {
        super(callback);
        HashMap params = new HashMap();
        // null and "" are treated alike by TextUtils.isEmpty, so either leaves the key out; the
        // same holds for the following fields.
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
        // viewerid and upid are always sent with these literal strings, not with caller values.
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        onGet("https://report.videocloud.example/report/replay/login", params, this);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public Object onParserBody(JSONObject obj) throws Exception {
        return null;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override // com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2
    public void finishTask(Object data) {
        // Unless a ChangeQuickRedirect takes over, the call goes straight to the BaseRequest2
        // implementation.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 379, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.finishTask(data);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 377, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback always gets null, since onParserBody produces nothing.
        callback.onSuccess(null);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 378, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, msg);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
