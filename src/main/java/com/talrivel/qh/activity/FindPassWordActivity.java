/*
 * Runs the password-recovery screen. On start it fetches a picture captcha and shows it; the user
 * then enters a phone number, the picture code, an SMS code and a new password. The SMS button
 * validates the phone and picture code and asks the server to text a code, and success starts a
 * 60-second countdown that relabels the button and sets the shared isCountdown flag. The confirm
 * button validates all four inputs and posts them; on success it opens the login screen with the
 * returned username and the new password, then closes itself. Tapping the captcha image fetches a
 * new one.
 */
package com.talrivel.qh.activity;

import com.talrivel.qh.activity.login.LoginActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 找回密码  类
 * */
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.edt_setphonenum)
    EditText edtSetphonenum;
    @Bind(R.id.edt_input_vercode)
    EditText edtInputVercode;
    @Bind(R.id.btn_send_sms)
    Button btnSendSms;
    @Bind(R.id.edt_input_pwd)
    EditText edtInputPwd;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.imageCode)
    ImageView imageCode;
    @Bind(R.id.edt_image_varcode)
    EditText edtImageVarcode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_find_password);
        // Must follow setContentView, because binding looks up the views in the layout just set,
        // and initView below uses these fields.
        ButterKnife.bind(this);
        setTitleText("找回密码");
        setTitleBack();
        initView();
    }


    private void initView() {
        // Requests the captcha before registering the listeners; the image arrives later through
        // the async callback.
        getCodeVerifyImage();
        addClick();
    }


    /*
    * 点击发送验证码
    * */
    private void photoGetCode() {
        String userNameMobile = edtSetphonenum.getText().toString();
        String setTextCode = edtImageVarcode.getText().toString();
        // The three checks run only while no countdown is active. Each failing check shows a toast
        // and returns before any request is sent.
        if (!isCountdown) {
            if (TextUtils.isEmpty(userNameMobile)) {
                ToastUtils.showMsg(FindPassWordActivity.this, "请输入手机号");
                return;
            }
            if (!RegexUtil.isCellphone(userNameMobile)) {
                ToastUtils.showMsg(FindPassWordActivity.this, "请输入正确格式的手机号码");
                return;
            }
            if (TextUtils.isEmpty(setTextCode)) {
                ToastUtils.showMsg(FindPassWordActivity.this, "请输入图形验证码");
                return;
            }
        }
        getCodeSendSms(userNameMobile, setTextCode);
    }

    /**
     * Set to true when the server accepts an SMS request, and back to false when the 60-second
     * timer finishes.
     */
    private boolean isCountdown;

    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    private void getCodeSendSms(String userNameMobile, String setTextCode) {
        HttpUtils.showProgressDialog(FindPassWordActivity.this, "获取中...");
        // Builds a GET query with the phone and picture code passed through Uri.encode, so
        // characters such as & or spaces cannot break the query; cmd is fixed at 10. The progress
        // dialog opened above is closed in both onError and onResponse.
        OkHttpClientManager.getAsyn(HTTPInterface.GET_PHONE_CODE + "?phone=" + Uri.encode(userNameMobile) + "&" + "cmd=10" + "&" + "verifyCode=" + Uri.encode(setTextCode), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(FindPassWordActivity.this, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(FindPassWordActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                HttpUtils.exitProgressDialog(FindPassWordActivity.this);
                Log.e("手机短信验证码 ：--->", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("--->status", jsonObject.getString("status"));
                    // Status "0" means the code was sent: the server message is shown and the
                    // countdown starts. Any other status only shows the message. A reply that is
                    // not JSON, or lacks status or msg, is caught and printed without a toast.
                    if ("0".equals(jsonObject.getString("status"))) {
                        ToastUtils.showMsg(FindPassWordActivity.this, jsonObject.getString("msg"));
                        isCountdown = true;
                        startTheard();
                    } else {
                        ToastUtils.showMsg(FindPassWordActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startTheard() {
        // Runs for 60000 ms with a tick every 1000 ms. Each tick shows whole seconds left, for
        // example 42500 / 1000 = 42, and keeps the button unclickable. onFinish restores the
        // label, makes the button clickable and clears isCountdown.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                btnSendSms.setText("重新获取" + millisUntilFinished / 1000 + "秒");
                btnSendSms.setClickable(false);
            }

            public void onFinish() {
                btnSendSms.setText("获取验证码");
                btnSendSms.setClickable(true);
                isCountdown = false;
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three views registered in addClick; any other id reaches default and is
        // ignored.
        switch (view.getId()) {
            case R.id.imageCode:
                getCodeVerifyImage();
                break;
            case R.id.btn_send_sms://获取手机验证码
                photoGetCode();
                break;
            case R.id.btn_confirm://点击确定
                clickConfirmBtn();
                break;
            default:
                break;
        }
    }

    /**
     * 获取图形验证
     */
    private void getCodeVerifyImage() {
        // Asks for a 300 by 100 captcha. The reply's verifyImage string goes to stringToBitmap,
        // which puts it on imageCode; no progress dialog is shown for this request.
        OkHttpClientManager.getAsyn(HTTPInterface.VERIFY_IMAGE +
                "?width=300&height=100", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(FindPassWordActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                Log.e("取得图形验证码图片 ：-->", response);
                try {
                    JSONObject json = new JSONObject(response);
                    String verifyImage = json.getString("verifyImage");
                    stringToBitmap(verifyImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 指定 字符流转化成图片
     *
     * @param: string
     */

    public Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            // Keeps the text after the first comma and before any second one, so "a,b" gives "b".
            // With no comma the index throws; that exception is caught, imageCode keeps its
            // current image and null is returned.
            String split = string.split(",")[1];
            bitmap = ReadImgToBinary.base64ToBitmap(split);
            Log.e("==base64>>", split);
            Log.e("==bitmap>>", bitmap + "");
            imageCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 提交密码
     */
    private void clickConfirmBtn() {
        String userNameMobile = edtSetphonenum.getText().toString();
        String passWord = edtInputPwd.getText().toString();
        String verifyCodeTel = edtInputVercode.getText().toString();
        String imageVarCode = edtImageVarcode.getText().toString();
        // Checks run in this order and stop at the first failure with a toast: phone present,
        // phone format, password present, password accepted by isValidPwd, picture code present,
        // SMS code present.
        if (TextUtils.isEmpty(userNameMobile)) {
            ToastUtils.showMsg(FindPassWordActivity.this, "请输入手机号");
            return;
        } else if (!RegexUtil.isCellphone(userNameMobile)) {
            ToastUtils.showMsg(FindPassWordActivity.this, "请输入正确格式的手机号码");
            return;
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showMsg(FindPassWordActivity.this, "请输入密码");
            return;
        } else if (!RegexUtil.isValidPwd(passWord)) {
            ToastUtils.showMsg(FindPassWordActivity.this, "密码格式不正确,请输入6至16位字母或数字");
            return;
        } else if (TextUtils.isEmpty(imageVarCode)) {
            ToastUtils.showMsg(FindPassWordActivity.this, "请输入图形验证码");
            return;
        } else if (TextUtils.isEmpty(verifyCodeTel)) {
            ToastUtils.showMsg(FindPassWordActivity.this, "请输入手机短信验证码");
            return;
        }
        doFindPwd(userNameMobile, passWord, "1001", imageVarCode, verifyCodeTel);
    }

    /**
     * 验证提交数据
     *
     * @param username 手机号
     */
    private void doFindPwd(final String username, final String password, String businessId, String verifyCodePic, String verifyCodeTel) {
        // These five values form the JSON body posted to FIND_PWD. password is final so the
        // callback can put it in the login intent.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("businessId", "1001");
        params.put("verifyCodePic", verifyCodePic);
        params.put("verifyCodeTel", verifyCodeTel);
        Log.e("username", username);
        Log.e("verifyCodeTel", verifyCodeTel);
        HttpUtils.showProgressDialog(FindPassWordActivity.this, "加载中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.FIND_PWD, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(FindPassWordActivity.this, "请求超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(FindPassWordActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes even when the reply cannot
                // be parsed.
                HttpUtils.exitProgressDialog(FindPassWordActivity.this);
                Log.e("=====找回密码--->>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("--->status", jsonObject.getString("status"));
                    if ("0".equals(jsonObject.getString("status"))) {
                        ToastUtils.showMsg(FindPassWordActivity.this, jsonObject.getString("msg"));
                        // On status "0" the username is taken from the reply's data object, not
                        // from the typed phone, and is sent with the new password to
                        // LoginActivity. finish removes this screen so going back does not return
                        // to it.
                        JSONObject object = jsonObject.getJSONObject("data");
                        String username1 = object.getString("username");
                        Intent intent = new Intent();
                        intent.setClass(FindPassWordActivity.this, LoginActivity.class);
                        intent.putExtra("username", username1);
                        intent.putExtra("password", password);
                        Log.e("找回-用户名-username", username1);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showMsg(FindPassWordActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    private void addClick() {
        // All three views share this activity as their listener; onClick tells them apart by view
        // id.
        btnSendSms.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imageCode.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running timer so its ticks cannot update the button after destruction. The
        // timer is null if no SMS request has succeeded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
