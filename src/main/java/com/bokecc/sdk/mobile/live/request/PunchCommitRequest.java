/*
 * Commits a viewer's check-in (punch) for a room with a GET issued from the constructor and
 * reports whether the reply marks it as a repeat. onParserBody builds a PunchCommitRespone only
 * when the reply has an "isRepeat" key. onRequestSuccess forwards its argument to the callback
 * without a cast, because the class uses the raw BaseRequest2 type.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PunchCommitRespone;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PunchCommitRequest extends BaseRequest2 implements RequestListener {

    public PunchCommitRequest(String roomId, String punchId,
            CCRequestCallback<PunchCommitRespone> callBack) {
        super(callBack);
        Map params = new HashMap<>();
        // Both values are put without checks, so a null punchId or roomId goes into the map as
        // null; the room id is sent under the key "sessionId".
        params.put("punchId", punchId);
        params.put("sessionId", roomId);
        onGet("https://room.service.example/servlet/punch/commit", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        if (jsonObject != null && jsonObject.has("isRepeat")) {
            // 签到 解析数据
            boolean isRepeat = jsonObject.optBoolean("isRepeat");
            PunchCommitRespone response = new PunchCommitRespone();
            // Success is set to true whenever "isRepeat" is present; optBoolean gives false if the
            // value is neither a boolean nor a "true"/"false" string.
            response.setSuccess(true);
            response.setRepeat(isRepeat);
            return response;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess(data);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
