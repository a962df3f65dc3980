/*
 * Runs the phone-number sign-up screen, which is the first step of registration. On creation it
 * reads optional extras, binds the views and fetches an image captcha; tapping the image reloads
 * it. Requesting an SMS code sends the phone number and the typed captcha, and a success status
 * starts a 60-second countdown that locks the request button. The register button validates every
 * field and the agreement checkbox, then has the server check the SMS code. Only a success status
 * opens RegisterExaminationTypeActivity with the entered data and closes this screen; failures and
 * server messages appear as toasts.
 */
package com.talrivel.qh.activity;

import com.talrivel.qh.activity.register.RegisterAgreementActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.ReadImgToBinary;
import com.obdevik.common.utils.RegexUtil;

import org.json.JSONException;
import org.json.JSONObject;

//注册
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_register)//注册按钮
    Button btnRegister;
    @Bind(R.id.register_agreement)    //链接注册协议
    TextView registerAgreement;
    @Bind(R.id.get_obtain_code)//获取验证码按钮
    TextView getObtainCode;

    @Bind(R.id.edt_verificationCode)//填写验证码
    EditText edtVerifiCode;
    @Bind(R.id.edt_setphonenum)//设置手机号码账号
    EditText edtSetphonenum;
    @Bind(R.id.edt_setpwd)//填写账户密码
    EditText edtSetpwd;
    @Bind(R.id.moblieCodeLayout)//短信验证码布局
    LinearLayout moblieCodeLayout;
    @Bind(R.id.edit_setphone_varcode)
    EditText editSetphoneVarcode;
    @Bind(R.id.registerAgreement_selected_icon)//同意注册协议复选框
    CheckBox agreementSelectedIcon;
    @Bind(R.id.imageCode)
    ImageView imageCode;
    /**
     * True from a successful SMS request until the countdown finishes. While it is true,
     * photoGetCode skips its input checks.
     */
    private boolean isCountdown = false;
    /**
     * Kept so onDestroy can cancel a running countdown. It is null before the first successful SMS
     * request and again after destroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * These values are filled by getIntentMessage from the launching intent's extras. Each is null
     * when its extra is missing, and isBinDing is false in that case.
     */
    private String otherPartyName;
    private String appId;
    private String appType;
    private String userHeadImg;
    private Intent intent;
    private boolean isBinDing;//是否是绑定页面判断

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentMessage only reads extras, so it can run before the layout exists.
        // ButterKnife.bind must come after setContentView and before initView, because initView
        // calls setOnClickListener on the bound fields, which would still be null otherwise.
        super.onCreate(savedInstanceState);
        getIntentMessage();
        setContentView(R.layout.ac_register);
        ButterKnife.bind(this);
        setTitleText("注册");
        setTitleBack();
        initView();
    }

    private void getIntentMessage() {
        intent = getIntent();
        isBinDing = intent.getBooleanExtra("isBinDing", false);
        otherPartyName = intent.getStringExtra("cusName");
        appId = intent.getStringExtra("appId");
        appType = intent.getStringExtra("appType");
        userHeadImg = intent.getStringExtra("photo");
    }

    private void initView() {
        getCodeVerifyImage();
        ininClik();
    }

    //获取图形验证码
    private void getCodeVerifyImage() {
        // Asks the server for a 300 by 100 captcha image. The response is expected to be JSON
        // whose verifyImage field holds the encoded image, and stringToBitmap decodes it into
        // imageCode. A missing field or malformed JSON only prints a stack trace, so the previous
        // image stays on screen.
        OkHttpClientManager.getAsyn(HTTPInterface.VERIFY_IMAGE + "?width=300&height=100", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(RegisterActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("取得图形验证码图片 ：-->", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String verifyImage = jsonObject.getString("verifyImage");
                    stringToBitmap(verifyImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //发送短信
    private void getCodeSendSms(String userNameMobile, String setTextCode) {

        // The progress dialog opened here is closed first in both onError and onResponse, so it is
        // dismissed whatever the outcome.
        HttpUtils.showProgressDialog(this, "获取中...");
        OkHttpClientManager.getAsyn(HTTPInterface.GET_PHONE_CODE + "?phone=" + userNameMobile + "&cmd=9&verifyCode=" + setTextCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpUtils.exitProgressDialog(RegisterActivity.this);
                ToastUtils.showMsg(RegisterActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(RegisterActivity.this);
                Log.e("手机短信验证码 ：--->", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("--->status", jsonObject.getString("status"));
                    // Status "0" means the code was sent: the server's msg is shown, isCountdown
                    // is set and the countdown begins. Any other status only shows msg and leaves
                    // the button usable, so the user can retry at once.
                    if ("0".equals(jsonObject.getString("status"))) {
                        ToastUtils.showMsg(RegisterActivity.this, jsonObject.getString("msg"));
                        isCountdown = true;
                        startTheard();
                    } else {
                        ToastUtils.showMsg(RegisterActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Only these four views react to clicks, and all of them route to onClick below.
     */
    private void ininClik() {//注册点击监听
        registerAgreement.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        imageCode.setOnClickListener(this);
        getObtainCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {//注册点击监听
        // Dispatches on the id of the tapped view; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.imageCode://刷新图形验证码
                getCodeVerifyImage();
                break;
            case R.id.get_obtain_code:
                photoGetCode();//获取验证码

                break;
            case R.id.register_agreement:
                startActivity(new Intent(RegisterActivity.this, RegisterAgreementActivity.class));
                break;
            case R.id.btn_register:
                clickRegisterBtn();//提交信息，点击注册按钮
                break;
        }
    }

    //短信注册----获取验证码
    private void photoGetCode() {
        String userNameMobile = edtSetphonenum.getText().toString();
        String setTextCode = edtVerifiCode.getText().toString();
        // The input checks run only when no countdown is active. The first failing check shows a
        // toast and returns without a request. For example, an empty phone field stops here even
        // when the captcha is filled in.
        if (!isCountdown) {
            if (TextUtils.isEmpty(userNameMobile)) {
                ToastUtils.showMsg(this, "请输入手机号");
                return;
            } else if (!RegexUtil.isCellphone(userNameMobile)) {
                ToastUtils.showMsg(this, "请输入正确格式的手机号码");
                return;
            } else if (TextUtils.isEmpty(setTextCode)) {
                ToastUtils.showMsg(this, "请输入图形验证码");
                return;
            }
        }

        getCodeSendSms(userNameMobile, setTextCode);
    }

    /**
     * base64转为bitmap
     *
     */
    public Bitmap stringToBitmap(String basedata) {
        Bitmap bitmap = null;
        try {
            // Keeps only the second comma-separated segment as the Base64 payload, so "head,ABCD"
            // yields "ABCD". A string with no comma throws inside the try, which makes the method
            // return null and leaves imageCode showing its old image.
            String baseCode = basedata.split(",")[1];
            bitmap = ReadImgToBinary.base64ToBitmap(baseCode);
            Log.e("==base64>>", baseCode);
            Log.e("==bitmap>>", bitmap + "");
            // The bitmap is set on imageCode here as a side effect; getCodeVerifyImage ignores the
            // returned value.
            imageCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 启动倒计时
     */
    private void startTheard() {
        // Counts down 60,000 ms in 1,000 ms steps. The label uses integer seconds, so 59,400 ms
        // left shows 59. The button stays unclickable until onFinish restores its text, its
        // clickability and isCountdown.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getObtainCode.setText("重新获取" + (millisUntilFinished / 1000) + "秒");
                getObtainCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                getObtainCode.setText("获取验证码");
                getObtainCode.setClickable(true);
                isCountdown = false;
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further onTick and onFinish calls, which would otherwise keep
        // updating getObtainCode after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 验证短信验证码
     */
    private void checkPhoneCode(String phoneSetCode) {

        HttpUtils.showProgressDialog(this, "获取中...");
        // Only the SMS code is sent here. The phone number, password and captcha are read from the
        // fields later, when the response arrives.
        OkHttpClientManager.getAsyn(HTTPInterface.CHECK_PHONE_CODE + "?verifyCode=" + phoneSetCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpUtils.exitProgressDialog(RegisterActivity.this);
                ToastUtils.showMsg(RegisterActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(RegisterActivity.this);
                Log.e("验证短信验证码 ：--->", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("--->status", jsonObject.getString("status"));
                    // On status "0" the fields are read again at response time, so any edits made
                    // while the request was in flight are what the next screen receives.
                    if ("0".equals(jsonObject.getString("status"))) {
                        ToastUtils.showMsg(RegisterActivity.this, jsonObject.getString("msg"));
                        String userNameMobile = edtSetphonenum.getText().toString();
                        String passWord = edtSetpwd.getText().toString();
                        String phoneSetCode1 = editSetphoneVarcode.getText().toString();
                        // The captcha is lowercased here in the same way as in clickRegisterBtn.
                        String setTextCode1 = edtVerifiCode.getText().toString().toLowerCase();
                        Intent intent1 = new Intent();
                        intent1.setClass(RegisterActivity.this, RegisterExaminationTypeActivity.class);
                        intent1.putExtra("username", userNameMobile);
                        // username, realName and phone all carry the phone number, departId is
                        // empty and businessId is a fixed value.
                        intent1.putExtra("realName", userNameMobile);
                        intent1.putExtra("departId", "");
                        intent1.putExtra("password", passWord);
                        intent1.putExtra("phone", userNameMobile);
                        intent1.putExtra("businessId", "1001");
                        intent1.putExtra("verifyCodePic", setTextCode1);
                        intent1.putExtra("verifyCodeTel", phoneSetCode1);

                        Log.e("注册-用户名-username", userNameMobile);
                        Log.e("注册-真实姓名-realName", userNameMobile);
                        Log.e("注册-发送短信的手机号-phone", userNameMobile);
                        Log.e("注册-固定传入-businessId", "1001");
                        Log.e("注册-图形验证码-verifyCodePic", setTextCode1);
                        Log.e("注册-手机验证码-verifyCodeTel", phoneSetCode1);
                        startActivity(intent1);
                        // finish removes this screen from the back stack, so pressing Back on the
                        // next step does not return here.
                        finish();
                    } else {
                        ToastUtils.showMsg(RegisterActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交信息，点击注册按钮
     */
    private void clickRegisterBtn() {
        // The checks run in this order, and the first failure shows a toast and stops: phone
        // empty, RegexUtil.isCellphone, password empty, RegexUtil.isiqhPwd, captcha empty, SMS
        // code empty.
        String userNameMobile = edtSetphonenum.getText().toString();//用户名
        String passWord = edtSetpwd.getText().toString();//密码
        String phoneSetCode = editSetphoneVarcode.getText().toString();//短信验证码
        String setTextCode = edtVerifiCode.getText().toString().toLowerCase();//文本验证码
        if (TextUtils.isEmpty(userNameMobile)) {
            ToastUtils.showMsg(this, "请输入手机号");
        } else if (!RegexUtil.isCellphone(userNameMobile)) {
            ToastUtils.showMsg(this, "请输入正确格式的手机号码");
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showMsg(this, "请输入密码");
        } else if (!RegexUtil.isiqhPwd(passWord)) {
            ToastUtils.showMsg(this, "请输入6~16位字母,数字或符号");
        } else if (TextUtils.isEmpty(setTextCode)) {
            ToastUtils.showMsg(this, "请输入验证码");
        } else if (TextUtils.isEmpty(phoneSetCode)) {
            ToastUtils.showMsg(this, "请输入手机短信验证码");
        } else {
            // The agreement checkbox is tested only after every field passes. A filled-in form
            // without agreement gets only the agreement toast and makes no request.
            boolean b = agreementSelectedIcon.isChecked();//是否同意协议
            if (!b) {
                ToastUtils.showMsg(this, "请阅读并遵守协议方可注册");
            } else {
                checkPhoneCode(phoneSetCode);
            }
        }
    }


}
