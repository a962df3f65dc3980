/*
 * Requests live room info for an account and room, parses it into a LiveInfo and records how far
 * the server clock is from the device clock. The constructor stores the token, sends a GET tagged
 * with fixed deviceType and deviceVersion values, and registers itself as listener. onParserBody
 * reads the Date response header through parseGmtTime to get the offset. The success and failure
 * handlers then pass the outcome to the callback if one was given.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseTokenRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.RequestPaths;
import com.bokecc.sdk.mobile.live.core.data.model.LiveInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class LiveInfoRequest extends BaseTokenRequest<LiveInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String requestToken;

    public LiveInfoRequest(String token, String accountId, String roomId, CCRequestCallback<LiveInfo> callback) {
        super(callback);
        // The token is a static field. A later LiveInfoRequest may overwrite it, so this request
        // keeps its own copy for its headers.
        BaseTokenRequest.token = token;
        this.requestToken = token;
        Map<String, String> param = new HashMap<String, String>();
        param.put("accountId",accountId);
        param.put("roomId",roomId);
        param.put("deviceType", "android-sdk");
        param.put("deviceVersion", "3.30.0");
        String url = "https://api.media-platform.example" + RequestPaths.LIVE_INFO_PATH;
        onGet(url, param, this);
    }

    //返回GMT时间对应的毫秒数
    public static long parseGmtTime(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 292,
                new Class[]{String.class}, long.class);
        if (proxyResult.isSupported) {
            return ((Long)proxyResult.result).longValue();
        }
        // Any parse failure, including a null date, is swallowed and leaves the result at 0.
        long ts = 0;
        try {
            // The pattern matches HTTP Date headers. Locale.US keeps English day and month names
            // parsing on devices set to other languages, and the GMT zone makes the result
            // independent of the device zone.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            ts = sdf.parse(date).getTime();
        } catch (Exception e) {
        }
        return ts;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295,
                new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map)proxyResult.result;
        }
        Map<String, String> map = super.getRequestHeaders();
        // Sets X-HD-Token on the map returned by the base class, overwriting any value it already
        // had under that name.
        map.put("X-HD-Token", requestToken);
        return map;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 291,
                new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // offsetValue is server time minus device time in milliseconds: a server 1500 ms ahead
        // gives 1500, and one 1500 ms behind gives -1500. It stays 0 when there is no Date header
        // or reading it throws.
        int offsetValue = 0;
        try {
            if (responseHeaders.containsKey("Date")) {
                // Only the first value of the Date header is used.
                long serverTime = parseGmtTime(responseHeaders.get("Date").get(0));
                offsetValue = (int) (serverTime - System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveInfo replayInfo = new LiveInfo(body);
        replayInfo.setTimeOffset(offsetValue);
        return replayInfo;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 294,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // A null callback is allowed; the result is then dropped.
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 293,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSuccess((LiveInfo) body);
        }
    }

    public Map<String,String> getHeaderMap(){
        // Hands back the responseHeaders object itself through an unchecked cast; no copy is made.
        return (Map<String,String>) (Map) responseHeaders;
    }


}
