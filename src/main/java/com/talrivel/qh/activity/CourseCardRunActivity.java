/*
 * Lets the user activate a course card by entering its number and password. A click on the
 * activation button runs doActivation, which checks both inputs before requestActivation posts
 * them. A progress dialog stays up until the reply or error arrives, and a successful reply closes
 * the screen.
 */
package com.talrivel.qh.activity;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程卡激活页面
 */
public class CourseCardRunActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.edt_cardnum)
    ClearEditText edtCardnum;
    @Bind(R.id.edt_password)
    ClearEditText edtPassword;
    @Bind(R.id.btn_activation)
    Button btnActivation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_card);
        ButterKnife.bind(this);
        setTitleText("课程卡激活");
        setTitleBack();
        initView();
    }

    private void initView() {
        addCick();
    }

    private void addCick() {
        btnActivation.setOnClickListener(this);
    }

    //激活课程卡
    private void doActivation() {
        String cardnum = edtCardnum.getText().toString();
        String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(cardnum)) {
            ToastUtils.showMsg(this, "请输入课程卡号！");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showMsg(this, "请输入课程卡密码！");
        } else {
            requestActivation(cardnum, password);

        }

    }

    private void requestActivation(String cardnum, String password) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("cardNumber", cardnum);
        param.put("pwd", password);
        Log.e("cardNumber", cardnum);
        // Both callbacks dismiss the dialog before anything else, so it closes whether the call
        // fails, succeeds or returns unparseable text.
        HttpUtils.showProgressDialog(this, "操作中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.COURSECARD_Activation, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseCardRunActivity.this, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(CourseCardRunActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(CourseCardRunActivity.this);
                Log.e("=====课程卡激活接口>>>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // msg is read before status is checked. A reply without msg therefore lands in
                    // the catch and shows the unknown-result toast, even when status is "0".
                    String msg = jsonObject.getString("msg");
                    Log.e("课程卡激活接口--status", status);
                    // Status "0" counts as activated: the server's message is shown and the page
                    // finishes. Any other status shows the message and keeps the form open for
                    // another try.
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(CourseCardRunActivity.this, msg);
                        finish();
                    } else {
                        ToastUtils.showMsg(CourseCardRunActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(CourseCardRunActivity.this, "激活结果未知，请稍后查看或重试！");
                }

            }
        }, param);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activation:
                doActivation();
                break;
        }
    }


}
