/*
 * Links a third-party platform account to an existing phone-and-password account. The screen reads
 * the platform name and uid from the launching intent and checks the typed phone number and
 * password. It then posts a login request. On success it saves the credentials and login status to
 * shared preferences and posts a bind request using the user id the server returned. A successful
 * bind hands off to UserUtil to log in through the platform and closes the screen, while the
 * register button opens RegisterActivity instead.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.obdevik.common.utils.RegexUtil;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.utils.UserUtil;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录界面
 */
public class ThirdPartyLoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.edt_setphonenum)
    ClearEditText edt_setphonenum;
    @Bind(R.id.edt_setpwd)
    ClearEditText edt_setpwd;
    @Bind(R.id.btn_binding)
    Button btn_binding;
    @Bind(R.id.btn_go_register)
    Button btn_go_register;


    /**
     * initView overwrites this with UserManager's id. doRequestLogin does not update it, because
     * it uses a local variable with the same name.
     */
    String userId = "";
    String platformName = "";
    String uid = "";
    /**
     * This is set to "0" only after a login response with status "0", and is then saved under
     * LOGIN_STATUS.
     */
    String login_status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_third_party_login);
        // Reading the intent touches no views, so it can run before binding. addOnClick must run
        // after ButterKnife.bind, because the buttons are null until then.
        getIntentMessage();
        ButterKnife.bind(this);
        setTitleText("确认绑定");
        setTitleBack();
        initView();
        addOnClick();
    }

    private void initView() {
        userId = UserManager.getInstents().getUserId();
    }


    private void addOnClick() {
        btn_go_register.setOnClickListener(this);
        btn_binding.setOnClickListener(this);
    }

    /**
     * intent接值
     */
    private void getIntentMessage() {
        Intent intent = getIntent();
        platformName = intent.getStringExtra("platformName");
        uid = intent.getStringExtra("uid");
        Log.e("接到的第三方平台", platformName);
        Log.e("接到的第三方平台的UID", uid);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_register:
                startActivity(new Intent(activity, RegisterActivity.class));
                break;
            case R.id.btn_binding:
                doBinding();
                break;

        }
    }

    private void doBinding() {
        String userName = edt_setphonenum.getText().toString();
        String passWord = edt_setpwd.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast appears. For
        // example, an empty phone and an empty password together show only the phone prompt. The
        // request is sent only when all four checks pass.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showMsg(activity, "请输入手机号");
        } else if (!RegexUtil.isCellphone(userName)) {
            ToastUtils.showMsg(activity, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showMsg(activity, "请输入密码");
        } else if (!RegexUtil.isiqhPwd(passWord)) {
            ToastUtils.showMsg(activity, "请输入6~16位字母,数字或符号");
        } else {
            doRequestLogin(userName, passWord);
        }
    }

    /**
     * 请求登录接口验证账号
     */
    public void doRequestLogin(final String mobile, final String userPassword) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("username", mobile);
        param.put("password", userPassword);
        Log.e("username", mobile);
        HttpUtils.showProgressDialog(activity, "登陆中...");
        // The request is asynchronous. The progress dialog shown just above is dismissed in both
        // callbacks.
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGIN+"?routingPorts=Android", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(activity);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                HttpUtils.exitProgressDialog(activity);
                Log.e("=====登录HTTPInterface>", HTTPInterface.LOGIN+"?routingPorts=Android");
                Log.e("=====登录>>>>>", response);
                try {
                    // The body must be JSON with string keys status and msg. A missing key or a
                    // non-JSON body throws JSONException, which is caught below with a generic
                    // failure toast.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    Log.e("登录--status", status);
                    // Status "0" stores the phone, password and login status, and puts data.userId
                    // on UserManager. It then chains straight into the bind request with that id.
                    // Any other status shows the server's msg.
                    if ("0".equals(status)) {
                        UserManager mUser = UserManager.getInstents();
                        SharedPreferenceUtils.putValue(activity, "phone", mobile);
                        SharedPreferenceUtils.putValue(activity, "password", userPassword);
                        login_status = "0";
                        Log.e("====登录状态LOGIN_STATUS = ", login_status);
                        SharedPreferenceUtils.putValue(activity, "LOGIN_STATUS", login_status);
                        JSONObject jo = jsonObject.getJSONObject("data");
                        String userId = jo.getString("userId");
                        mUser.setUserId(userId);
                        doBindingLogins(platformName, uid, userId);
                    } else {
                        ToastUtils.showMsg(activity, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(activity, "登陆失败，请稍后重试");
                }

            }
        }, param);

    }

    /**
     * 绑定第三方登录
     */
    public void doBindingLogins(final String platformName, final String uid, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The platform name itself is the parameter key and the uid is its value. For example,
        // platformName "p" and uid "42" send {"userId": id, "p": "42"}.
        params.put(platformName, uid);
        Log.e("绑定第三方登录userId=", userId);
        Log.e("绑定第三方登录平台", platformName);
        Log.e("绑定第三方登录平台uid", uid);
        // The login dialog was already dismissed in onResponse before this call, so only this
        // dialog is showing.
        HttpUtils.showProgressDialog(activity,"绑定中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGINS_BING+"?end=Android", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(activity);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                HttpUtils.exitProgressDialog(activity);
                Log.e("绑定第三方登录平台URL>", HTTPInterface.LOGINS_BING+"?end=Android");
                Log.e("===绑定第三方登录平台=>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // The value is discarded, but getString still throws if msg is absent, so the
                    // key is still required.
                    jsonObject.getString("msg");
                    Log.e("绑定第三方登录平台--status", status);
                    // Status "0" logs in through the platform via UserUtil and then closes this
                    // screen. Status "1" reports that the account is already bound. Any other
                    // status shows nothing, and JSON errors are only printed.
                    if ("0".equals(status)) {
                        UserUtil.doRequestLogins(activity, platformName, uid);
                        finish();
                    }else if ("1".equals(status)){
                        ToastUtils.showMsg(activity, "该账户已存在绑定!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}
