/*
 * Keeps the user's login state in step with the server. getUserInfo refreshes the stored profile
 * from the session endpoint. doRequestLogin and doRequestLogins post credentials and share
 * loginCallback, which shows a progress dialog and, on a "0" status, writes preference keys and
 * the profile through UserManager. A "888" status from the session endpoint leads to exitLogin,
 * which clears UserManager, removes the saved credential and platform-id keys, sets LOGIN_STATUS
 * to "-1", blanks userId and posts an "outlogin" MessageEvent. The requests are asynchronous, so
 * each result is handled later in its callback.
 */
package com.talrivel.qh.utils;

import android.app.Activity;

import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.AppExamTypeHelper;
import com.squareup.okhttp.Request;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserUtil {
    /**
     * 获取个人信息
     */
    public static void getUserInfo() {
        // The refresh is sent only when AppExamTypeHelper.isExamType22() is true; otherwise the
        // method returns without a request.
        if(AppExamTypeHelper.isExamType22()){
            //向接口刷新用户信息
            OkHttpClientManager.getAsyn(HTTPInterface.USER_SESSION, new OkHttpClientManager.ResultCallback<String>() {
                // A failed request is ignored and the stored profile is left as it was.
                @Override
                public void onError(Request request, Exception e) {

                }
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "status" is absent; that lands in
                        // the catch below, which only prints the stack trace.
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            UserManager.getInstance().saveUserInfo(object);
                        } else if ("888".equals(status)) {
                            // A "888" status logs the user out locally; any other status apart
                            // from "0" is ignored.
                            exitLogin();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 退出帐号
     *
     */
    public static void exitLogin() {
        //清除用户保存的内容
        UserManager.getInstance().clear();

        // These removals undo the keys that loginCallback writes for password and third-party
        // logins, so that a later session does not reuse them.
        SharedPreferenceUtils.removeKey(IxnoTixApplication.context, "password");
        SharedPreferenceUtils.removeKey(IxnoTixApplication.context, "qqId");
        SharedPreferenceUtils.removeKey(IxnoTixApplication.context, "wxId");
        SharedPreferenceUtils.removeKey(IxnoTixApplication.context, "wbId");
        //清除登录标示
        SharedPreferenceUtils.putValue(IxnoTixApplication.context, "LOGIN_STATUS", "-1");
        // userId is overwritten with an empty string rather than removed, so readers of this key
        // get "" after logout.
        SharedPreferenceUtils.putValue(IxnoTixApplication.context, "userId", "");
        //广播退出登录事件
        EventBus.getDefault().post(new MessageEvent("outlogin"));
        GIOUtils.INSTANCE.clearUserId();
    }

    /**
     * 账号密码登录（注册完成后）：成功时保存账号、登录状态 "0" 与用户信息
     */
    public static void doRequestLogin(final Activity activity, final String username, final String password) {
        // The map is handed to postAsynJson, and the query routingPorts=Android is appended to the
        // login URL.
        Map<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("password", password);
        // loginCallback is built as an argument before the post is sent, so the progress dialog is
        // already showing when the request goes out; on success it stores username under "phone"
        // and password under "password".
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGIN + "?routingPorts=Android",
                loginCallback(activity, "0", "phone", username, "password", password), param);
    }

    /**
     * 第三方账号登录（platformName 为 qqId、wxId 或 wbId）：成功时保存该平台 id、登录状态 1、2、3 与用户信息
     */
    public static void doRequestLogins(final Activity activity, final String platformName, final String uid) {
        Map<String, String> param = new HashMap<>();
        param.put(platformName, uid);
        // Example: platformName "wxId" yields "2". An unrecognised name falls back to "0", the
        // same status that a username and password login stores.
        String loginStatus = "qqId".equals(platformName) ? "1" : "wxId".equals(platformName) ? "2" : "wbId".equals(platformName) ? "3" : "0";
        // The second key and value are null, so on success only the platform id is written, under
        // platformName itself.
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGINS + "?routingPorts=Android",
                loginCallback(activity, loginStatus, platformName, uid, null, null), param);
    }

    /**
     * Calling this shows the progress dialog right away. Both onError and onResponse dismiss it
     * before doing anything else, so each request ends with the dialog closed. key2 may be null to
     * skip the second preference write.
     */
    private static OkHttpClientManager.ResultCallback<String> loginCallback(final Activity activity, final String loginStatus,
            final String key1, final String value1, final String key2, final String value2) {
        HttpUtils.showProgressDialog(activity, "登陆中...");
        return new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpUtils.exitProgressDialog(activity);
                ToastUtils.showMsg(activity, "登陆超时！请检查网络是否正常");
            }

            @Override
            public void onResponse(String response) {
                HttpUtils.exitProgressDialog(activity);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "0" counts as success. Any other status shows the server's "msg"
                    // text, and a missing "msg" or "data" throws into the catch, which shows the
                    // generic failure toast.
                    if ("0".equals(jsonObject.getString("status"))) {
                        SharedPreferenceUtils.putValue(activity, key1, value1);
                        if (key2 != null) {
                            SharedPreferenceUtils.putValue(activity, key2, value2);
                        }
                        // LOGIN_STATUS is written after the account keys and before the profile.
                        // If "data" then turns out to be missing, the preference writes stay in
                        // place even though the failure toast appears.
                        SharedPreferenceUtils.putValue(activity, "LOGIN_STATUS", loginStatus);
                        UserManager.getInstance().saveUserInfo(jsonObject.getJSONObject("data"));
                    } else {
                        ToastUtils.showMsg(activity, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(activity, "登陆失败，请稍后重试");
                }
            }
        };
    }
}
