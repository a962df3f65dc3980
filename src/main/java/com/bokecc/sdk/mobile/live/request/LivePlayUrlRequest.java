/*
 * Requests the playback URLs for a live session, asking for rtmp and hls types, and retries on
 * some failures. The constructor keeps the three ids in fields so onRequestFailed can rebuild the
 * same request. requestPlayUrl builds the parameters, picks a host through getRequestUrl and
 * issues the GET. retryCount is the state these steps share: it caps the retries and selects which
 * configured host the next attempt uses.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.ApiPaths;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CCUrlConstants;
import com.bokecc.sdk.mobile.live.pojo.LivePlayUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取播放URL
 */
public class LivePlayUrlRequest extends BaseRequest2<LivePlayUrlInfo> implements RequestListener {
    private static final String LOG_TAG = "CCPlayUrlRequest";
    /**
     * Counts retries already issued; getRequestUrl reads it for host rotation and onRequestFailed
     * reads it for the cap.
     */
    private int retryCount = 0;
    private String userId;
    private String roomId;
    private String sessionId;

    /**
     *
     * @param userId 用户id
     * @param roomId 直播间id
     * @param sessionId 会话id
     * @param callback 请求listener
     */
    public LivePlayUrlRequest(String userId, String roomId, String sessionId, CCRequestCallback<LivePlayUrlInfo> callback) {
        super(callback);
        this.userId = userId;
        this.roomId = roomId;
        this.sessionId = sessionId;
        requestPlayUrl(userId, roomId, sessionId);
    }

    private void requestPlayUrl(String userId, String roomId, String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        params.put("types", "rtmp,hls");
        params.put("platform", "2");
        params.put("terminal", "1");
        // Set again on every attempt, since each retry comes back through this method.
        setTimeout(5000);
        String url = getRequestUrl();
        ELog.i(LOG_TAG, "requestLivePlayUrl?url=" + url);
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        return new LivePlayUrlInfo(object);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LivePlayUrlInfo) object);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        // 返回码3或HTTP 4xx/5xx时最多重试3次，其他错误直接回调失败
        if (i == 3 || String.valueOf(httpCode).length() == 3 && (String.valueOf(httpCode).startsWith("4") || String.valueOf(httpCode).startsWith("5"))) {
            if (userId != null && roomId != null && sessionId != null) {
                // With the cap at 3, retries happen at counts 0, 1 and 2, giving at most four
                // requests before the failure reaches the callback.
                if (retryCount < 3) {
                    ELog.e(LOG_TAG, "onRequestFailed?i=" + i
                            + "&s=" + s
                            + "&userId=" + userId
                            + "&roomId=" + roomId
                            + "&sessionId=" + sessionId
                            + "&retryCount=" + retryCount
                    );
                    requestPlayUrl(userId, roomId, sessionId);
                    // The counter rises after the new request has already picked its URL, so
                    // getRequestUrl sees the count from before this retry.
                    retryCount++;
                } else {
                    callback.onFailure(i, s);
                }
            } else {
                callback.onFailure(i, s);
            }
        } else {
            callback.onFailure(i, s);
        }
    }

    /**
     * 按重试次数从配置的播放地址列表中轮换选取
     * @return 请求url
     */
    private String getRequestUrl() {
        String url = "https://play.stream-api.example" + ApiPaths.livePlayUrlPath;
        CCUrlConstants urlConstants = new CCUrlConstants();
        ArrayList<String> hostList = urlConstants.getLivePlayUrlHostList();
        if (hostList != null && hostList.size() > 0) {
            // When the list is null or empty the fixed URL is kept. Otherwise the modulo wraps the
            // index: two hosts and a count of 3 give index 1. A list entry replaces the whole URL,
            // path included.
            int index = retryCount % hostList.size();
            if (hostList.size() > index) {
                url = hostList.get(index);
            }
        }
        return url;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }
}
