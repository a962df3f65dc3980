/*
 * Screen for coupon codes. The user can type a code and request its activation, or open
 * MyBuyCourseCardActivity to pick an existing coupon. A coupon picked there comes back through
 * onActivityResult, which passes the chosen code, amount and type on to this screen's own caller
 * with result code 3 and then closes. The activation request only logs the status of its response.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
 * 类说明：添加购课卡
 */

public class AddBuyCourseCardActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.to_my_buycourse)
    RelativeLayout to_my_buycourse;//去我的优惠券界面
    @Bind(R.id.btn_activation)
    TextView btnActivation;//激活按钮
    @Bind(R.id.edit_cardNumber)
    EditText etCardNum;//优惠券编码

    Intent intent;

    // 优惠券编码
    String cardNum = "";
    // 订单界面跳转标示
    String intoType = "order";
    /**
     * intentCourseCard (0) is both the request code sent to MyBuyCourseCardActivity and the result
     * code expected back from it. intentCardNumber (3) is the result code this screen returns to
     * its caller.
     */
    int intentCourseCard = 0;
    int intentCardNumber = 3;
    // 选中优惠券编码和金额
    String intentCardNum = "";
    String intentCardMoney = "";
    String intentType = "";
    // 支付金额
    String payPrice = "";

    /**
     * ButterKnife.bind has to come before initView, because addOnClick sets listeners on the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addbuy_coursecard);
        getIntentMessage();
        setTitleText("优惠券");
        setTitleBack();
        ButterKnife.bind(this);
        initView();
    }

    private void getIntentMessage() {
    }

    private void initView() {
        addOnClick();
    }

    private void addOnClick() {
        to_my_buycourse.setOnClickListener(this);
        btnActivation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_my_buycourse://进入我的优惠券界面
                Intent intent = new Intent(AddBuyCourseCardActivity.this, MyBuyCourseCardActivity.class);
                // The fixed value "order" is sent as the "intoType" extra to the coupon list.
                intent.putExtra("intoType", intoType);
                startActivityForResult(intent, intentCourseCard);
                break;
            case R.id.btn_activation:
                doActivation();//激活优惠券
                break;
        }
    }

    /**
     * 接收优惠券信息界面回调数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Only a non-null result with resultCode 0 is forwarded. The
        // code arrives under "intentCardNum" and is passed on under "intentBuyCard".
        if (data != null && resultCode == intentCourseCard) {
            Bundle bundle = data.getExtras();
            intentCardNum = bundle.getString("intentCardNum");//选中优惠券编号
            intentCardMoney = bundle.getString("intentCardMoney");//选中优惠券金额
            intentType = bundle.getString("intentType");//类型
            Log.e("---->回调", intentCardNum);

            Intent intent = new Intent();
            intent.putExtra("intentBuyCard", intentCardNum);//选中优惠券编号
            intent.putExtra("intentCardMoney", intentCardMoney);//选中优惠券金额
            intent.putExtra("intentType", intentType);
            Log.e("传intentCardMoney", intentCardNum + "&" + intentCardMoney + "&" + intentType);
            setResult(intentCardNumber, intent);
            finish();
        }
    }

    /**
     * 优惠券激活
     */
    private void doActivation() {
        cardNum = etCardNum.getText().toString();
        // An empty code shows a toast and sends no request.
        if (!TextUtils.isEmpty(cardNum)) {
            requestActivation(cardNum);
        } else {
            ToastUtils.showMsg(this, "请输入优惠劵编码！");
        }
    }

    private void requestActivation(String cardNum) {
        // The code is sent as the last path segment. For example, code ABC requests WRITE_CARDNUM
        // + "/ABC".
        OkHttpClientManager.getAsyn(HTTPInterface.WRITE_CARDNUM + "/" + cardNum, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(AddBuyCourseCardActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=====激活请求>>>>>", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("激活请求--status", status);
                    if ("0".equals(status)) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
