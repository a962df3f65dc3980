/*
 * Fetches one practice's details for a replay session and turns them into a PracticeInfo for the
 * caller. The constructor sends a GET with the practice id and replay id as practiceId and
 * sessionId, and registers this object as the listener. onParserBody converts the response JSON,
 * and it returns null when the response marks the practice as absent. The success and failure
 * hooks pass their results to the callback stored in practiceCallback.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 练习信息
 */
public class PracticeInfoRequest extends BaseRequest2 implements RequestListener {

    /**
     * Every PatchProxy.proxy call below reads this hook; when the proxy reports isSupported, that
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = "i";

    /**
     * Typed reference to the caller's callback. The class extends the raw BaseRequest2, so the
     * hooks use this field to call onSuccess with a PracticeInfo.
     */
    private final CCRequestCallback<PracticeInfo> practiceCallback;

    public PracticeInfoRequest(String practiceId, String replayId,
                        CCRequestCallback<PracticeInfo> callback) {
        super(callback);
        this.practiceCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("practiceId", practiceId);
        params.put("sessionId", replayId);
        // The request is sent from inside the constructor, so creating the object is what starts
        // it. This path is relative, unlike the full addresses used by the other replay requests.
        onGet("/api/practice/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 422,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // getInt throws if isExist is missing or not numeric, and the exception leaves
        // onParserBody instead of producing null.
        int isExist = response.getInt("isExist");
        // Only 1 counts as present. For example, {"isExist":0} returns null without reading
        // practice.
        if (isExist == 1) {
            JSONObject practiceObject = response.getJSONObject("practice");
            return new PracticeInfo(practiceObject);
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 423, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // A null body casts to null and is handed to onSuccess unchanged.
        practiceCallback.onSuccess((PracticeInfo) body);
    }

    @Override
    public void onRequestFailed(int exceptionCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(exceptionCode), errorMsg}, this, changeQuickRedirect, false, 424,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Errors go straight to the caller with the same code and message, and there is no retry.
        practiceCallback.onFailure(exceptionCode, errorMsg);
    }

    /**
     * On cancellation neither callback method is called.
     */
    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object bodyObj) {
        return false;
    }

}
