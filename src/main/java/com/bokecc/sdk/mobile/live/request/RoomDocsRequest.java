/*
 * Fetches the document list of a room by user ID and room ID and delivers it as a HashMap from
 * document ID to RoomDocInfo. The constructor sends the GET at once with this object as listener.
 * onParserBody builds the map from the docs array, and the success handler passes it to the
 * callback unchanged. The class extends BaseRequest2 without a type argument, so the map reaches
 * the callback as a plain Object.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomDocsRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = "a0";

    public RoomDocsRequest(String userId, String roomId, CCRequestCallback<HashMap<String, RoomDocInfo>> callback) {
        super(callback);
        Map<String, String> param = new HashMap<>();
        param.put("userid", userId);
        param.put("roomid", roomId);
        String url = "https://api.media-platform.example/api/room/docs";
        onGet(url, param, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 382,
                new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        HashMap<String, RoomDocInfo> map = new HashMap<String, RoomDocInfo>();
        // A body without a docs array makes getJSONArray throw JSONException, so no map is built.
        JSONArray jsonArray = body.getJSONArray("docs");
        for (int i = 0; i < jsonArray.length(); i++) {
            // Entries are keyed by getDocId; when two docs share an ID, the later one in the array
            // replaces the earlier.
            map.put(new RoomDocInfo(jsonArray.getJSONObject(i)).getDocId(), new RoomDocInfo(jsonArray.getJSONObject(i)));
        }
        return map;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 384,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code,message);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 383,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        callback.onSuccess(body);
    }
}
