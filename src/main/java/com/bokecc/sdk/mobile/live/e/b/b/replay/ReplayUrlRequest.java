/*
 * Obtains the playback address of a replay video, rotating across a host list and retrying after
 * some failures. The constructor saves the four identifiers and calls requestReplay, which builds
 * the parameters, sets a 5000 ms timeout and sends a GET to the host chosen by getReplayUrl.
 * onRequestFailed sends code 3 and HTTP 4xx or 5xx failures to handleRequestException, which
 * resends up to three times while all identifiers are non-null. Any other failure, or running out
 * of retries, is reported through CallbackNotifier. retryCount is shared by these steps: it both
 * picks the host and limits the retries.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CCUrlConstants;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 回放地址获取
 */
public class ReplayUrlRequest extends BaseRequest2 implements RequestListener {

    /**
     * Read by each PatchProxy.proxy call; when the proxy reports isSupported, its result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = "e";

    /**
     * These four fields are stored so a retry can rebuild the same request. handleRequestException
     * gives up at once if any of them is null.
     */
    private String userId;
    private String videoId;
    private String recordId;
    private String sessionId;
    /**
     * Number of resends made so far. getReplayUrl also uses it, modulo the host count, to choose a
     * host.
     */
    private int retryCount = 0; // 重试次数

    public ReplayUrlRequest(String userId, String videoId, String recordId, String sessionId,
                     CCRequestCallback<ReplayUrlInfo> callback) {
        super(callback);
        this.userId = userId;
        this.videoId = videoId;
        this.recordId = recordId;
        this.sessionId = sessionId;
        // The first request is sent from the constructor, with retryCount still 0.
        requestReplay(userId, videoId, recordId, sessionId);
    }

    private void requestReplay(String userId, String videoId, String recordId,
                               String sessionId) {
        if (PatchProxy.proxy(new Object[]{userId, videoId, recordId, sessionId}, this, changeQuickRedirect, false, 405,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", userId);
        params.put("videoid", videoId);
        params.put("recordId", recordId);
        // A new number from 0 to 9999 is drawn on every send, so each attempt has a different
        // query.
        params.put("rnd", String.valueOf(new Random().nextInt(10000)));
        params.put("terminal", "4");
        params.put("mp4", "1");
        // sessionId is sent twice, once as token and once as X-HD-Token.
        params.put("token", sessionId);
        params.put("X-HD-Token", sessionId);
        // The timeout is set again before each send, including retries.
        setTimeout(5000);
        // The host is resolved on each attempt from retryCount, so a retry can move to a different
        // host.
        String url = getReplayUrl();
        ELog.i(TAG, "requestReplayUrl?url=" + url);
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 407,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return new ReplayUrlInfo(response);
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 408, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        CallbackNotifier.onSuccess(body);
    }

    @Override
    public void onRequestFailed(int exceptionCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(exceptionCode), errorMsg}, this, changeQuickRedirect, false, 409,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Code 3 always takes the retry path, whatever the HTTP status is.
        if (exceptionCode == 3) {
            handleRequestException(exceptionCode, errorMsg);
        } else {
            // httpCode comes from the base class. The length and prefix tests decide the outcome:
            // 404 or 503 retries, while 0, 200 or 302 fail immediately.
            String strHttpCode = String.valueOf(httpCode);
            if (!TextUtils.isEmpty(strHttpCode) && strHttpCode.length() == 3 &&
                    (strHttpCode.startsWith("4") || strHttpCode.startsWith("5"))) {
                handleRequestException(exceptionCode, errorMsg);
            } else {
                CallbackNotifier.onFailure(exceptionCode, errorMsg);
            }
        }
    }

    private void handleRequestException(int exceptionCode, String errorMsg) {
        // If any identifier is null, the request cannot be rebuilt, so the failure is reported
        // without retrying.
        if (userId == null || videoId == null || recordId == null || sessionId == null) {
            CallbackNotifier.onFailure(exceptionCode, errorMsg);
        } else {
            // Trace: a failure at retryCount 0 resends and sets it to 1, and failures at 1 and 2
            // resend again. The fourth failure sees 3 and reports, so at most four sends happen in
            // total.
            if (retryCount < 3) {
                ELog.e(TAG, "onRequestFailed?errorCode=" + exceptionCode + "&errorMsg=" + errorMsg +
                        "&userId=" + userId + "&videoId=" + videoId + "&recordId=" + recordId +
                        "&retryCount=" + retryCount);
                // requestReplay runs before the increment, so getReplayUrl sees the old count. The
                // first resend therefore uses the same host index as the original request, and
                // later resends advance to the next host.
                requestReplay(userId, videoId, recordId, sessionId);
                retryCount++;
            } else {
                CallbackNotifier.onFailure(exceptionCode, errorMsg);
            }
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object bodyObj) {
        return false;
    }

    private String getReplayUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The host list comes from a new CCUrlConstants each time this method is called.
        CCUrlConstants ccUrlConstants = new CCUrlConstants();
        ArrayList<String> replayUrlHostList = ccUrlConstants.getReplayPlayUrlHostList();
        if (replayUrlHostList != null && replayUrlHostList.size() > 0) {
            // With three hosts, retryCount values 0, 1, 2 and 3 pick indexes 0, 1, 2 and 0.
            int index = retryCount % replayUrlHostList.size();
            if (replayUrlHostList.size() > index) {
                return replayUrlHostList.get(index);
            }
        }
        // Fallback used when the host list is null or empty; every attempt then goes to this
        // single address.
        return "https://view.live-platform.example/api/record/vod";
    }
}
