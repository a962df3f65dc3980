/*
 * Submits a user's collected details for a lottery as a POST. The constructor turns each
 * LotteryCommitInfo into an index/value JSON object and stores the array's text under collectInfos
 * in the body, next to lotteryId. accountId and roomid go in the query parameters. The token goes
 * into a class-level field, which getRequestHeaders adds as X-HD-Token. On success the callback
 * gets the raw response JSON as a string.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.ApiPaths;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryCommitInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交用户信息
 */
public class LotteryCommitRequest extends BaseRequest2<String> implements RequestListener {

    public LotteryCommitRequest(String accountId, String roomId, String lotteryId, String token, List<LotteryCommitInfo> collectInfos, CCRequestCallback<String> callback) {
        super(callback);
        LotteryCommitRequest.token = token;
        Map<String, String> bodys = new HashMap<>();
        bodys.put("lotteryId", lotteryId);
        JSONArray jsonArray = new JSONArray();
        try {
            // Entries keep the list's order; an empty list yields the text [].
            for (LotteryCommitInfo commitInfo : collectInfos) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("index", commitInfo.getIndex());
                jsonObject.put("value", commitInfo.getValue());
                jsonArray.put(jsonObject);
            }
            bodys.put("collectInfos", jsonArray.toString());
        } catch (JSONException e) {
            ELog.e("CCLotteryCommitRequest", "CCLotteryCommitRequest:" + e.toString());
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        // The query key here is lowercase roomid.
        params.put("roomid", roomId);
        String url = "https://play.stream-api.example" + ApiPaths.lotteryCommitPath;
        onPost(url, null, params, bodys, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("X-HD-Token", LotteryCommitRequest.token);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        // No fields are extracted; callers receive the whole response object serialized back to
        // text.
        return object.toString();
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((String) object);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        callback.onFailure(i, s);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }
}
