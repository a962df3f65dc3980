/*
 * Runs the account recharge screen: the user enters an amount, picks Alipay or WeChat, and taps
 * the button. The amount is posted to the recharge endpoint, and a success reply yields an order
 * code that goes to the immediate-pay endpoint with a payway code. A success there leads to the
 * prepay request for the chosen method. That reply either starts the Alipay SDK on a worker
 * thread, with its result coming back through mHandler, or fills a WeChat PayReq sent through the
 * registered API. payStyle is the shared state tying the radio group to these requests, and each
 * step runs only inside the previous step's success callback.
 */
package com.talrivel.qh.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talrivel.qh.R;
import com.obdevik.ark.h5.model.PayResult;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.ixnotix.commonui.AutoRadioGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ==================================================
 * <p/>
 * <p/>
 * <p/>
 * 功    能：  》》账户充值界面《《
 * ==================================================
 */
public class AccountRechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message.what tag that mHandler treats as an Alipay result; any other value falls to its
     * default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.edt_recharge)
    EditText edtRecharge;
    @Bind(R.id.rb_wechat_pay)
    RadioButton rbWeChat;
    @Bind(R.id.rb_ali_pay)
    RadioButton rbAli;
    @Bind(R.id.rg)
    AutoRadioGroup rg;
    @Bind(R.id.btn_recharge)
    Button btnRecharge;
    private String username;
    private String password;
    private Intent intent;


    /**
     * payway and device are overwritten by doImmediatePay before each request and become path
     * segments of the immediate-pay URL.
     */
    String payway = "";
    String device = "";
    /**
     * Label of the chosen pay method: set to the Alipay label in initView and replaced by the
     * radio group listener, then compared by doImmediatePay to pick both payway and the prepay
     * route.
     */
    String payStyle = "";
    private IWXAPI api;//微信api；

    /**
     * The layout must be set before ButterKnife.bind so the binder can find the views, and binding
     * must come before initView because addClick uses rg and btnRecharge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_account_recharge);
        ButterKnife.bind(this);
        setTitleText("账户充值");
        setTitleBack();
        getIntentMessage();
        initView();
    }

    private void getIntentMessage() {

    }

    private void initView() {
        // The API is created and registered once here so doWeChatPay can send requests later; api
        // stays null until this runs.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        payStyle = "支付宝";
        Log.d("进来payStyle", payStyle);
        addClick();
    }

    /**
     * android 调用支付宝
     *
     * @param orderInfo
     */
    private void doAliPay(final String orderInfo) {
        /**
         * 需要卡线程
         */
        Runnable payRunnable = new Runnable() {

            // Runs on the worker thread; payV2 blocks until the Alipay flow returns, then yields
            // the result map.
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AccountRechargeActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result is handed to mHandler instead of being shown here because the Toast
                // calls in handleMessage need a looper thread, which this plain Thread lacks.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper and
     * handleMessage runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // msg.obj is the Map put there by the pay runnable, so the unchecked cast
                    // holds for SDK_PAY_FLAG messages.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only the exact status string 9000 shows the success toast; any other value,
                    // including null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AccountRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(AccountRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };

    private void doRecharge() {
        String rechargePrice = edtRecharge.getText().toString();
        // An empty field stops the flow with a prompt; any non-empty text, even non-numeric, is
        // sent unchanged as the amount.
        if (TextUtils.isEmpty(rechargePrice)) {
            ToastUtils.showMsg(this, "请输入充值金额！");
        } else {
            doRequestRecharge(rechargePrice);
        }
    }

    /**
     * 请求接口 -->> 账户充值请求
     *
     * @param totalPrice
     */
    private void doRequestRecharge(String totalPrice) {
        // The only request parameter is the entered amount, under the key totalPrice.
        Map<String, String> param = new HashMap<String, String>();
        param.put("totalPrice", totalPrice);
        Log.e("totalPrice", totalPrice);
        OkHttpClientManager.postAsynJson(HTTPInterface.USER_Recharge, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(AccountRechargeActivity.this, "请求超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("【账户充值】：-->", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only status "0" continues; any other status ends the flow with no message,
                    // while a reply that is not JSON or lacks a key throws JSONException and shows
                    // the failure toast.
                    if ("0".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // Each getString throws if its key is missing, so the pay step runs only
                        // when all eight fields exist; of these, only orderCode is used further.
                        String orderCode = data.getString("orderCode");
                        String username = data.getString("username");
                        String realName = data.getString("realName");
                        String phone = data.getString("phone");
                        String datatype = data.getString("datatype");
                        String details = data.getString("details");
                        String balancePrice = data.getString("balancePrice");
                        String totalPrice = data.getString("totalPrice");
                        doImmediatePay(orderCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(AccountRechargeActivity.this, "充值请求失败，请稍后重试");
                }
            }
        }, param);
    }

    /**
     * 请求接口 -->> 账户充值中立即支付请求
     *
     * @param orderCode
     */
    private void doImmediatePay(final String orderCode) {
        // Maps the label to a path code: WeChat gives 1, Alipay 2, anything else 3; with 3 the
        // reply below starts neither prepay route.
        if ("微信".equals(payStyle)) {
            payway = "1";
        } else if ("支付宝".equals(payStyle)) {
            payway = "2";
        } else {
            payway = "3";
        }
        device = "android";
        final String sentPayStyle = payStyle;
        // The URL is the IMMEDIATE_PAY prefix followed by payway/device/orderCode; for example,
        // Alipay and order A1 give the prefix plus 2/android/A1.
        OkHttpClientManager.getAsyn(HTTPInterface.IMMEDIATE_PAY + payway + "/" + device + "/" + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(AccountRechargeActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【立即支付请求】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("-立即支付请求-status", status);
                    // A success reply only triggers the next request; msg is read and logged, and
                    // if it is missing the throw lands in the catch below and the prepay call is
                    // skipped.
                    if ("0".equals(status)) {

                        String msg = jsonObject.getString("msg");
                        Log.d("-立即支付请求-msg-", msg);
                        // The branch follows the method captured when the request was sent, so it
                        // matches the payway in the request path.
                        if ("支付宝".equals(sentPayStyle)) {
                            Log.e("----选中的是支付宝", "走支付宝支付方法" + payStyle);
                            doAliPayPrepaid(orderCode);
                        } else if ("微信".equals(sentPayStyle)) {
                            Log.e("----选中的是微信", "走微信支付方法" + payStyle);
                            doWeChatPayPrepaid(orderCode);
                        }

                    }

                } catch (Exception e) {
                    ToastUtils.showMsg(AccountRechargeActivity.this, "支付请求失败，请稍后重试");
                }

            }
        });
    }

    /**
     * 请求接口 -->> 支付宝预支付
     *
     * @param orderCode
     */
    private void doAliPayPrepaid(final String orderCode) {
        // orderCode is appended directly to the ALIPAY_PREPAID prefix to form the request URL.
        OkHttpClientManager.getAsyn(HTTPInterface.ALIPAY_PREPAID + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(AccountRechargeActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【支付宝预支付】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("-支付宝预支付-status", status);
                    // On status 0 the msg field is passed straight to the Alipay SDK as the order
                    // string; the catch of any Exception turns parse errors into a failure toast.
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        Log.d("-支付宝预支付-msg-", msg);
                        doAliPay(msg);
                    }

                } catch (Exception e) {
                    ToastUtils.showMsg(AccountRechargeActivity.this, "支付请求失败，请稍后重试");
                }

            }
        });
    }

    /**
     * 请求接口 -->> 微信预支付
     *
     * @param orderCode
     */
    private void doWeChatPayPrepaid(final String orderCode) {
        // Follows the same pattern as the Alipay prepay request, but the reply carries a data
        // object holding the fields the WeChat request needs.
        OkHttpClientManager.getAsyn(HTTPInterface.WECHATPAY_PREPAID + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(AccountRechargeActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("微信预支付orderCode", orderCode);
                Log.e("==【微信预支付】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("-微信预支付-status", status);
                    // All seven keys must be present in data; a missing one throws before
                    // doWeChatPay, so no partial request is sent.
                    if ("0".equals(status)) {
                        JSONObject dataJB = jsonObject.getJSONObject("data");
                        String wxPackage = dataJB.getString("package");
                        String wxAppId = dataJB.getString("appid");
                        String wxSign = dataJB.getString("sign");
                        String wxPartnerId = dataJB.getString("partnerid");
                        String wxPrepayid = dataJB.getString("prepayid");
                        String wxNoncestr = dataJB.getString("noncestr");
                        String wxTimestamp = dataJB.getString("timestamp");

                        doWeChatPay(wxAppId, wxPartnerId, wxPrepayid, wxNoncestr, wxTimestamp, wxPackage, wxSign);
                    }

                } catch (Exception e) {
                    ToastUtils.showMsg(AccountRechargeActivity.this, "支付请求失败，请稍后重试");
                }

            }
        });
    }

    /**
     * 微信支付
     */
    private void doWeChatPay(String wxAppId, String wxPartnerId, String wxPrepayid, String wxNoncestr, String wxTimestamp,
                             String wxPackage, String wxSign) {
        // The button is disabled while the request is built and sent, and sendReq returns without
        // waiting for the payment outcome, so it is enabled again right after.
        btnRecharge.setEnabled(false);
        Toast.makeText(this, "微信支付中...", Toast.LENGTH_SHORT).show();
        PayReq req = new PayReq();
        // Each field is copied as received from the prepay reply, without change.
        req.appId = wxAppId;
        req.partnerId = wxPartnerId;
        req.prepayId = wxPrepayid;
        req.nonceStr = wxNoncestr;
        req.timeStamp = wxTimestamp;
        req.packageValue = wxPackage;
        req.sign = wxSign;
        req.extData = "app data"; // optional
        Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // This activity does not receive the payment outcome; sendReq only passes the request to
        // the WeChat app.
        api.sendReq(req);
        btnRecharge.setEnabled(true);
    }


    private void addClick() {
        //支付方式radiogroup的点击事件
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the two known radio ids change payStyle; any other id leaves the previous
                // choice in place.
                switch (checkedId) {
                    case R.id.rb_ali_pay:
                        payStyle = "支付宝";
                        break;
                    case R.id.rb_wechat_pay:
                        payStyle = "微信";
                        break;

                    default:
                        break;
                }
            }
        });
        // Clicks go to onClick, which dispatches by view id.
        btnRecharge.setOnClickListener(this);

    }

    /**
     * Only the recharge button registers this listener, so the shown wiring never reaches the
     * default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge://馬上充值
                doRecharge();
                break;

            default:
                break;
        }

    }
}
