/*
 * Fetches the rule for a recorded replay: two ordered string lists, "indexes" and "resources",
 * wrapped in a ReplayMetaDataRule. The token goes out twice, as the X-HD-Token query parameter and
 * as a header added by the getRequestHeaders override. That override reads the token field, so the
 * constructor stores the token before starting the request. The parsed rule is cast and passed to
 * the callback.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.model.ReplayMetaDataRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayRuleRequest extends BaseRequest2<ReplayMetaDataRule> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-instance copy of the token, read by getRequestHeaders.
     */
    private String token;
    public ReplayRuleRequest(String token, String recoreId, CCRequestCallback<ReplayMetaDataRule> callback) {
        super(callback);
        // Assigned before onGet, so the token is in place whenever the headers are built.
        this.token = token;
        Map params = new HashMap();
        params.put("recordId", recoreId);
        params.put("X-HD-Token", token);
        onGet("https://view.videocloud.example/api/replay/rule", params, this);
    }

    @Override // com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 393, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // The base headers come first and X-HD-Token is put on top, replacing any value super
        // already set for that key.
        Map<String, String> map = super.getRequestHeaders();
        map.put("X-HD-Token", this.token);
        return map;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public Object onParserBody(JSONObject obj) throws Exception {
        // A ChangeQuickRedirect that handles parsing supplies the result and skips the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 392, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        ReplayMetaDataRule replayMetaDataRule = new ReplayMetaDataRule();
        // getJSONArray throws when "indexes" is missing or not an array; "resources" below is
        // required the same way, so either absence fails the parse.
        JSONArray indexesArr = obj.getJSONArray("indexes");
        List<String> indexes = new ArrayList<>();
        for (int i = 0; i < indexesArr.length(); i++) {
            // Strings are kept in response order, duplicates included.
            indexes.add(indexesArr.getString(i));
        }
        replayMetaDataRule.setIndexes(indexes);
        JSONArray resoucesArr = obj.getJSONArray("resources");
        List<String> resources = new ArrayList<>();
        for (int i2 = 0; i2 < resoucesArr.length(); i2++) {
            resources.add(resoucesArr.getString(i2));
        }
        replayMetaDataRule.setResources(resources);
        return replayMetaDataRule;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 394, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast matches the ReplayMetaDataRule that onParserBody returns.
        callback.onSuccess((ReplayMetaDataRule) response);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 395, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, msg);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
