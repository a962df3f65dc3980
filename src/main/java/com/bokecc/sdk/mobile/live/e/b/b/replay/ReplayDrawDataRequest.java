/*
 * Downloads a replay's drawing (brush) records from a URL supplied by the caller and converts them
 * into a list of ReplayDrawData. The constructor starts a GET without parameters. onParserBody
 * reads the response text as a JSON array and builds one entry per element. Success and failure
 * are reported through CallbackNotifier.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回放画笔数据请求
 */
public class ReplayDrawDataRequest extends BaseRequest2<List<ReplayDrawData>>
        implements RequestListener {

    /**
     * Consulted by each PatchProxy.proxy call; when it reports isSupported, the method returns the
     * proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = "k";

    public ReplayDrawDataRequest(String url, CCRequestCallback<List<ReplayDrawData>> callback) {
        super(callback);
        // Params are null, so the url is used as given and any query must already be part of it.
        onGet(url, null, this);
    }

    @Override
    public void onRequestFailed(int exceptionCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(exceptionCode), errorMsg}, this, changeQuickRedirect, false, 430,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Failures are passed on unchanged, and no retry is attempted.
        CallbackNotifier.onFailure(exceptionCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 429, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // Unchecked cast: body is assumed to be the list from onParserBody. A null list is
        // forwarded as null.
        CallbackNotifier.onSuccess((List<ReplayDrawData>) body);
    }

    @Override
    public List<ReplayDrawData> onParserBody(JSONObject response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 428,
                new Class[]{JSONObject.class}, List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        // Stays null when the response is null or its text is empty, so the result can be null
        // rather than an empty list.
        List<ReplayDrawData> drawDatas = null;
        if (response != null && !TextUtils.isEmpty(response.toString())) {
            drawDatas = new ArrayList<>();
            // The response's text is parsed again as a JSONArray. If that text is not an array,
            // the JSONArray constructor throws JSONException and the exception leaves
            // onParserBody.
            JSONArray array = new JSONArray(response.toString());
            // Entries keep the server's order and are not sorted. An element that is not an object
            // makes getJSONObject throw.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ReplayDrawData drawData = new ReplayDrawData(object);
                drawDatas.add(drawData);
            }
        }
        return drawDatas;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object bodyObj) {
        return false;
    }

}
