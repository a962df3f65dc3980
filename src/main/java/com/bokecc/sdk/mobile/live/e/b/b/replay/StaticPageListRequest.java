/*
 * Loads a list of static page records for on-demand playback from a caller-supplied URL. The
 * constructor sends a GET with no parameters. onParserBody turns the body into a list with one
 * ReplayStaticPageInfo per array element, in array order. That list reaches the callback through
 * CallbackNotifier, failures are forwarded with their code and message, and cancellation is
 * ignored.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 点播静态文件列表
 */
public class StaticPageListRequest extends BaseRequest2<List<ReplayStaticPageInfo>> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StaticPageListRequest(String url, CCRequestCallback<List<ReplayStaticPageInfo>> callback) {
        super(callback);
        // No parameter map is given, so the URL must already carry whatever the server needs.
        onGet(url, null, this);
    }

    @Override
    public List<ReplayStaticPageInfo> onParserBody(JSONObject json) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 431, new Class[]{JSONObject.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ReplayStaticPageInfo>) proxyResult.result;
        }
        List<ReplayStaticPageInfo> list = null;
        // A null body, or one whose text is empty, yields null rather than an empty list, so the
        // success callback can receive null.
        if (json == null || TextUtils.isEmpty(json.toString())) {
            return null;
        }
        list = new ArrayList<>();
        // The body is read again as a JSON array from its text form. Every element must be a JSON
        // object, since getJSONObject throws otherwise and the partly built list is discarded.
        JSONArray jsonArray = new JSONArray(json.toString());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            ReplayStaticPageInfo staticPageInfo = new ReplayStaticPageInfo(object);
            list.add(staticPageInfo);
        }
        return list;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 432, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The unchecked cast relies on onParserBody having produced a List of
        // ReplayStaticPageInfo, or null.
        CallbackNotifier.onSuccess((List<ReplayStaticPageInfo>) result);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 433, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CallbackNotifier.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
