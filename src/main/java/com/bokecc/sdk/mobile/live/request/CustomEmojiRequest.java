/*
 * Fetches the custom emoji list for a room with a GET request and passes the parsed list to the
 * caller's callback. The constructor stores the token, builds the query and starts the request
 * with this object as listener. onParserBody turns the response JSON into CustomEmoji objects, and
 * onRequestSuccess casts its body back to an ArrayList for the callback.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.ApiPath;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomEmojiRequest extends BaseRequest2<ArrayList<CustomEmoji>> implements RequestListener {

    public CustomEmojiRequest(String token, String accountId, String roomId, CCRequestCallback<ArrayList<CustomEmoji>> callback) {
        super(callback);
        // token is assigned through the class, so it is shared state that later readers of the
        // inherited token, such as LoginRequest's headers, will see.
        BaseRequest2.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("deviceType", "android-sdk");
        params.put("deviceVersion", "3.30.0");
        String httpUrl = "https://view.live-platform.example" + ApiPath.CUSTOM_EMOJI_PATH;
        onGet(httpUrl, params, this);
    }

    @Override
    public Object onParserBody(JSONObject rootJSON) throws Exception {
        JSONArray customEmoji = rootJSON.optJSONArray("customEmoji");
        // A missing or empty array gives null, not an empty list. If any element fails to parse,
        // the elements already read are dropped and null is returned as well.
        if (customEmoji != null && customEmoji.length() > 0) {
            List<CustomEmoji> customEmojis = new ArrayList<CustomEmoji>();
            try {
                for (int i = 0; i < customEmoji.length(); ++i) {
                    customEmojis.add(new CustomEmoji(customEmoji.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e("CCCustomEmojiRequest", "parseCustomEmoji error");
                return null;
            }
            return customEmojis;
        }
        return null;
    }

    @Override
    public void onRequestFailed(int errorCode, String msg) {
        if (callback != null) {
            callback.onFailure(errorCode, msg);
        }
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (callback != null) {
            // The cast to ArrayList matches onParserBody's result, which is built as an ArrayList
            // even though it is declared as a List.
            callback.onSuccess((ArrayList<CustomEmoji>) body);
        }
    }

    @Override
    public boolean onHandleCode(int errorCode, String msg, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {
    }
}
