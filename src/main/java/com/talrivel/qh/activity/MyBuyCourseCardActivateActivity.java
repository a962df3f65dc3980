/*
 * Lets the user activate a coupon by its number. onCreate sets the layout, binds the views and
 * wires the button, and a tap reads the input. A non-empty number is sent in an asynchronous GET,
 * and the server's message from the JSON reply is shown as a toast. A status of "0" closes the
 * screen; any other status keeps it open so the user can try again.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠劵激活
 */
public class MyBuyCourseCardActivateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_activation)
    TextView btnActivation;
    @Bind(R.id.edit_cardNumber)
    EditText etCardNum;

    private Intent intent;
    String cardNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate here, and ButterKnife.bind has to follow
        // setContentView because it looks the bound views up in that layout.
        setContentView(R.layout.ac_buy_coursecard_activate);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getIntentMessage();
        setTitleText("优惠劵激活");
        setTitleBack();
        initView();
    }

    /**
     * 接收及获取传递过来的参数
     * */
    private void getIntentMessage() {
        intent = getIntent();
    }

    /**
     * 初始化页面控件
     */
    public void initView() {
        addOnClick();
    }

    /**
     * 按钮的监听写在这里
     */
    public void addOnClick() {
        btnActivation.setOnClickListener(this);
    }

    /**
     * 实现的监听方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activation:
                doActivation();
                break;
        }
    }

    private void doActivation() {
        cardNum = etCardNum.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so a number made only of spaces is
        // still sent.
        if (!TextUtils.isEmpty(cardNum)) {
            requestActivation(cardNum);
        } else {
            ToastUtils.showMsg(MyBuyCourseCardActivateActivity.this, "请输入优惠劵编码！");
        }
    }

    private void requestActivation(String cardNum) {
            // The card number is appended unchanged after "?" as the whole query string, so "AB12"
            // requests WRITE_CARDNUM + "?AB12".
            OkHttpClientManager.getAsyn(HTTPInterface.WRITE_CARDNUM + "?" + cardNum, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Any request failure shows this same message and leaves the screen open.
                    ToastUtils.showMsg(MyBuyCourseCardActivateActivity.this, "登陆超时！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=====激活请求>>>>>", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when either key is missing; that lands in
                        // the catch below, which prints the trace and shows the user nothing.
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");
                        Log.e("激活请求--status", status);
                        // Only the exact string "0" closes the screen, and both branches show the
                        // server's msg text.
                        if ("0".equals(status)) {
                            ToastUtils.showMsg(MyBuyCourseCardActivateActivity.this, msg);
                            finish();
                        } else {
                            ToastUtils.showMsg(MyBuyCourseCardActivateActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

    }
}
