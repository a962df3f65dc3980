/*
 * Asks whether the user won a given lottery. The constructor sends accountId, roomId and lotteryId
 * via onGet, onParserBody builds a LotteryWinInfo from the response, and success or failure is
 * forwarded unchanged to the callback.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.ApiPaths;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.LotteryWinInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取用户中奖信息
 */
public class LotteryWinRequest extends BaseRequest2<LotteryWinInfo> implements RequestListener {

    public LotteryWinRequest(String accountId, String roomId, String lotteryId, String token, CCRequestCallback<LotteryWinInfo> callback) {
        super(callback);
        // The token lands in a class-level field shared across instances. Unlike the action and
        // commit requests, this class does not override getRequestHeaders.
        LotteryWinRequest.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("lotteryId", lotteryId);

        // Fixed host plus a path taken from ApiPaths.
        String url = "https://play.stream-api.example" + ApiPaths.lotteryWinPath;
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        return new LotteryWinInfo(object);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LotteryWinInfo) object);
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
