/*
 * Fetches the custom emoji list for a replay with one GET request and delivers the parsed list
 * through the caller's CCRequestCallback. The constructor builds the query parameters and starts
 * the request with this object as its RequestListener. onParserBody turns the "customEmoji" array
 * into CustomEmoji objects. onRequestSuccess casts the response it receives to that list type
 * before handing it on. Both callback paths do nothing when no callback was supplied.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.RequestUrls;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomEmojiRequest extends BaseRequest2<ArrayList<CustomEmoji>> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false for every code, message and data value.
     */
    @Override // com.bokecc.common.http.listener.RequestListener
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    public CustomEmojiRequest(String token, String accountId, String replayId, CCRequestCallback<ArrayList<CustomEmoji>> callback) {
        super(callback);
        // token is assigned through the class name, so it is a static field of BaseRequest2; this
        // write changes the value seen by every BaseRequest2 instance, not just this request.
        BaseRequest2.token = token;
        HashMap params = new HashMap();
        params.put("accountId", accountId);
        params.put("replayId", replayId);
        params.put("deviceType", "android-sdk");
        params.put("deviceVersion", "3.30.0");
        // The endpoint is the fixed host joined with RequestUrls.CUSTOM_EMOJI_PATH; passing this
        // as the listener routes parse, success and failure back to the methods below.
        onGet("https://view.videocloud.example" + RequestUrls.CUSTOM_EMOJI_PATH, params, this);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public Object onParserBody(JSONObject obj) throws Exception {
        // When the installed ChangeQuickRedirect handles this method, PatchProxy returns its
        // result and the body below is skipped; the same guard opens the other overridden methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 399, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        JSONArray array = obj.optJSONArray("customEmoji");
        // An absent or empty array yields null rather than an empty list, so the callback may
        // receive null.
        if (array == null || array.length() <= 0) {
            return null;
        }
        ArrayList<CustomEmoji> customEmojiArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, which ends
                // the loop.
                customEmojiArrayList.add(new CustomEmoji(array.getJSONObject(i)));
            }
            return customEmojiArrayList;
        } catch (JSONException e) {
            ELog.e("CCCustomEmojiRequest", "parseCustomEmoji error");
            return null;
        }
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 400, new Class[]{Object.class}, Void.TYPE).isSupported || this.callback == null) {
            return;
        }
        // The response is cast without a check; a null parse result passes through unchanged.
        this.callback.onSuccess((ArrayList) response);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 401, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported || this.callback == null) {
            return;
        }
        this.callback.onFailure(errorCode, msg);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
