/*
 * Requests the drawing data for a start/end window of a replay and stores it in the
 * ReplayDataManager singleton. The callback only learns whether draw data was found. The
 * constructor copies the caller's parameter map, adds the window bounds and issues a GET with this
 * object as listener. onParserBody stores the parsed data as a side effect, so the drawing data
 * reaches the shared manager, not the callback.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDataManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawRangeRequest extends BaseRequest2<Boolean> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used by onParserBody.
     */
    private final String tag = "d";

    public DrawRangeRequest(Map<String, Object> map, int start, int end, CCRequestCallback<Boolean> callback) {
        super(callback);
        // Copying keeps the caller's map unchanged; any starttime or endtime keys already in it
        // are overwritten in the copy only.
        Map params = new HashMap(map);
        params.put("starttime", Integer.valueOf(start));
        params.put("endtime", Integer.valueOf(end));
        onGet("https://view.videocloud.example/api/view/replay/v2/draw/range", params, this);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public Object onParserBody(JSONObject obj) throws Exception {
        // A ChangeQuickRedirect that handles this method supplies the result and skips the parsing
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 402, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        JSONObject diJsonObject = obj.optJSONObject("meta");
        // A response without a "meta" object reports false and stores nothing.
        if (diJsonObject == null) {
            return false;
        }
        // getJSONArray throws when "meta" lacks a "draw" array, so that exception leaves
        // onParserBody instead of yielding false.
        JSONArray dataArr = diJsonObject.getJSONArray("draw");
        ELog.i(tag, "parseDrawingInfo draw size = " + dataArr.length());
        // The whole array goes to the shared singleton on each successful parse; what happens with
        // overlapping windows depends on addDrawData.
        ReplayDataManager.getInstance().addDrawData(dataArr);
        return true;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 403, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is cast to Boolean, matching the true or false returned by onParserBody.
        callback.onSuccess((Boolean) response);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 404, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, msg);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
