package com.talrivel.qh.utils;

import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.AppExamTypeHelper;
import com.squareup.okhttp.Request;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUtil {
    /**
     * 获取个人信息
     */
    public static void getUserInfo() {
        // Only refreshes for exam type 22; for any other type this method sends no request.
        if(AppExamTypeHelper.isExamType22()){
            //向接口刷新用户信息
            OkHttpClientManager.getAsyn(HTTPInterface.USER_SESSION, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Status "0" replaces the stored user with "data" and "888" logs out. Any
                        // other status, a JSON error or a network error (onError is empty) leaves
                        // the stored user unchanged.
                        if ("0".equals(status)) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            UserManager.getInstance().saveUserInfo(object);
                        } else if ("888".equals(status)) {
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

        // Stored user data is cleared before the "outlogin" event is posted, so subscribers that
        // read storage see the logged-out values.
        SharedPreferenceUtils.removeKey(IxnoTixApplication.context, "password");
        SharedPreferenceUtils.removeKey(IxnoTixApplication.context, "qqId");
        SharedPreferenceUtils.removeKey(IxnoTixApplication.context, "wxId");
        SharedPreferenceUtils.removeKey(IxnoTixApplication.context, "wbId");
        //清除登录标示
        SharedPreferenceUtils.putValue(IxnoTixApplication.context, "LOGIN_STATUS", "-1");
        // The userId key is kept but set to an empty string.
        SharedPreferenceUtils.putValue(IxnoTixApplication.context, "userId", "");
        //广播退出登录事件
        EventBus.getDefault().post(new MessageEvent("outlogin"));
        GIOUtils.INSTANCE.clearUserId();
    }
}
