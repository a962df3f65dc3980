/*
 * Shows an order's payable amount next to the user's account balance and carries out payment by
 * balance, Alipay or WeChat. onCreate reads the order data from the launching intent and binds the
 * views, then initView requests the balance and computes the order price. The confirm button takes
 * the balance route when the balance covers the order, and the Alipay/WeChat route otherwise. Each
 * route first asks the server to start payment for orderCode. The Alipay result comes back through
 * mHandler and the WeChat result through MyBrodCast. On success, an order whose material extra is
 * "[]" goes straight to MainActivity; any other order first opens SelectedAddressActivity and, on
 * its return, sends the chosen address through updateOrder.
 */
package com.talrivel.qh.activity;

import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.activity.userinfo.SelectedAddressActivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.baidu.mobstat.StatService;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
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
import com.talrivel.qh.utils.UserManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 终端订单支付页面
 *
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

    //支付相关
    private static final int SDK_PAY_FLAG = 1;

    //布局相关
    @Bind(R.id.confirm_pay)
    TextView confirmPay;//确认支付
    @Bind(R.id.tv_orderCode)
    TextView tvOrderCode;//订单号
    @Bind(R.id.tv_totalPrice)
    TextView tvTotalPrice;//总金额
    @Bind(R.id.tv_balancePrice)
    TextView tvBalancePrice;//余额
    @Bind(R.id.tv_needPay)
    TextView tvNeedPay;//需充值

    //传入数据相关
    String orderCode = "";//订单号
    /**
     * Display name of the chosen payment method. Only the exact values 微信 and 支付宝 are matched,
     * both when choosing payway and when choosing which prepay request to send.
     */
    String payStyle = "";//支付方法
    String username = "";//用户名
    String totalPrice = "";//订单金额
    String payPrice = "";//支付金额
    String balancePrice = "";//余额金额
    /**
     * Raw money string from the user-info response, parsed into doubleBalancePrice.
     */
    String userBalancePrice = "";//用户余额
    String promotionPrice = "";//优惠金额
    String consignee = "";//收货人
    String contactTel = "";//联系电话
    /**
     * Shortfall formatted to two decimals. For example, an order of 80.0 and a balance of 50.0
     * give "30.00".
     */
    String strNeedPrice = "";//需充值
    String agreementID = "";//合同ID
    String getUserId = "";//UserID
    /**
     * The exact string "[]" means no physical textbook was chosen. Every success path uses it to
     * skip the address step.
     */
    String material = "";//是否选择教材
    String customerId = "";//老师代码
    String promotion = "";//优惠券编号
    String classType = "";//支付班次类型

    //布局数据相关
    String strBalancePrice = "";//余额金额

    //微信相关
    private IWXAPI api;
    /**
     * Sent as a URL path segment of the pay request, not as a parameter.
     */
    String payway = "";//支付方式（1：微信，2：支付宝  3：余额）
    /**
     * Also a URL path segment: the balance route sends "app" and the third-party route sends
     * "android".
     */
    String device = "";//设备

    //接收数据相关
    String defaultAddress = "";//默认收获地址
    /**
     * The address fields below are filled from the extras returned to onActivityResult. address
     * and delivery are joined into the address that updateOrder sends.
     */
    String address = "";//默认收货省市区
    String detailsAddress = "";//默认收货详细地址
    String addressPhone = "";//用户收货地址联系人电话
    String addressName = "";//用户收货地址姓名
    String addressId = "";//用户收货地址ID
    String delivery = "";//默认收货详细地址

    //接收到地址
    int intentAddress = 3;

    //支付成功的跳转字段
    String paySuccess = "paySuccess";

    //广播接收者
    private MyBrodCast brodCast;
    //支付相关
    double doubleBalancePrice;
    /**
     * Total minus promotion, set once in initView and compared against the balance to choose the
     * payment route. The balance stays 0.0 until the user-info response has been parsed.
     */
    double doubleOrderPrice;
    /**
     * Negative when the balance exceeds the order. In that case the label shows ¥0.00 instead of
     * this value.
     */
    double needPrice;
    double doublePayPrice;
    double doublePromotionPrice;
    Intent intent;

    /**
     * The order of calls matters. getIntentMessage must run before initView, which parses the
     * price extras, and ButterKnife.bind must run before initView, which writes to the bound
     * TextViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_pay);
        getIntentMessage();//获取传来的数据
        ButterKnife.bind(this);
        setTitleText("支付订单");
        setTitleBack();
        initView();
    }

    /**
     * MARK:获取传来的数据
     */
    private void getIntentMessage() {
        getUserId = UserManager.getInstents().getUserId();
        //微信支付 WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // Registers the app id with the WeChat client so that later sendReq calls can be routed.
        // doWeChatPay registers it again just before sending.
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        //获取意图
        intent = getIntent();
        // Each field is read as a String extra. An extra the caller did not put gives null,
        // replacing the empty-string default declared on the field.
        classType = intent.getStringExtra("classType");//支付班次类型
        agreementID = intent.getStringExtra("agreementID");//合同ID
        customerId = intent.getStringExtra("customerId");//老师代码
        orderCode = intent.getStringExtra("orderCode");//订单号
        promotion = intent.getStringExtra("promotion");//优惠券编号
        username = intent.getStringExtra("username");//用户名
        totalPrice = intent.getStringExtra("totalPrice");//总金额
        payPrice = intent.getStringExtra("payPrice");//支付金额
        balancePrice = intent.getStringExtra("balancePrice");//余额
        promotionPrice = intent.getStringExtra("promotionPrice");//优惠金额
        consignee = intent.getStringExtra("consignee");//收货人
        contactTel = intent.getStringExtra("contactTel");//联系电话
        payStyle = intent.getStringExtra("payStyle");//支付方式
        material = intent.getStringExtra("material");//是否选择教材
        LogUtil.e("提交订单传——material->", material);
        Log.e("接到的订单号--", orderCode);
        Log.e("接到的支付方式--", payStyle);
    }

    private void initView() {
        //百度统计
        StatService.start(this);
        // requestUserInfo starts before doubleOrderPrice is set below. Its onResponse uses
        // doubleOrderPrice to compute the shortfall, so that result is only right if the response
        // is handled after initView finishes.
        requestUserInfo();//查询用户余额
        /**
         * 转换为double型
         */
        tvOrderCode.setText(orderCode);//订单号
        // Both totalPrice and promotionPrice must be numeric strings; a null or non-numeric extra
        // makes Double.valueOf throw here, and nothing catches it. Example: "100" and "20" give
        // doubleOrderPrice 80.0.
        double doubleTotalPrice = Double.valueOf(totalPrice);
        //优惠
        doublePromotionPrice = Double.valueOf(promotionPrice);
        //一般
        doubleOrderPrice = doubleTotalPrice - doublePromotionPrice;
        // String.valueOf does not round to two decimals. 80.0 shows as "¥80.0", and a difference
        // such as 0.3 - 0.1 prints as 0.19999999999999998.
        String orderPrice = String.valueOf(doubleOrderPrice);
        tvTotalPrice.setText("¥" + orderPrice);//订单金额

        addClik();
    }

    /**
     * MARK:控件点击事件
     */
    private void addClik() {
        confirmPay.setOnClickListener(this);
    }

    /**
     * Only the confirm button is given this listener, so only its id is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_pay:
                doImmediatePay();//立即支付
                break;
        }
    }

    /**
     * MARK:请求用户个人信息
     */
    private void requestUserInfo() {
        // Fetches the user profile; apart from logging, only the money field is used. On status
        // "0" it sets doubleBalancePrice, the balance label and the shortfall label. Any other
        // status shows the server's msg and leaves the balance at its previous value, which is 0.0
        // at first.
        OkHttpClientManager.getAsyn(HTTPInterface.USER_INFO, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(OrderPayActivity.this, "请求超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("【个人信息】：-->", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    Log.e("--->个人信息", "status" + status);
                    if ("0".equals(status)) {
                        JSONObject joDate = jsonObject.getJSONObject("data");
                        String userId = joDate.getString("userId");
                        String username = joDate.getString("username");
                        String realName = joDate.getString("realName");
                        String phone = joDate.getString("phone");
                        String headImg = joDate.getString("headImg");
                        // money must be numeric. For any other text, Double.valueOf below throws
                        // NumberFormatException, which the final catch only logs, so neither label
                        // is set.
                        userBalancePrice = joDate.getString("money");
                        Log.e("--个人信息--> userId", "" + userId);
                        Log.e("--个人信息--> username", "" + username);
                        Log.e("--个人信息--> phone", "" + phone);
                        Log.e("--个人信息--> headImg", "" + headImg);
                        Log.e("--个人信息--> money", "" + userBalancePrice);

                        doubleBalancePrice = Double.valueOf(userBalancePrice);
                        // Pattern "0.00" keeps at least one integer digit and exactly two
                        // decimals. For example, 50 becomes "50.00" and 0.5 becomes "0.50".
                        DecimalFormat dfPriceBalance = new DecimalFormat("0.00");
                        strBalancePrice = dfPriceBalance.format(doubleBalancePrice);//余额
                        if (!TextUtils.isEmpty(userBalancePrice)) {
                            tvBalancePrice.setText("¥" + strBalancePrice);//余额
                        } else {
                            tvBalancePrice.setText("余额：¥0.00");//余额
                        }
                        //转换成double型
                        doubleBalancePrice = Double.valueOf(userBalancePrice);//余额
                        //充值金额
                        needPrice = doubleOrderPrice - doubleBalancePrice;
                        Log.e("----needPrice-->", "" + needPrice);
                        Log.e("----doubleOrderPrice-->", "" + doubleOrderPrice);
                        Log.e("--doubleBalancePrice-->", "" + doubleBalancePrice);
                        DecimalFormat dfPriceNeed = new DecimalFormat("0.00");
                        // Example: an order of 80.0 and a balance of 50.0 give needPrice 30.0 and
                        // "30.00". With a balance of 100.0, needPrice is -20.0, which is formatted
                        // but never shown because the first branch below applies.
                        strNeedPrice = dfPriceNeed.format(needPrice);
                        // The greater and equal cases both show zero. This matches doImmediatePay,
                        // which sends both of those cases to the balance route.
                        if (doubleBalancePrice > doubleOrderPrice) {
                            tvNeedPay.setText("¥0.00");
                            Log.e("--e-->", "¥0.00");
                        } else if (doubleBalancePrice == doubleOrderPrice) {
                            tvNeedPay.setText("¥0.00");
                            Log.e("--e-->==", "¥0.00");
                        } else if (doubleBalancePrice < doubleOrderPrice) {
                            Log.e("strNeedPrice", strNeedPrice);
                            tvNeedPay.setText("¥" + strNeedPrice);
                        }
                    } else {
                        ToastUtils.showMsg(OrderPayActivity.this, msg);
                    }
                } catch (JSONException | NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * MARK:立即支付
     */
    private void doImmediatePay() {
        // A balance at least equal to the order price takes the balance route; anything less takes
        // the third-party route. Before the user-info response is parsed the balance is 0.0, so a
        // positive order goes third-party and an order of exactly 0.0 goes to the balance route.
        if (doubleBalancePrice > doubleOrderPrice) {
            doRechargePay();
        } else if (doubleBalancePrice == doubleOrderPrice) {
            doRechargePay();
        } else {
            doAliWeChatPay();
        }
    }

    /**
     * MARK:余额立即支付
     */
    private void doRechargePay() {
        // Unlike in doAliWeChatPay, an unrecognised payStyle maps to "1" here rather than "3".
        if ("微信".equals(payStyle)) {
            payway = "1";//微信端
        } else if ("支付宝".equals(payStyle)) {
            payway = "2";//支付宝
        } else {
            payway = "1";//微信端
        }
        device = "app";//APP端
        // Disabled while the request is pending so the order cannot be submitted twice. Each
        // callback path below re-enables it, including the catch when parsing fails before the
        // status is read.
        confirmPay.setEnabled(false);
        // The URL is IMMEDIATE_PAY followed by payway/device/orderCode. For example, a WeChat
        // choice gives "1/app/" followed by the order code.
        OkHttpClientManager.getAsyn(HTTPInterface.IMMEDIATE_PAY + payway + "/" + device + "/" + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                confirmPay.setEnabled(true);
                ToastUtils.showMsg(OrderPayActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【余额立即支付请求】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("-立即支付请求-status", status);
                    confirmPay.setEnabled(true);
                    // This route treats status "8" as success, while the other requests check "0".
                    // Any other status shows the server's msg.
                    if ("8".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        Log.d("-立即支付请求-msg-", msg);
                        // An exact "[]" needs no shipping address, so the user goes straight to
                        // MainActivity with the paySuccess, classType and orderCode extras.
                        if ("[]".equals(material)) {//没有实体教材
                            Log.e("--余额立即支付-", "无纸质讲义");
                            Intent intent = new Intent();
                            intent.setClass(OrderPayActivity.this, MainActivity.class);
                            intent.putExtra("paySuccess", paySuccess);
                            intent.putExtra("classType", classType);
                            intent.putExtra("orderCode", orderCode);
                            Log.e("--余额支付传出订单号-", orderCode);
                            startActivity(intent);
                            finish();
                            finish();
                        } else {//选择教材
                            Log.e("--余额立即支付-", "有纸质讲义");
                            Intent intent = new Intent();
                            // With a textbook an address must be chosen first. onActivityResult
                            // handles the return when the result code equals intentAddress.
                            intent.setClass(activity, SelectedAddressActivity.class);
                            intent.putExtra("orderCode", orderCode);
                            Log.e("传给修改地址的页面订单号=", "" + orderCode);
                            activity.startActivityForResult(intent, intentAddress);
                        }
                    } else {
                        ToastUtils.showMsg(OrderPayActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    confirmPay.setEnabled(true);
                    ToastUtils.showMsg(OrderPayActivity.this, "支付失败");
                }
            }
        });
    }

    /**
     * MARK:支付宝微信正常支付
     */
    private void doAliWeChatPay() {
        // Here an unrecognised payStyle maps to "3", and the device segment differs from the one
        // the balance route sends.
        if ("微信".equals(payStyle)) {
            payway = "1";//微信端
        } else if ("支付宝".equals(payStyle)) {
            payway = "2";//支付宝
        } else {
            payway = "3";//余额
        }
        device = "android";//手机端
        confirmPay.setEnabled(false);
        OkHttpClientManager.getAsyn(HTTPInterface.IMMEDIATE_PAY + payway + "/" + device + "/" + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                confirmPay.setEnabled(true);
                ToastUtils.showMsg(OrderPayActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                // Re-enabled before parsing, so a malformed response also leaves the button
                // usable.
                confirmPay.setEnabled(true);
                Log.e("==【立即支付请求】 ---002 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("-立即支付请求-status", status);
                    // Status "0" only lets payment proceed; the actual payment starts with a
                    // second, prepay request chosen by payStyle. A payStyle other than the two
                    // matched names starts nothing.
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        Log.d("-立即支付请求-msg-", msg);
                        if ("支付宝".equals(payStyle)) {
                            Log.e("----选中的是支付宝", "走支付宝支付方法" + payStyle);
                            doAliPayPrepaid();//支付宝预支付
                        } else if ("微信".equals(payStyle)) {
                            Log.e("----选中的是微信", "走微信支付方法" + payStyle);
                            doWeChatPayPrepaid();//微信预支付
                        }
                    } else {
                        ToastUtils.showMsg(OrderPayActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtils.showMsg(OrderPayActivity.this, "支付失败");
                }
            }
        });
    }

    /**
     * MARK:支付宝预支付
     */
    private void doAliPayPrepaid() {
        // On status "0", the msg field carries the order string that doAliPay hands to the SDK.
        // Other statuses end here without a message.
        OkHttpClientManager.getAsyn(HTTPInterface.ALIPAY_PREPAID + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(OrderPayActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【支付宝预支付】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("-支付宝预支付-status", status);
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        Log.d("-支付宝预支付-msg-", msg);
                        doAliPay(msg);//支付宝支付
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtils.showMsg(OrderPayActivity.this, "支付失败");
                }
            }
        });
    }

    /**
     * MARK:支付宝支付
     */
    private void doAliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to mHandler, which handles it on the main thread where the activity, and with it
        // the handler, was created.
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // The second argument asks the SDK to show its loading indicator while it works.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
//必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * MARK:Activity回调修改地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This matches on resultCode, not requestCode, so any returning activity that sets result
        // code 3 (intentAddress) enters the branch. orderCode is also replaced by the value the
        // returned extras carry.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == intentAddress) {
            //获取值
            Bundle bundle = data.getExtras();
            consignee = bundle.getString("addressName");//收货人
            addressId = bundle.getString("addressId");//收货地址ID
            address = bundle.getString("address");//收货地址
            delivery = bundle.getString("delivery");//收货详细地址
            contactTel = bundle.getString("phone");//联系电话
            orderCode = bundle.getString("orderCode");//订单号
            // The region part and the detail part are concatenated with no separator to form the
            // address sent to the server.
            String addressAll = address + delivery;
            Log.e("---->回调(已支付订单修改地址)", "orderCode=" + orderCode + "consignee=" + consignee + "address=" + address + "delivery" + delivery + "contactTel" + contactTel + "addressId" + addressId);
            // updateOrder is not awaited. Navigation to MainActivity and finish() follow straight
            // after the request is started.
            updateOrder(orderCode, consignee, addressAll, contactTel, agreementID, customerId, promotion);
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.putExtra("paySuccess", paySuccess);
            intent.putExtra("classType", classType);
            intent.putExtra("orderCode", orderCode);
            startActivity(intent);

            finish();
        }
    }

    /**
     * MARK:微信预付款接口
     */
    private void doWeChatPayPrepaid() {
        // On status "0", the data object must hold all seven keys read below: getString throws on
        // a missing key, and the catch then shows "支付失败". Other statuses end without a message.
        OkHttpClientManager.getAsyn(HTTPInterface.WECHATPAY_PREPAID + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(OrderPayActivity.this, "！请检查网络是否正常");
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
                    if ("0".equals(status)) {
                        JSONObject dataJB = jsonObject.getJSONObject("data");
                        String wxPackage = dataJB.getString("package");
                        String wxAppId = dataJB.getString("appid");
                        String wxSign = dataJB.getString("sign");
                        String wxPartnerId = dataJB.getString("partnerid");
                        String wxPrepayid = dataJB.getString("prepayid");
                        String wxNoncestr = dataJB.getString("noncestr");
                        String wxTimestamp = dataJB.getString("timestamp");
                        // The values are passed through unchanged to fill the WeChat PayReq.
                        doWeChatPay(wxAppId, wxPartnerId, wxPrepayid,
                                wxNoncestr, wxTimestamp, wxPackage, wxSign);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ToastUtils.showMsg(OrderPayActivity.this, "支付失败");
                }
            }
        });
    }

    /**
     * MARK:微信支付
     */
    private void doWeChatPay(String wxAppId, String wxPartnerId, String wxPrepayid,
                             String wxNoncestr, String wxTimestamp, String wxPackage, String wxSign) {
        // sendReq only hands the request to the WeChat client and returns, so the button is
        // re-enabled right after. The outcome is handled when MyBrodCast receives wxSuccess,
        // wxError or wxCannel.
        confirmPay.setEnabled(false);
        Toast.makeText(this, "微信支付中...", Toast.LENGTH_SHORT).show();
        PayReq req = new PayReq();
        req.appId = wxAppId;
        req.partnerId = wxPartnerId;// 商户号
        req.prepayId = wxPrepayid;// 预支付交易会话ID
        req.nonceStr = wxNoncestr;// 随机字符串
        req.timeStamp = wxTimestamp;// 时间戳
        req.packageValue = wxPackage;// 扩展字段
        req.sign = wxSign;// 签名
        req.extData = "app data"; // optional
        // 微信支付
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        api.sendReq(req);
        confirmPay.setEnabled(true);
    }

    /**
     * MARK:修改填入订单编号接口
     */
    private void updateOrder(final String orderCode, final String consignee, final String address,
                             final String contactTel, final String agreementID, final String customerId, final String promotion) {
        // Posts the address and order details as JSON to UPDATE_ORDER followed by orderCode. The
        // parameters shadow the fields of the same names, so the passed values are sent;
        // agreementID and customerId go under the keys agreement and teacher.
        Map<String, String> param = new HashMap<String, String>();
        param.put("orderCode", orderCode);
        param.put("consignee", consignee);
        param.put("address", address);
        param.put("contactTel", contactTel);
        param.put("agreement", agreementID);
        param.put("teacher", customerId);
        param.put("promotion", promotion);
        Log.e("---修改订单接口", orderCode + "consignee=" + consignee + "address" + address + "contactTel" + contactTel + "agreement" + agreementID + "teacher" + customerId + "promotion" + promotion);
        OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_ORDER + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(OrderPayActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("== ==修改填入订单编号>>>>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("修改填入订单编号--status", status);
                    // Apart from logging, the response changes no state and shows nothing to the
                    // user.
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, param);
        LogUtil.e("修改填入订单编号=param" + param);
    }

    /**
     * MARK:Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Only SDK_PAY_FLAG messages, which doAliPay's worker thread posts with the result map in
        // obj, are acted on; any other what falls to default.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the exact status "9000" counts as success. Any other status shows a
                    // failure toast and closes the page.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        if ("[]".equals(material)){//没有实体教材
                            LogUtil.e("支付成功回调--没有纸质讲义");
                            // Success uses the same rule as the balance route: "[]" goes to
                            // MainActivity, and anything else goes to address selection first.
                            Intent intent = new Intent();
                            intent.setClass(OrderPayActivity.this, MainActivity.class);
                            intent.putExtra("paySuccess", paySuccess);
                            intent.putExtra("classType", classType);
                            intent.putExtra("orderCode", orderCode);
                            startActivity(intent);
                            finish();
                        }else {//选择教材
                            LogUtil.e("支付成功回调--有纸质讲义");
                            Intent intent = new Intent();
                            intent.setClass(activity, SelectedAddressActivity.class);
                            intent.putExtra("orderCode", orderCode);
                            Log.e("传给修改地址的页面订单号=", "" + orderCode);
                            activity.startActivityForResult(intent, intentAddress);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * MARK:AC回调
     */
    @Override
    protected void onDestroy() {
        // Unregisters the receiver created in onResume. The null check covers an activity
        // destroyed before it ever resumed.
        super.onDestroy();
        if (brodCast != null) {
            unregisterReceiver(brodCast);
        }
    }

    /**
     * MARK:广播接收者
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The null check registers the receiver once per activity instance, even though onResume
        // runs each time the page returns to the foreground. It then stays registered while
        // paused, until onDestroy.
        if (brodCast == null) {
            brodCast = new MyBrodCast();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("wxSuccess");//注册
            filter.addAction("wxError");//注册
            filter.addAction("wxCannel");//注册
            registerReceiver(brodCast, filter);
        }
    }

    /**
     * MARK:广播接受者接收消息
     */
    class MyBrodCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The three actions are checked by separate ifs on one action string, so an intent
            // runs at most the branch that matches it.
            String action = intent.getAction();
            if ("wxSuccess".equals(action)) {
                Log.e("wxSuccess", "onReceive");
                Intent mIntent = new Intent();
                Intent intent2 = new Intent();
                sendBroadcast(mIntent);
                // Success follows the same material rule as the Alipay and balance success paths.
                if ("[]".equals(material)){//没有实体教材
                    LogUtil.e("支付成功回调--没有纸质讲义");
                    intent2.setClass(OrderPayActivity.this, MainActivity.class);
                    intent2.putExtra("paySuccess", paySuccess);
                    intent2.putExtra("classType", classType);
                    intent2.putExtra("orderCode", orderCode);
                    startActivity(intent2);
                    finish();
                }else {//选择教材
                    LogUtil.e("支付成功回调--有纸质讲义");
                    Intent wxIntent = new Intent();
                    wxIntent.setClass(activity, SelectedAddressActivity.class);
                    wxIntent.putExtra("orderCode", orderCode);
                    Log.e("传给修改地址的页面订单号=", "" + orderCode);
                    activity.startActivityForResult(wxIntent, intentAddress);
                }
            }
            // Error and cancel both show a toast and close the page without any navigation.
            if ("wxError".equals(action)) {
                Log.e("wxError", "onReceive");
                finish();
                ToastUtils.showMsg(OrderPayActivity.this, "支付错误");
            }
            if ("wxCannel".equals(action)) {
                Log.e("wxCannel", "onReceive");
                ToastUtils.showMsg(OrderPayActivity.this, "取消支付");
                finish();
            }
        }

    }
}
