/*
 * Asks whether a check-in is currently open for a room, sending the room id as "sessionId" in a
 * GET issued from the constructor. When the reply says one exists, onParserBody copies the punch
 * fields into a PunchAction typed as a punch start; otherwise it returns null. onRequestSuccess
 * forwards its argument to the callback unchanged through the raw BaseRequest2 type.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PunchAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PunchViewerRequest extends BaseRequest2 implements RequestListener {

    public PunchViewerRequest(String roomId, CCRequestCallback<PunchAction> callBack) {
        super(callBack);
        Map params = new HashMap<>();
        params.put("sessionId", roomId);
        onGet("https://room.service.example/servlet/punch/viewer", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // Both conditions are needed: optBoolean treats a missing or non-boolean "isExists" as
        // false, and the "punch" object must also be present. For example, {"isExists":true} on
        // its own yields null.
        if (jsonObject != null && jsonObject.optBoolean("isExists")
                && jsonObject.has("punch")) {
            // 签到 解析数据
            JSONObject punchObject = jsonObject.getJSONObject("punch");
            PunchAction action = new PunchAction();
            if (punchObject.has("id")) {
                action.setId(punchObject.getString("id"));
            }
            if (punchObject.has("expireTime")) {
                action.setExpireTime(punchObject.getString("expireTime"));
            }
            if (punchObject.has("remainDuration")) {
                // getInt throws if remainDuration is not a number or numeric string, and that
                // exception leaves onParserBody; fields that are absent simply stay unset on the
                // action.
                action.setRemainDuration(punchObject.getInt("remainDuration"));
            }
            if (punchObject.has("tips")) {
                action.setTips(punchObject.getString("tips"));
            }
            // 手动设置action类型
            action.setType(PunchAction.Action.START_PUNCH);
            return action;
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
