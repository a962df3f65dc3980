/*
 * Lets the user redeem a study card. The button handler reads the card number and password and
 * stops with a toast when either is empty. Otherwise it sends both as URL-encoded query parameters
 * in a GET to the recharge endpoint while a progress dialog is shown. The dialog is dismissed on
 * both success and error, the server's "msg" is toasted, and the screen closes only when "status"
 * is "0".
 */
package com.talrivel.qh.activity;

import android.net.Uri;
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
import com.talrivel.qh.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习卡充值
 */
public class StudyCardRechargeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_activation)
    Button btnActivation;
    @Bind(R.id.edt_cardnum)
    ClearEditText edtCardnum;
    @Bind(R.id.edt_password)
    ClearEditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_studycard_recharge);
        // Binding must come before initView, because addCick sets the listener on btnActivation.
        ButterKnife.bind(this);
        setTitleText("学习卡充值");
        setTitleBack();
        initView();
    }

    private void initView() {
        addCick();
    }

    private void addCick() {
        btnActivation.setOnClickListener(this);
    }

    /**
     * 进行充值
     */
    private void doActivation() {
        String cardnum = edtCardnum.getText().toString();
        String password = edtPassword.getText().toString();
        // The card number is checked first, so when both fields are empty only the card number
        // prompt is shown.
        if (TextUtils.isEmpty(cardnum)) {
            ToastUtils.showMsg(this, "请输入卡号！");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showMsg(this, "请输入卡密码！");
        } else {
            requestActivation(cardnum, password);
        }
    }

    /**
     * 充值请求
     */
    private void requestActivation(String cardnum, String password) {
        Log.e("cardNumber", cardnum);
        HttpUtils.showProgressDialog(this, "操作中...");
        // Uri.encode escapes characters such as & and =, so a card number or password containing
        // them cannot split the query; "a&b" is sent as "a%26b".
        OkHttpClientManager.getAsyn((HTTPInterface.STUDYCARD_Recharge + "?cardNumber="+Uri.encode(cardnum)  + "&pwd=" + Uri.encode(password)), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(StudyCardRechargeActivity.this, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(StudyCardRechargeActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                // The dialog is closed before parsing, so it is dismissed even if the reply is not
                // valid JSON.
                HttpUtils.exitProgressDialog(StudyCardRechargeActivity.this);
                Log.e("=====学习卡充值接口>>>>", result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    Log.e("学习卡充值接口--status", status);
                    // Both branches toast the same server msg. Only success also finishes the
                    // activity, so a failure leaves the inputs filled for another try.
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(StudyCardRechargeActivity.this, msg);
                        finish();
                    } else {
                        ToastUtils.showMsg(StudyCardRechargeActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activation://激活
                doActivation();
                break;
        }
    }
}
