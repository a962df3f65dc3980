/*
 * Requests the practice list shown during a replay of a recording and delivers it as a
 * ReplayPracticeList. The constructor sends a GET with recordId and the replay id as sessionId.
 * onParserBody wraps the whole response JSON. The success and failure hooks forward to the
 * callback field inherited from BaseRequest2.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.model.ReplayPracticeList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 练习回放信息
 */
public class PracticeReplayInfoRequest extends BaseRequest2<ReplayPracticeList>
        implements RequestListener {

    /**
     * Read by each PatchProxy.proxy call here; a result marked isSupported replaces the method's
     * own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = "j";

    public PracticeReplayInfoRequest(String recordId, String replayId,
                              CCRequestCallback<ReplayPracticeList> callback) {
        // The callback is passed only to the base class, and the hooks below read it back through
        // the inherited callback field.
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("sessionId", replayId);
        // Sent at once during construction, to an absolute address.
        onGet("https://eva.live-platform.example/api/v1/practice/replay/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 425,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // No isExist-style flag is checked. The entire response object is handed to
        // ReplayPracticeList whatever it contains.
        return new ReplayPracticeList(response);
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 426, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // The cast relies on body being the object built in onParserBody.
        callback.onSuccess((ReplayPracticeList) body);
    }

    @Override
    public void onRequestFailed(int exceptionCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(exceptionCode), errorMsg}, this, changeQuickRedirect, false, 427,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // The failure code and message are forwarded unchanged, with no retry.
        callback.onFailure(exceptionCode, errorMsg);
    }

    /**
     * Cancellation is ignored, and the callback hears nothing.
     */
    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object bodyObj) {
        return false;
    }
}
