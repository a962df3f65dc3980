/*
 * Runs the login screen, which offers two ways to log in: phone number and password, or an OAuth
 * authorization through UMShareAPI for the QQ, WEIXIN and SINA platforms. Clicks arrive in
 * onClick. The password path runs doLogin, which validates the input and then calls
 * doRequestLogin. The platform path goes through authListener, which extracts the platform's user
 * id and calls doRequestLogins. When the server returns status "0", both requests write the user
 * data into SharedPreferences and the UserManager singleton, post a LoginEB event and close the
 * activity. The LOGIN_STATUS preference records which path succeeded.
 */
package com.talrivel.qh.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.PhoneUtils;
import com.obdevik.common.utils.RegexUtil;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.utils.SharedPreferenceUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The generated view binder fills this field during ButterKnife.bind in onCreate, so it and
     * the other bound views are null before that call.
     */
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.edt_setpwd)
    EditText edtSetpwd;
    @Bind(R.id.login_eye_icon)
    ImageView eyeIcon;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.btn_go_register)
    Button btnGoRegister;
    @Bind(R.id.edt_setphonenum)
    EditText edtSetphonenum;
    @Bind(R.id.login_qq)
    ImageView login_qq;
    @Bind(R.id.login_wechat)
    ImageView login_wechat;
    @Bind(R.id.login_weibo)
    ImageView login_weibo;
    /**
     * Tracks whether the password is currently shown as plain text. It starts false to match the
     * masked input, and onClick flips it on each tap of the eye icon.
     */
    boolean eyeOpen = false;

    private PhoneUtils phoneUtils;
    private String username, password;
    private Intent intent;
    /**
     * Created in initView. authListener shows and closes it around each platform authorization,
     * while the HTTP requests call HttpUtils.showProgressDialog instead.
     */
    private ProgressDialog dialog;

    /**
     * Records which login path succeeded and is written to the LOGIN_STATUS preference: "0" for
     * phone and password, and "1", "2" or "3" for a qqId, wxId or wbId login.
     */
    private String login_status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        // Binding must come before initView, which writes into the bound EditTexts and registers
        // click listeners on the bound views.
        ButterKnife.bind(this);
        setTitleText("登录");
        setTitleBack();
        // getIntentMessage has to run first, because initView reads the username and password it
        // stores.
        getIntentMessage();
        initView();

    }

    // 获取传入的用户名和密码
    private void getIntentMessage() {
        // Either extra may be absent, which leaves the field null.
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        password = intent.getStringExtra("password");
    }

    // 以下是初始化控件的方法
    private void initView() {
        // Each input is prefilled only when its extra is non-empty, so a plain launch leaves both
        // inputs blank.
        dialog = new ProgressDialog(this);
        if (!TextUtils.isEmpty(username)) {
            edtSetphonenum.setText(username);
        }
        if (!TextUtils.isEmpty(password)) {
            edtSetpwd.setText(password);
        }
        addClick();
    }

    // 以下是点击登录按钮的方法
    private void doLogin() {
        // The checks run in order and stop at the first failure with a toast: empty phone, phone
        // rejected by RegexUtil.isCellphone, empty password, password rejected by
        // RegexUtil.isiqhPwd. Only input that passes all four reaches doRequestLogin.
        String userName = edtSetphonenum.getText().toString();
        String passWord = edtSetpwd.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showMsg(this, "请输入手机号");
        } else if (!RegexUtil.isCellphone(userName)) {
            ToastUtils.showMsg(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showMsg(this, "请输入密码");
        } else if (!RegexUtil.isiqhPwd(passWord)) {
            ToastUtils.showMsg(this, "请输入6~16位字母,数字或符号");
        } else {
            doRequestLogin(userName, passWord);
        }
    }

    // 常规登录
    public void doRequestLogin(final String mobile,
                               final String userPassword) {
        // 将服务器所需要的数据存入到Map中
        Map<String, String> param = new HashMap<>();
        // 手机
        param.put("username", mobile);
        // 密码
        param.put("password", userPassword);

        // The request sends username and password as parameters to HTTPInterface.LOGIN, with
        // routingPorts=Android appended as a query string.
        Log.e("username", mobile);

        // Both callbacks below close this progress dialog, so it goes away whether the request
        // fails or returns.
        HttpUtils.showProgressDialog(this, "登陆中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGIN + "?routingPorts=Android",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showMsg(
                                LoginActivity.this,
                                "登陆超时！请检查网络是否正常");
                        HttpUtils.exitProgressDialog(LoginActivity.this);
                        Log.e("=============>>>>>","onError");
                    }

                    @Override
                    public void onResponse(String result) {
                        // The dialog is closed before parsing, so it goes away even when the body
                        // is unreadable. If the body is not JSON or lacks status or msg, the catch
                        // shows a generic failure toast and nothing is stored.
                        HttpUtils.exitProgressDialog(LoginActivity.this);
                        Log.e("=====登录HTTPInterface>", HTTPInterface.LOGIN + "?routingPorts=Android");
                        Log.e("=====登录>>>>>", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // 状态码

                            String status = jsonObject.getString("status");
                            //错误提示信息
                            String msg = jsonObject.getString("msg");
                            Log.e("登录--status", status);

                            // 登录成功
                            if ("0".equals(status)) {
                                // On status "0", the phone and password are saved before the data
                                // object is parsed. They stay saved even if a later data field is
                                // missing and the catch runs.
                                UserManager mUser = UserManager.getInstents();
                                //将值放到sharePreferrence文件中
                                SharedPreferenceUtils.putValue(LoginActivity.this, "phone", mobile);
                                SharedPreferenceUtils.putValue(LoginActivity.this, "password", userPassword);

                                // Marks a phone-and-password login. doRequestLogins writes "1" to
                                // "3" under the same preference key.
                                login_status = "0";
                                Log.e("====登录状态LOGIN_STATUS = ", login_status);
                                //登录状态
                                SharedPreferenceUtils.putValue(LoginActivity.this,"LOGIN_STATUS",login_status);

                                // 用户信息
                                JSONObject jobData = jsonObject
                                        .getJSONObject("data");
                                // 用户id
                                String userId = jobData.getString("userId");
                                // 用户真实性名字
                                String realName = jobData.getString("realName");
                                // 用户头像
                                String headImg = jobData.getString("headImg");
                                // 用户名字
                                String getUserName = jobData
                                        .getString("username");
                                // 用户金额
                                String money = jobData.getString("money");
                                // Money reaches UserManager only when it is present and not the
                                // text "null"; otherwise setMoney is not called at all.
                                if (!TextUtils.isEmpty(money) && !"null".equals(money)) {
                                    // Zero values are kept as sent, so "0.0" stays "0.0". Any
                                    // other value is reformatted to two decimals, e.g. "12.5"
                                    // becomes "12.50" and "3" becomes "3.00".
                                    if (money.equals("0") || money.equals("0.0") || money.equals("0.00")) {
                                        mUser.setMoney(money);
                                    } else {
                                        Double dlMoney = Double.parseDouble(money);
                                        DecimalFormat dfPrice = new DecimalFormat("0.00");
                                        // The "0.00" pattern always gives two fraction digits and
                                        // rounds longer values, e.g. 7.456 becomes "7.46".
                                        money = dfPrice.format(dlMoney);
                                        mUser.setMoney(money);
                                    }
                                }
                                // The text "null" for the avatar is turned into an empty string
                                // before it reaches UserManager.
                                if ("null".equals(headImg)) {
                                    headImg = "";
                                }
                                // 将用户信息保存到UserManager中

                                mUser.setUserId(userId);
                                // Phone and password come from this request's arguments rather
                                // than from the response, while the username comes from the
                                // response data.
                                mUser.setPassword(userPassword);
                                mUser.setPhone(mobile);
                                mUser.setUsername(getUserName);
                                mUser.setLogin(true);
                                mUser.setHeadImg(headImg);
                                mUser.setRealName(realName);
                                // LoginEB is posted before finish, so subscribers hear of the
                                // login while this screen is still closing.
                                EventBus.getDefault().post(new LoginEB());
                                LoginActivity.this.finish();
                            } else {
                                // Any status other than "0" shows the server's msg and keeps the
                                // screen open for another try.
                                ToastUtils.showMsg(LoginActivity.this,msg);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showMsg(LoginActivity.this, "登录失败");
                        }
                    }
                }, param);
    }

    /**
     * This activity is the single click listener for all seven clickable views, and onClick tells
     * them apart by view id.
     */
    private void addClick() {
        btnLogin.setOnClickListener(this);
        eyeIcon.setOnClickListener(this);
        btnGoRegister.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);

        login_qq.setOnClickListener(this);
        login_wechat.setOnClickListener(this);
        login_weibo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Forgot-password and register start another screen and finish this one, so going back
        // from there does not return to login. The three platform icons start an authorization
        // whose outcome arrives in authListener.
        switch (view.getId()) {
            case R.id.login_eye_icon:

                // Each tap swaps the input type and the icon. Starting from eyeOpen false, the
                // first tap switches to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, shows the open-eye
                // icon and sets eyeOpen to true.
                if (eyeOpen) {
                    edtSetpwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    eyeIcon.setImageResource(R.mipmap.ic_close_eye);
                    eyeOpen = false;
                } else {
                    edtSetpwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    eyeIcon.setImageResource(R.mipmap.ic_open_eye);
                    eyeOpen = true;
                }
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, FindPassWordActivity.class));
                finish();
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.btn_go_register:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            // The authorization reports back to authListener, and onActivityResult below passes
            // activity results on to UMShareAPI.
            case R.id.login_qq:
                //授权
                UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.login_wechat:
                //授权
                UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.login_weibo:
                //授权
                UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.SINA, authListener);
                break;


        }

    }


    //回调的使用
    UMAuthListener authListener = new UMAuthListener() {
        // Shows the shared ProgressDialog while authorization runs. onComplete, onError and
        // onCancel each close it with safeCloseDialog.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The form field and id key are chosen by platform name. "QQ" sends the map's "uid" as
            // qqId, "WEIXIN" sends its "unionid" as wxId, and any other platform sends "uid" as
            // wbId.
            SocializeUtils.safeCloseDialog(dialog);
            Log.e("onComplete-平台名称-",platform.toString());
            Log.e("onComplete-data--",data.toString());

            JSONObject dataQQ,dataWX,dataWb;
            if(platform.toString().equals("QQ")){
                String platformName = "qqId";
                try {
                    dataQQ = new JSONObject(data);
                    //Json字符串
                    Log.e("data - Json--",dataQQ.toString());

                    //获取Json数据
                    String uid = null;
                    // If the map has no "uid" key, getString throws, and the catch only prints the
                    // stack trace, so no request is sent and no message is shown.
                    uid = dataQQ.getString("uid");

                    Log.e("-dataQQ - uid--",uid);

                    // An empty id is only logged. doRequestLogins runs only for a non-empty id,
                    // and the same holds in the other two branches.
                    if(TextUtils.isEmpty(uid)){

                        Log.e("TextUtils.isEmpty(uid)",uid);

                    }else{

                        Log.e("!TextUtils.isEmpty(uid)",uid);
                        doRequestLogins(platformName,uid);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if(platform.toString().equals("WEIXIN")){
                String platformName = "wxId";
                try {

                    // WEIXIN uses the "unionid" entry rather than "uid" as the id sent to the
                    // server.
                    dataWX = new JSONObject(data);
                    //Json字符串
                    Log.e("data - Json--",dataWX.toString());

                    //获取Json数据

                    String  uid = dataWX.getString("unionid");
                    Log.e("dataWX.getString()",uid);

                    if (TextUtils.isEmpty(uid)){
                        Log.e("TextUtils.isEmpty(uid)",uid);
                    }else {
                        Log.e("!TextUtils.isEmpty(uid)",uid);
                        doRequestLogins(platformName,uid);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                // Reached for SINA from the Weibo icon and for any platform name other than QQ or
                // WEIXIN.
                String platformName = "wbId";
                try {
                    dataWb = new JSONObject(data);
                    //Json字符串
                    Log.e("data - Json--",dataWb.toString());

                    //获取Json数据
                    String  uid = dataWb.getString("uid");

                    Log.e("-dataWb - uid--",uid);
                    if(TextUtils.isEmpty(uid)){

                        Log.e("TextUtils.isEmpty(uid)",uid);

                    }else{
                        Log.e("!TextUtils.isEmpty(uid)",uid);
                        doRequestLogins(platformName,uid);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }

        // An authorization failure closes the dialog and shows the throwable's message in a long
        // toast.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(activity, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        // A cancellation only closes the dialog and logs the platform, with no message to the
        // user.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.e("-SHARE_MEDIA platform--",platform.toString());
        }
    };


    //第三方登录
    public void doRequestLogins(final String platformName,
                                final String uid) {
        // 将服务器所需要的数据存入到Map中
        Map<String, String> param = new HashMap<String, String>();
        // Sends a single parameter, named by the platform field (qqId, wxId or wbId) and holding
        // the platform id, to HTTPInterface.LOGINS with routingPorts=Android.
        param.put(platformName, uid);
        Log.e("第三方登录平台",platformName);
        Log.e("第三方登录uid",uid);

        HttpUtils.showProgressDialog(this, "登陆中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGINS + "?routingPorts=Android",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showMsg(
                                LoginActivity.this,
                                "登陆超时！请检查网络是否正常");
                        HttpUtils.exitProgressDialog(LoginActivity.this);
                        Log.e("=============>>>>>","onError");
                    }

                    @Override
                    public void onResponse(String result) {
                        // The dialog is closed before parsing, so it goes away even when the body
                        // is unreadable.
                        HttpUtils.exitProgressDialog(LoginActivity.this);
                        Log.e("第三方登录HTTPInterface>", HTTPInterface.LOGINS + "?routingPorts=Android");
                        Log.e("=====第三方登录=>>", result);
                        // Status "0" logs the user in. Status "1" hands the platform field and id
                        // to ThirdPartyLoginActivity. Any other status shows the server's msg.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // 状态码
                            String status = jsonObject.getString("status");
                            //错误提示信息
                            String msg = jsonObject.getString("msg");
                            Log.e("第三方登录--status", status);

                            // 登录成功
                            if ("0".equals(status)) {

                                //用户信息
                                JSONObject data = jsonObject.getJSONObject("data");
                                //用户id
                                String userId = data.getString("userId");
                                //用户名
                                String username = data.getString("username");
                                //用户真实姓名
                                String realName = data.getString("realName");
                                //用户手机号
                                String phone = data.getString("phone");
                                //用户头像
                                String headImg = data.getString("headImg");
                                //用户金额
                                String money = data.getString("money");
                                //qqid
                                String qqId = data.getString("qqId");
                                //wxid
                                String wxId = data.getString("wxId");
                                //wbid
                                String wbId = data.getString("wbId");

                                // Every data field above is read before anything is stored, so a
                                // missing one throws, leaves preferences and UserManager
                                // untouched, and ends in the failure toast.
                                UserManager mUser = UserManager.getInstents();

                                //将值放到sharePreferrence文件中
                                SharedPreferenceUtils.putValue(LoginActivity.this,"qqId",qqId);
                                // The three ids go into preferences as received, before the "null"
                                // text is blanked further down, while UserManager gets the blanked
                                // values.
                                SharedPreferenceUtils.putValue(LoginActivity.this,"wxId",wxId);
                                SharedPreferenceUtils.putValue(LoginActivity.this,"wbId",wbId);
                                // Maps the platform field to a login status, e.g. a wxId login
                                // stores "2" under LOGIN_STATUS. The final else yields "0", the
                                // same value a password login stores.
                                if(platformName.equals("qqId")){
                                    login_status = "1";
                                }else if(platformName.equals("wxId")){
                                    login_status = "2";
                                }else if(platformName.equals("wbId")){
                                    login_status = "3";
                                }else{
                                    login_status = "0";
                                }
                                Log.e("====登录状态LOGIN_STATUS = ",login_status);
                                //登录状态
                                SharedPreferenceUtils.putValue(LoginActivity.this,"LOGIN_STATUS",login_status);

                                // Money follows the same rules as the password login: empty or
                                // "null" skips setMoney, zeros pass through unchanged, and other
                                // values are formatted to two decimals, e.g. "8.1" becomes "8.10".
                                if (!TextUtils.isEmpty(money) && !"null".equals(money)) {
                                    if (money.equals("0") || money.equals("0.0") || money.equals("0.00")) {
                                        mUser.setMoney(money);
                                    } else {
                                        Double dlMoney = Double.parseDouble(money);
                                        DecimalFormat dfPrice = new DecimalFormat("0.00");
                                        money = dfPrice.format(dlMoney);
                                        mUser.setMoney(money);
                                    }
                                }
                                if ("null".equals(headImg)) {
                                    headImg = "";
                                }
                                // An empty or "null" id becomes "", so UserManager holds "" for
                                // any platform id the server sent no value for.
                                if(TextUtils.isEmpty(qqId) || "null".equals(qqId)){
                                    qqId = "";
                                }
                                if (TextUtils.isEmpty(wxId) || "null".equals(wxId)){
                                    wxId = "";
                                }
                                if (TextUtils.isEmpty(wbId) || "null".equals(wbId)){
                                    wbId = "";
                                }

                                // 将用户信息保存到UserManager中
                                mUser.setUserId(userId);
                                // Unlike the password login, the phone comes from the response
                                // data and no password is set on UserManager.
                                mUser.setQqId(qqId);
                                mUser.setWxId(wxId);
                                mUser.setWbId(wbId);
                                mUser.setLogin(true);

                                mUser.setHeadImg(headImg);
                                mUser.setUsername(username);
                                mUser.setPhone(phone);
                                mUser.setRealName(realName);

                                EventBus.getDefault().post(new LoginEB());
                                LoginActivity.this.finish();
                            } else if ("1".equals(status)) {

                                // Passes the platform field name and the id as the "platformName"
                                // and "uid" extras, then finishes this screen.
                                Intent intent = new Intent(activity, ThirdPartyLoginActivity.class);
                                intent.putExtra("platformName",platformName.toString());
                                intent.putExtra("uid",uid.toString());
                                startActivity(intent);
                                finish();

                            } else {
                                ToastUtils.showMsg(LoginActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showMsg(LoginActivity.this, "登录失败");
                        }
                    }
                }, param);

    }


    /**
     * Forwards activity results to UMShareAPI, which is how authorizations started in onClick
     * reach authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources tied to this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds UMShareAPI's own state to the saved bundle, next to the activity's state.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
