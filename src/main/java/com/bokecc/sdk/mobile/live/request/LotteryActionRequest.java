/*
 * Fetches the current lottery action for a room. The constructor stores the token in a class-level
 * token field, reached through the class name, then sends accountId and roomId via onGet.
 * getRequestHeaders later adds that token as the X-HD-Token header on top of the base headers. The
 * parsed LotteryAction, or the failure, goes unchanged to the callback.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.ApiPaths;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取抽奖动作信息
 */
public class LotteryActionRequest extends BaseRequest2<LotteryAction> implements RequestListener {

    public LotteryActionRequest(String accountId, String roomId, String token, CCRequestCallback<LotteryAction> callback) {
        super(callback);
        // Written before onGet so that getRequestHeaders can read it. Being class-level, it is
        // replaced for every instance when a later instance is built.
        LotteryActionRequest.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);

        String url = "https://play.stream-api.example" + ApiPaths.lotteryActionPath;
        onGet(url, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("X-HD-Token", LotteryActionRequest.token);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        return new LotteryAction(object);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LotteryAction) object);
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
