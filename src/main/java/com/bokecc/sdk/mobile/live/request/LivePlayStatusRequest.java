/*
 * Fetches the play status of a live session. The constructor packs accountId, roomId and sessionId
 * into query parameters and hands them to onGet, with this object as listener. onParserBody turns
 * the JSON response into a LivePlayStatusInfo, and the success and failure hooks pass results
 * straight to the callback given at construction.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.ApiPaths;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取直播状态信息
 */
public class LivePlayStatusRequest extends BaseRequest2<LivePlayStatusInfo> implements RequestListener {

    public LivePlayStatusRequest(String userId, String roomId, String sessionId, CCRequestCallback<LivePlayStatusInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);

        // The host is fixed; only the path comes from ApiPaths.
        String url = "https://play.stream-api.example" + ApiPaths.livePlayStatusPath;
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        return LivePlayStatusInfo.toLivePlayStatusInfo(object);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LivePlayStatusInfo) object);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        callback.onFailure(i, s);
    }

    /**
     * Cancellation calls no callback method, so the caller hears nothing in that case.
     */
    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }
}
