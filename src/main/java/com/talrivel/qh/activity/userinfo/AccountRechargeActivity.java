/*
 * Runs an account top-up as a chain of asynchronous requests. The entered amount is posted to
 * create a recharge order, and the returned order code is sent with the chosen pay channel to an
 * immediate-pay endpoint. On success, a channel-specific prepay request fetches what the payment
 * SDK needs. The Alipay path runs PayTask on a worker thread and passes the result back through
 * mHandler to show success or failure. The WeChat path fills a PayReq and sends it through the
 * registered IWXAPI. A status other than "0" at any step ends the chain without a message.
 */
package com.talrivel.qh.activity.userinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.ixnotix.commonui.AutoRadioGroup;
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
import com.talrivel.qh.wechatpay.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述  账户充值
 */
public class AccountRechargeActivity extends BaseActivity implements View.OnClickListener {

    // 视图由 AccountRechargeActivity$$ViewBinder 绑定
    EditText edtRecharge;
    RadioButton rbWeChat;
    RadioButton rbAli;
    AutoRadioGroup rg;
    Button btnRecharge;


    //---------微信支付------
    private IWXAPI api;
    /**
     * payway holds the channel code put into the immediate-pay URL and device holds the platform
     * segment. payStyle is the label of the selected radio button, which picks both the code and
     * which prepay path runs; the radio listener keeps it current.
     */
    String payway = "";
    String device = "";
    String payStyle = "";

    /**
     * The order matters. The layout must be set before ButterKnife.bind looks up the views, and
     * initView must run after binding because addClick attaches listeners to the bound rg and
     * btnRecharge.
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

    //获取上个页面传过来的数据
    private void getIntentMessage() {

    }

    /**
     * Creates the WeChat API handle and registers the app id before any payment call can use api.
     * payStyle starts as the Alipay label, so until the radio listener reports a change, a
     * recharge takes the Alipay path.
     */
    private void initView() {
        //---------微信支付------
        //注册appid到微信
        api = WXAPIFactory.createWXAPI(this, Constants.WXAPP_ID, true);
        api.registerApp(Constants.WXAPP_ID);
        payStyle = "支付宝"; //默认选中支付宝
        Log.d("进来payStyle", payStyle);
        addClick();
    }

    /**
     * 执行充值
     */
    private void doRecharge() {
        // Only emptiness is checked here. Any non-empty text, for example "0" or "abc", is sent
        // unchanged as totalPrice, and the server decides whether it is valid.
        final String strMoney = edtRecharge.getText().toString();
        if (TextUtils.isEmpty(strMoney)) {
            ToastUtils.showMsg(this, "请输入充值金额！");
            return;
        }

        doRequestRecharge(strMoney);
    }

    /**
     * 执行充值请求
     */
    private void doRequestRecharge(String recharge) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("totalPrice", recharge);
        Log.e("totalPrice", recharge);
        // Creates the recharge order by sending the params map to USER_Recharge. The callback only
        // continues the chain, through doImmediatePay, when the order is created.
        OkHttpClientManager.postAsynJson(HTTPInterface.USER_Recharge, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Any transport failure is reported as a timeout and ends the flow. No retry is
                // made, and the user must press the button again.
                ToastUtils.showMsg(AccountRechargeActivity.this, "请求超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }
            @Override
            public void onResponse(String response) {
                Log.e("【账户充值】：-->", response);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // Only status "0" continues. Every getString on data throws JSONException when
                    // its key is absent, so orderCode, username, realName, phone, datatype,
                    // details, balancePrice and totalPrice must all be present. If any one is
                    // missing, the data-error toast is shown and doImmediatePay is not reached.
                    if ("0".equals(jsonObj.getString("status"))) {
                        final JSONObject object = jsonObj.getJSONObject("data");
                        final String orderCode = object.getString("orderCode");
                        object.getString("username");
                        object.getString("realName");
                        object.getString("phone");
                        object.getString("datatype");
                        object.getString("details");
                        object.getString("balancePrice");
                        object.getString("totalPrice");
                        //执行 移动端支付订单立即支付请求
                        doImmediatePay(orderCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(AccountRechargeActivity.this, "充值数据异常，请稍后重试");
                }
            }
        }, params);
    }

