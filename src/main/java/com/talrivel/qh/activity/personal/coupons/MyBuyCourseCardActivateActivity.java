/*
 * Activates a coupon by the code typed into a text field. onCreate binds the views and attaches
 * the click listener to the activation button. A click reads the field and, if it holds text,
 * sends a GET request with the encoded code. When the reply's status is "0", the screen shows the
 * server message, posts a MessageEvent of "3" and closes. Any other status only shows the message.
 */
package com.talrivel.qh.activity.personal.coupons;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBuyCourseCardActivateActivity extends BaseActivity implements View.OnClickListener {
    TextView btnActivation;
    EditText etCardNum;

    private Intent intent;
    String cardNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_coursecard_activate);
        // Binding must precede initView, which sets a listener on btnActivation.
        ButterKnife.bind(this);
        getIntentMessage();
        setTitleText("优惠劵激活");
        setTitleBack();
        initView();

    }

    private void getIntentMessage() {
        intent = getIntent();
    }

    public void initView() {
        addOnClick();
    }

    public void addOnClick() {
        btnActivation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to VdsAgent before it is dispatched by id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_activation:
                doActivation();
                break;
            default:
                break;
        }
    }

    // 激活优惠劵
    private void doActivation() {
        cardNum = etCardNum.getText().toString();
        // Only an empty field is rejected locally; whitespace such as " " is not empty and is
        // still sent to the server.
        if (!TextUtils.isEmpty(cardNum)) {
            requestActivation(cardNum);
        } else {
            ToastUtils.showMsg(this, "请输入优惠劵编码！");
        }
    }

    /**
     * 根据课程卡编号激活课程卡
     */
    private void requestActivation(String cardCode) {
        // Uri.encode percent-escapes the code, so "A B&1" is sent as "A%20B%261" and cannot break
        // or extend the query string.
        OkHttpClientManager.getAsyn(HTTPInterface.WRITE_CARDNUM + "?cardNumber=" + Uri.encode(cardCode), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(MyBuyCourseCardActivateActivity.this, "登录超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String json) {
                Log.e("=====激活请求>>>>>", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws JSONException if "status" or "msg" is absent. That is
                    // caught below and only printed, so the user sees no toast in that case. A
                    // numeric status of 0 is returned as the string "0".
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    Log.e("激活请求--status", status);

                    if ("0".equals(status)) {
                        ToastUtils.showMsg(MyBuyCourseCardActivateActivity.this, msg);
                        // Posted before finish so subscribers are notified of the successful
                        // activation while this screen closes.
                        EventBus.getDefault().post(new MessageEvent("3"));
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

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color,true);
    }
}
