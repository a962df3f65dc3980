/*
 * Card activation screen: the user types a card number and password, and pressing the activation
 * button checks both, sends them as query parameters in an asynchronous GET, and shows the
 * server's message. onCreate inflates the layout, binds the views and only then attaches the click
 * listener. A progress dialog is shown before the request and dismissed in both callbacks. The
 * screen closes itself only when the response's status is "0".
 */
package com.talrivel.qh.activity.userinfo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>  功能： 激活界面 <br></p>
 *
 */
public class StudyCardRechargeActivity extends BaseActivity implements View.OnClickListener {

    Button btnActivation;
    ClearEditText edtCardnum;
    ClearEditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_studycard_recharge);
        // Must follow setContentView because binding looks up the views in the inflated layout,
        // and addCick below dereferences btnActivation, so it must run after this.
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

    private void doActivation() {
        String cardNumber = edtCardnum.getText().toString();
        String pwd = edtPassword.getText().toString();
        // An empty field stops here with a prompt and no request is sent; whitespace-only input is
        // not empty and passes through.
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.showMsg(this, "请输入卡号！");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMsg(this, "请输入卡密码！");
            return;
        }
        requestActivation(cardNumber, pwd);
    }

    /**
     * 网络请求
     */
    private void requestActivation(String cardNumber, String pwd) {
        Log.e("cardNumber", cardNumber);
        HttpUtils.showProgressDialog(this, "操作中...");
        // Both values are URI-encoded so that characters such as & or = in the card number or
        // password cannot split the query string.
        OkHttpClientManager.getAsyn(HTTPInterface.STUDYCARD_Recharge + "?cardNumber=" + Uri.encode(cardNumber) + "&pwd=" + Uri.encode(pwd), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(StudyCardRechargeActivity.this, "登录超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(StudyCardRechargeActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                HttpUtils.exitProgressDialog(StudyCardRechargeActivity.this);
                Log.e("=====学习卡充值接口>>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException if status or msg is missing; the catch below
                    // only prints the trace, so the dialog is already gone and the user sees no
                    // message.
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    Log.e("学习卡充值接口--status", status);
                    // Only status "0" counts as success and closes the screen; any other value
                    // keeps the form open for another try, and msg is shown in both cases.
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

    @Override public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the activation button is registered with this listener, so no other id is expected
        // here.
        switch (view.getId()) {
            case R.id.btn_activation:
                doActivation();
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }
}