    /**
     * 第二个流程，因为不管支付宝还是微信，都需要去请求
     */
    private void doImmediatePay(final String orderCode) {
        final String style = payStyle;
        // Maps the label to a channel code. With WeChat selected and order code "A1", the URL ends
        // in "1/android/A1". Any label other than the two known ones gives "3", which matches
        // neither branch in the response handler, so no prepay request follows.
        if ("微信".equals(payStyle)) { //微信
            payway = "1";
        } else if ("支付宝".equals(payStyle)) { //支付宝
            payway = "2";
        } else {
            payway = "3";
        }
        device = "android";
        //移动端支付订单立即支付
        OkHttpClientManager.getAsyn(HTTPInterface.IMMEDIATE_PAY + payway + "/" + device + "/" + orderCode,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showMsg(AccountRechargeActivity.this, "！请检查网络是否正常");
                        Log.e("=============>>>>>", "onError");
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.e("==【立即支付请求】 >>", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            Log.e("-立即支付请求-status", status);

                            // The branch follows the selection captured before the request, the
                            // same one that chose payway.
                            if ("0".equals(status)) {
                                // msg is only logged. The prepay step is driven by the order code
                                // kept from the earlier response, not by anything in this reply.
                                String msg = jsonObject.getString("msg");
                                Log.d("-立即支付请求-msg-", msg);
                                if ("支付宝".equals(style)) { //支付宝
                                    Log.e("----选中的是支付宝", "走支付宝支付方法" + style);
                                    doAliPayPrepaid(orderCode);
                                } else if ("微信".equals(style)) { //微信
                                    Log.e("----选中的是微信", "走微信支付方法" + style);
                                    doWeChatPayPrepaid(orderCode);
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showMsg(AccountRechargeActivity.this, "支付数据异常，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 第三个流程
     * 走支付宝支付方法
     * 支付宝预支付
     */
    private void doAliPayPrepaid(final String orderCode) {
        // The order code is appended directly to the prepay path. On status "0", the response's
        // msg string is passed unchanged to doAliPay as the order string for payV2.
        OkHttpClientManager.getAsyn(HTTPInterface.ALIPAY_PREPAID + orderCode,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showMsg(AccountRechargeActivity.this, "！请检查网络是否正常");
                        Log.e("=============>>>>>", "onError");
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.e("==【支付宝预支付】 >>", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            Log.e("-支付宝预支付-status", status);
                            if ("0".equals(status)) {
                                String msg = jsonObject.getString("msg");
                                Log.d("-支付宝预支付-msg-", msg);
                                //执行支付宝支付方法
                                doAliPay(msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.showMsg(AccountRechargeActivity.this, "支付宝支付数据异常，请稍后重试");
                        }
                    }
                });
    }


    //支付宝支付结果处理
    private static final int SDK_PAY_FLAG = 1;
    /**
     * This handler is created in a field initializer, so it is tied to the thread that constructs
     * the activity, normally the main thread. That lets the worker thread in doAliPay show toasts
     * through it. Only SDK_PAY_FLAG messages are acted on. resultStatus "9000" shows success; any
     * other value, including null, shows failure.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(AccountRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(AccountRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * payV2 is a blocking SDK call that waits until the user finishes or leaves the Alipay flow,
     * so it runs on a new thread instead of the UI thread. The result map goes into a Message with
     * what set to SDK_PAY_FLAG so mHandler picks the matching case.
     */
    private void doAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AccountRechargeActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Requests WeChat prepay parameters for the order. The seven values under data map one to one
     * onto PayReq fields in doWeChatPay; for example, package goes to packageValue and partnerid
     * to partnerId.
     */
    private void doWeChatPayPrepaid(final String orderCode){
        OkHttpClientManager.getAsyn(HTTPInterface.WECHATPAY_PREPAID + orderCode,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showMsg(AccountRechargeActivity.this, "！请检查网络是否正常");
                        Log.e("=============>>>>>", "onError");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("微信预支付orderCode", orderCode);
                        Log.e("==【微信预支付】 >>", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            Log.e("-微信预支付-status", status);

                            // All seven keys must be present under data. Any missing one throws,
                            // so WeChat is never called and an error message is shown.
                            if("0".equals(status)){
                                JSONObject object = jsonObject.getJSONObject("data");
                                String packageValue = object.getString("package");
                                String appid = object.getString("appid");
                                String sign = object.getString("sign");
                                String partnerid = object.getString("partnerid");
                                String prepayid = object.getString("prepayid");
                                String noncestr = object.getString("noncestr");
                                String timestamp = object.getString("timestamp");
                                doWeChatPay(appid,partnerid,prepayid,noncestr,timestamp,packageValue,sign);
                            }

                        } catch (Exception e) {
                            ToastUtils.showMsg(AccountRechargeActivity.this, "微信支付数据异常，请稍后重试");
                        }
                    }
                });

    }

    /**
     * 执行微信支付
     */
    private void doWeChatPay(String APP_ID,String MCH_ID, String PREPAY_ID,
                             String NONCE_STR,String TIME_STAMP,String PACKAGE_VALUE,String APP_SIGN){
        // The button is disabled while the request is built and sent, then enabled again at the
        // end of this same method.
        btnRecharge.setEnabled(false);
        Toast.makeText(this, "微信支付中...", Toast.LENGTH_SHORT).show();
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = MCH_ID;
        request.prepayId = PREPAY_ID;
        request.nonceStr = NONCE_STR;
        request.timeStamp = TIME_STAMP;
        request.packageValue = PACKAGE_VALUE;
        request.sign = APP_SIGN;
        request.extData = "app data"; // optional
        Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.registerApp(Constants.WXAPP_ID);
        // sendReq hands the request to the WeChat app and does not return the payment outcome.
        // Nothing in this class reports whether the WeChat payment succeeded.
        api.sendReq(request);
        btnRecharge.setEnabled(true);
    }

    /**
     * 点击的方法
     */
    private void addClick() {
        // Only the two known radio ids update payStyle. A check on any other id leaves the
        // previous choice in place, and that choice keeps deciding the channel code and prepay
        // path.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wechat_pay:
                        payStyle = "微信";
                        break;
                    case R.id.rb_ali_pay:
                        payStyle = "支付宝";
                        break;
                }
            }
        });
        btnRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // btn_recharge is the only view given this listener in addClick, so clicks registered here
        // always take the recharge case.
        switch (v.getId()) {
            case R.id.btn_recharge:
                doRecharge();
                break;
            default:
                break;
        }
    }
}
