/*
 * Sends one live-playback heartbeat report as an HTTP GET as soon as it is constructed, with this
 * object registered as the request's listener. The constructor copies each non-empty argument into
 * the query map under a lowercase key, so null or empty values are left out of the query rather
 * than sent blank. No reply data is kept: onParserBody yields null, and a success reaches the
 * callback as null. A failure passes its code and message through unchanged.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class HeartbeatRequest extends BaseRequest2<Object> implements RequestListener {

    public HeartbeatRequest(String userId, String roomId, String liveId, String viewerId,
                            String upId, String terminal, String ua, String vdrop,
                            String avgBytes, String block, CCRequestCallback<Object> callback) {
        super(callback);
        // Keys are fixed lowercase forms of the parameter names, e.g. avgBytes goes out as
        // "avgbytes"; a value of "" or null adds no entry.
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
        if (!TextUtils.isEmpty(vdrop)) {
            params.put("vdrop", vdrop);
        }
        if (!TextUtils.isEmpty(avgBytes)) {
            params.put("avgbytes", avgBytes);
        }
        if (!TextUtils.isEmpty(block)) {
            params.put("block", block);
        }
        // The request is issued inside the constructor, so creating the object is what sends it;
        // super(callback) runs first, so callback is already set before any listener method can
        // use it.
        onGet("https://stats.service.example/report/live/heartbeat", params, this);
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

    /**
     * The received object is dropped, so callers only learn that the heartbeat succeeded.
     */
    @Override
    public void onRequestSuccess(Object object) {
        this.callback.onSuccess(null);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        this.callback.onFailure(code, msg);
    }
}
