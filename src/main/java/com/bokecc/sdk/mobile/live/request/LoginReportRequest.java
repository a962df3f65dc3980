/*
 * Reports a viewer's login to the live statistics endpoint with one GET issued from the
 * constructor, with this object acting as its own listener. The seven identifying fields are added
 * to the query only when non-empty, using lowercase keys such as "viewerid" and "upid". The
 * response body is not parsed: onParserBody returns null, and success is forwarded to the callback
 * as null. A failure's code and message are passed on as received.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginReportRequest extends BaseRequest2<Object> implements RequestListener {

    public LoginReportRequest(String userId, String roomId, String liveId, String viewerId,
                              String upId, String terminal, String ua,
                              CCRequestCallback<Object> callback) {
        super(callback);
        // Unlike the heartbeat report, no playback figures (vdrop, avgbytes, block) are sent here,
        // only identity fields.
        HashMap params = new HashMap<>();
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
        onGet("https://stats.service.example/report/live/login", params, this);
    }

    /**
     * Adds nothing to the base behaviour; it only delegates to super.finishTask.
     */
    @Override
    public void finishTask(Object object) {
        super.finishTask(object);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return null;
    }

    @Override
    public void onRequestSuccess(Object object) {
        this.callback.onSuccess(null);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        this.callback.onFailure(code, msg);
    }

}
