/*
 * Fetches the live server time for a room and returns it as an Integer shifted back by 6. The
 * class extends BaseRequest2 without a type argument, so onRequestSuccess passes the parsed value
 * through as a plain Object.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取服务器时间
 */
public class ServerTimeRequest extends BaseRequest2 implements RequestListener {

    public ServerTimeRequest(String roomId, CCRequestCallback<Integer> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomId);

        String url = "https://clock.stream-api.example/api/live/time";
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        // getInt throws if time is missing or not numeric, and that exception escapes through the
        // throws clause.
        int time = object.getInt("time");
        // Values below 6 map to -1 instead of going negative: 10 gives 4, 6 gives 0, 5 gives -1.
        if (time < 6) {
            time = -1;
        } else {
            time = time - 6;
        }
        return time;
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess(object);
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
