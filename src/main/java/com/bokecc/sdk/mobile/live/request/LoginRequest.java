/*
 * Logs a viewer into a room with a GET request and passes the resulting LoginResult to the
 * callback. The constructor builds the query from LoginInfo and starts the request.
 * getRequestHeaders supplies the app and SDK versions, device details from the shared
 * DWLiveEngine.deviceInfo, and the token. onParserBody wraps the whole response JSON in a
 * LoginResult.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.engine.network.model.LoginResult;
import com.bokecc.sdk.mobile.live.pojo.DeviceInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginRequest extends BaseRequest2<LoginResult> implements RequestListener {

    public LoginRequest(LoginInfo loginInfo, CCRequestCallback<LoginResult> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        // userid and roomid are put in the query without any check, unlike the optional fields
        // below.
        params.put("userid", loginInfo.getUserId());
        params.put("roomid", loginInfo.getRoomId());
        // Each optional field is added only when it is non-null and non-empty, so a blank viewer
        // name is left out of the query entirely.
        if (loginInfo.getViewerName() != null && !loginInfo.getViewerName().isEmpty()) {
            params.put("viewername", loginInfo.getViewerName());
        }
        if (loginInfo.getViewerToken() != null && !loginInfo.getViewerToken().isEmpty()) {
            params.put("viewertoken", loginInfo.getViewerToken());
        }
        if (loginInfo.getViewerCustomUa() != null && !loginInfo.getViewerCustomUa().isEmpty()) {
            params.put("viewercustomua", loginInfo.getViewerCustomUa());
        }
        if (loginInfo.getViewerCustomInfo() != null && !loginInfo.getViewerCustomInfo().isEmpty()) {
            params.put("viewercustominfo", loginInfo.getViewerCustomInfo());
        }
        if (loginInfo.getGroupId() != null && !loginInfo.getGroupId().isEmpty()) {
            params.put("groupid", loginInfo.getGroupId());
        }
        // service, client and version are fixed values sent with every login.
        params.put("service", "2");
        params.put("client", "2");
        params.put("version", "3.30.0");
        String httpUrl = "https://view.live-platform.example/api/room/login";
        onGet(httpUrl, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> mExtraHttpHeaders = new HashMap<>();
        mExtraHttpHeaders.put("version", Tools.getVersionName());
        mExtraHttpHeaders.put("SDKVersion", "3.30.0");
        // DeviceInfo is created on first use and stored on DWLiveEngine, so later readers of that
        // static field reuse this instance.
        if (DWLiveEngine.deviceInfo == null) {
            DWLiveEngine.deviceInfo = new DeviceInfo();
        }
        // The one-argument URLEncoder.encode uses the platform default charset.
        mExtraHttpHeaders.put("ClientID", URLEncoder.encode(DWLiveEngine.deviceInfo.getAndroidId()));
        mExtraHttpHeaders.put("phoneInfo", URLEncoder.encode(DWLiveEngine.deviceInfo.getPhoneInfo()));
        // token is the inherited static value, for example the one CustomEmojiRequest assigns, and
        // the same value is sent under two header names.
        mExtraHttpHeaders.put("token", token);
        mExtraHttpHeaders.put("user-agent", URLEncoder.encode(DWLiveEngine.deviceInfo.getUserAgent()));
        mExtraHttpHeaders.put("X-HD-Token", token);
        return mExtraHttpHeaders;
    }

    @Override
    public Object onParserBody(JSONObject rootJSON) throws Exception {
        return new LoginResult(rootJSON);
    }

    @Override
    public void onRequestFailed(int errorCode, String msg) {
        callback.onFailure(errorCode, msg);
    }

    @Override
    public void onRequestSuccess(Object body) {
        callback.onSuccess((LoginResult) body);
    }

    @Override
    public boolean onHandleCode(int errorCode, String msg, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {
    }

}
