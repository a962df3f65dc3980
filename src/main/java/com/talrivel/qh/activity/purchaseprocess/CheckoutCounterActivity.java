/*
 * Runs the cashier step of a purchase. It takes the order's prices, order code and instalment JSON
 * from the launching Intent, displays them, and lets the user pick Alipay, WeChat or Huabei with
 * 3, 6 or 12 instalments. Pressing the submit button routes on payPrice and payway: a zero amount
 * calls the balance-pay endpoint. Any other amount fetches a prepay payload and hands it to
 * Alipay's PayTask on a worker thread or to the WeChat API. Results return through the HTTP
 * callback, mHandler, or the MyBrodCast receiver. Each success posts a MessageEvent, then either
 * opens the group-buy progress page or calls gotoPaySuccess.
 */
package com.talrivel.qh.activity.purchaseprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.common.utils.StatusBarUtil;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.FightGroupProgressActivity;
import com.obdevik.ark.h5.model.PayResult;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.buy.FenQiBean;
import com.talrivel.qh.bean.event.PaySuccessRecommendCourseEvent;
import com.talrivel.qh.fragment.study.RecommendCourseFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.wechatpay.Constants;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 收银台
 * <p>
 * 确认订单 -> 收银台
 */
public class CheckoutCounterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields have package access so that CheckoutCounterActivity$$ViewBinder can assign
     * them. They are null until ButterKnife.bind runs in onCreate.
     */
    TextView tvOrderPriceTotal;
    TextView tvUserAccount;
    ImageView ivAliPay;
    RelativeLayout rlAli;
    ImageView ivWechat;
    RelativeLayout rlWechat;
    ImageView ivHuabeiPay;
    RelativeLayout rlHuabei;
    /**
     * Its visibility also records whether Huabei is selected: doAliPayPrepaid adds the instalment
     * count only while this panel is visible.
     */
    RelativeLayout llFenqiDetail;
    LinearLayout rg;
    TextView submitOrder;
    RelativeLayout rlFenqi3;
    RelativeLayout rlFenqi6;
    RelativeLayout rlFenqi12;


    TextView tvNeedPrice2;

    TextView tvNeedPricePoint2;

    View fakeStatusBar;

    ImageView titleBack;

    TextView tv2;

    TextView tvNeedPrice33;

    TextView tvNeedPricePoint33;

    TextView tvFenqiShouxufei33;

    ImageView ivTag33;

    TextView tvNeedPrice66;

    TextView tvNeedPricePoint66;

    TextView tvFenqiShouxufei66;

    ImageView ivTag66;

    TextView tvNeedPrice1212;

    TextView tvNeedPricePoint1212;

    TextView tvFenqiShouxufei1212;

    ImageView ivTag1212;

    View lineWechat;

    /**
     * JSON text from the Intent. initData parses it into fenQiBean to fill the three instalment
     * tiles.
     */
    String fenqiInfo;
    float totalPrice; //商品总金额
    float promotionPrice;  //优惠金额
    float payPrice;  //需支付金额
    float balancePrice;  //账户余额金额
    /**
     * Huabei also sets "2", so it differs from plain Alipay only through llFenqiDetail's
     * visibility. The value is also placed into the balance-pay URL path.
     */
    String payway = "2";  //支付方式：1->微信支付 2->支付宝支付
    /**
     * Changed only by the three instalment tiles. It is sent to the server only when the
     * instalment panel is visible.
     */
    int hb_fq_num = 3; //花呗分期数3，6，12
    FenQiBean fenQiBean;

    /**
     * Created and registered in onCreate. Used both for the install check in doImmediatePay and
     * for sending the request in doWeChatPay.
     */
    IWXAPI api;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    MyBrodCast brodCast;
    String orderCode;
    boolean isFromCar;
    String getUserId;
    boolean isRecommend;
    /**
     * When this is non-empty, every success path opens FightGroupProgressActivity with courseId
     * instead of calling gotoPaySuccess.
     */
    String fightgroupactivityid;
    String courseId;
    /**
     * Both values are overwritten from the Intent in onCreate. gotoPaySuccess uses them to choose
     * between the recommend event, the reservation toast, and the PaySuccessActivity screen.
     */
    String ConfirmOrderCourseId = "";//确认订单的CourseId
    String isGoLive = "";


    /**
     * Tags the message that doAliPay's worker thread posts. handleMessage ignores any other what
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * The no-argument Handler attaches to the Looper of the thread that creates the activity,
     * which is the main thread. Because of this, the Alipay result posted from a worker thread is
     * handled where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The dialog is dismissed and the button re-enabled before the status is read, so both
            // the success branch and the failure branch leave the screen usable.
            cancelLoadingDialog();
            submitOrder.setEnabled(true);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new MessageEvent("2"));
                        if(!TextUtils.isEmpty(fightgroupactivityid)){
                            FightGroupProgressActivity.openPage(getContext(),courseId);
                            finish();
                        }else{
                            gotoPaySuccess();
                        }
                    } else {
                        // Every status other than the success code shows this toast and closes the
                        // cashier.
                        Toast mToast = Toast.makeText(CheckoutCounterActivity.this, "支付失败", Toast.LENGTH_SHORT);
                        mToast.show();
                        VdsAgent.showToast(mToast);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_counter);
        ButterKnife.bind(this);
        initView();
        getUserId = UserManager.getInstance().getUserId();
        api = WXAPIFactory.createWXAPI(this, Constants.WXAPP_ID, true);
        api.registerApp(Constants.WXAPP_ID);
        Intent intent = getIntent();
        fenqiInfo = intent.getStringExtra("fenqiinfo");
        totalPrice = intent.getFloatExtra("totalPrice", 0f);
        promotionPrice = intent.getFloatExtra("promotionPrice", 0f);
        payPrice = intent.getFloatExtra("payPrice", 0f);
        balancePrice = intent.getFloatExtra("balancePrice", 0f);
        orderCode = intent.getStringExtra("orderCode");
        isFromCar = intent.getBooleanExtra("fromShopCar", false);
        fightgroupactivityid = intent.getStringExtra("fightgroupactivityid");
        courseId = intent.getStringExtra(ParamNames.COURSE_ID);
        ConfirmOrderCourseId = intent.getStringExtra(ParamNames.CONFIRM_ORDER_COURSE_ID);
        isGoLive = intent.getStringExtra(ParamNames.GO_LIVE);
        initData();
        brodCast = new MyBrodCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wxSuccess");
        intentFilter.addAction("wxError");
        intentFilter.addAction("wxCannel");
        // Receives the three WeChat result actions, which are sent from outside this class after
        // api.sendReq hands the request to WeChat.
        registerReceiver(brodCast, intentFilter);
    }


    /**
     * The three payment rows act as a radio group. Each click sets its own check icon and resets
     * the other two. Alipay and WeChat hide the instalment panel, while Huabei shows it.
     */
    private void addOnClick() {
        rlAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ivAliPay.setImageResource(R.mipmap.ic_message_select_on);
                ivHuabeiPay.setImageResource(R.mipmap.ic_unselected);
                ivWechat.setImageResource(R.mipmap.ic_unselected);
                //当选择的支付方式不是花呗时隐藏花呗分期信息
                llFenqiDetail.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llFenqiDetail, View.GONE);
                payway = "2";
            }
        });
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ivAliPay.setImageResource(R.mipmap.ic_unselected);
                ivHuabeiPay.setImageResource(R.mipmap.ic_unselected);
                ivWechat.setImageResource(R.mipmap.ic_message_select_on);
                llFenqiDetail.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llFenqiDetail, View.GONE);
                payway = "1";
            }
        });
        rlHuabei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ivAliPay.setImageResource(R.mipmap.ic_unselected);
                ivHuabeiPay.setImageResource(R.mipmap.ic_message_select_on);
                ivWechat.setImageResource(R.mipmap.ic_unselected);
                llFenqiDetail.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llFenqiDetail, View.VISIBLE);
                payway = "2";
            }
        });
        // The three instalment tiles form a second radio group. The chosen tile gets the stroked
        // background and its tag icon, and the other two are reset. Picking a tile does not by
        // itself select the Huabei row.
        rlFenqi3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                rlFenqi3.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi));
                rlFenqi6.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi_nostroke));
                rlFenqi12.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi_nostroke));
                hb_fq_num = 3;
                ivTag33.setVisibility(View.VISIBLE);
                ivTag66.setVisibility(View.GONE);
                ivTag1212.setVisibility(View.GONE);
            }
        });
        rlFenqi6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                rlFenqi3.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi_nostroke));
                rlFenqi6.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi));
                rlFenqi12.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi_nostroke));
                hb_fq_num = 6;
                ivTag33.setVisibility(View.GONE);
                ivTag66.setVisibility(View.VISIBLE);
                ivTag1212.setVisibility(View.GONE);
            }
        });
        rlFenqi12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                rlFenqi3.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi_nostroke));
                rlFenqi6.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi_nostroke));
                rlFenqi12.setBackground(ContextCompat.getDrawable(CheckoutCounterActivity.this, R.drawable.shape_corner_fenqi));
                hb_fq_num = 12;
                ivTag33.setVisibility(View.GONE);
                ivTag66.setVisibility(View.GONE);
                ivTag1212.setVisibility(View.VISIBLE);
            }
        });

        // Leaves the cashier by simply finishing the activity, without any server call.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }


    /**
     * Must run after ButterKnife.bind, because every listener is attached to a bound field.
     */
    public void initView() {

        addOnClick();
        // The activity's own onClick serves only the submit button. The other views use anonymous
        // listeners.
        submitOrder.setOnClickListener(this);
    }


    /**
     * Fills the screen from the fields read in onCreate, so it must run after they are assigned.
     */
    public void initData() {
        // The header amount comes from IqhUtils.iqhPriceDel applied to totalPrice and
        // promotionPrice.
        String iqhPriceDel = IqhUtils.iqhPriceDel(totalPrice, promotionPrice);
        tvOrderPriceTotal.setText("¥" + iqhPriceDel);
        String iqhPriceFormat2 = IqhUtils.iqhPriceFormat2(payPrice);

        if (!TextUtils.isEmpty(iqhPriceFormat2)) {
            // Splits the amount into an integer view and a decimal view. For a result such as
            // "128.50", the split gives ["128","50"], which are shown as "128" and ".50". Text
            // with no dot yields one part, and both views are left as they were.
            String[] s = iqhPriceFormat2.split("\\.");
            if (s != null && s.length >= 2) {
                tvNeedPrice2.setText(s[0]);
                tvNeedPricePoint2.setText("." + s[1]);
            }
        }

        tvUserAccount.setText("¥" + IqhUtils.iqhPriceFormat2(balancePrice) );

        // The button label uses the full formatted amount even when the split above was skipped.
        submitOrder.setText("立即支付¥ " + iqhPriceFormat2);

        //填充不同分期数价格,利息
        if (!TextUtils.isEmpty(fenqiInfo)) {
            // Each term is filled independently. A term whose formatted price has no dot keeps its
            // layout text, including its fee line. A parse that yields null leaves all three tiles
            // untouched.
            fenQiBean = GsonUtils.fromJson(fenqiInfo, FenQiBean.class);
            if (fenQiBean != null) {
                String iqhPriceFormat = IqhUtils.iqhPriceFormat(fenQiBean.avgCountPrice_3);
                if (!TextUtils.isEmpty(iqhPriceFormat)) {
                    String[] s = iqhPriceFormat.split("\\.");
                    if (s != null && s.length >= 2) {
                        tvNeedPrice33.setText(s[0]);
                        tvNeedPricePoint33.setText("." + s[1]);
                        tvFenqiShouxufei33.setText("(含手续¥ " + IqhUtils.iqhPriceFormat(fenQiBean.avgFee_3) + "/期)");
                    }
                }
                String iqhPriceFormat1 = IqhUtils.iqhPriceFormat(fenQiBean.avgCountPrice_6);
                if (!TextUtils.isEmpty(iqhPriceFormat1)) {
                    String[] s = iqhPriceFormat1.split("\\.");
                    if (s != null && s.length >= 2) {
                        tvNeedPrice66.setText(s[0]);
                        tvNeedPricePoint66.setText("." + s[1]);
                        tvFenqiShouxufei66.setText("(含手续¥ " + IqhUtils.iqhPriceFormat(fenQiBean.avgFee_6) + "/期)");
                    }
                }
                String iqhPriceFormat12 = IqhUtils.iqhPriceFormat(fenQiBean.avgCountPrice_12);
                if (!TextUtils.isEmpty(iqhPriceFormat12)) {
                    String[] s = iqhPriceFormat12.split("\\.");
                    if (s != null && s.length >= 2) {
                        tvNeedPrice1212.setText(s[0]);
                        tvNeedPricePoint1212.setText("." + s[1]);
                        tvFenqiShouxufei1212.setText("(含手续¥ " + IqhUtils.iqhPriceFormat(fenQiBean.avgFee_12) + "/期)");
                    }
                }
            }
        }

        // compareTo returns 1 only when payPrice is above 50000. For example, 50000 keeps the
        // WeChat row, while 50000.5 hides the row and its divider. Because payway starts at "2"
        // and only the hidden row sets "1", WeChat cannot then be chosen.
        BigDecimal currentPrice = new BigDecimal(payPrice);
        BigDecimal bigDecimal = new BigDecimal(50000);
        int result = currentPrice.compareTo(bigDecimal);
        if (result == 1){
            rlWechat.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlWechat, View.GONE);
            lineWechat.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lineWechat, View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        showLoadingDialog();
        submitOrder.setEnabled(false);
        doImmediatePay();

    }

    //订单立即支付接口
    private void doImmediatePay() {
        // BigDecimal is built from the exact float value, so only a payPrice of exactly 0 takes
        // the balance route. For example, 0f calls doRechargePay, while 0.01f goes to a payment
        // gateway.
        BigDecimal currentPrice = new BigDecimal(payPrice);
        BigDecimal bigDecimal = new BigDecimal(0);
        int result = currentPrice.compareTo(bigDecimal);
        //等于0
        if (result == 0) {  //余额支付
            doRechargePay();
        } else {
            //选中的是支付宝
            if ("2".equals(payway)) {
                Log.e("----选中的是支付宝", "走支付宝支付方法" + payway);
                doAliPayPrepaid();
            } else if ("1".equals(payway)){
                Log.e("----选中的是微信", "走微信支付方法" + payway);
                // No request is sent when WeChat is missing, so the dialog and the button are
                // restored right here.
                if (!api.isWXAppInstalled())
                {
                    submitOrder.setEnabled(true);
                    cancelLoadingDialog();
                    ArkToastUtils.showShort("请先下载安装微信客户端~");
                }else {
                    doWeChatPayPrepaid();
                }

            }
        }
    }

    //余额直接支付
    private void doRechargePay() {
        // The URL is IMMEDIATE_PAY, then payway, then "/android/", then orderCode. With payway
        // "2", the path segment after the base is "2/android/" followed by the order code.
        OkHttpClientManager.getAsyn(HTTPInterface.IMMEDIATE_PAY + payway + "/android/" + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                submitOrder.setEnabled(true);
                ToastUtils.showMsg(CheckoutCounterActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
                cancelLoadingDialog();
            }

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed as soon as any response arrives. The button is
                // re-enabled after status is read, and the catch block re-enables it when parsing
                // throws first.
                cancelLoadingDialog();
                Log.e("==【余额立即支付请求】 >>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    Log.e("-立即支付请求-status", status);
                    submitOrder.setEnabled(true);
                    if ("8".equals(status)) { // 8 下单成功
                        String msg = jsonObject.getString("msg");
                        Log.d("-立即支付请求-msg-", msg);
                        EventBus.getDefault().post(new MessageEvent("2"));
                        if(!TextUtils.isEmpty(fightgroupactivityid)){
                            FightGroupProgressActivity.openPage(getContext(),courseId);
                            finish();
                        }else{
                            gotoPaySuccess();
                        }
                    } else {
                        // Any other status shows the server's msg and keeps the cashier open, so
                        // the user can try again.
                        ToastUtils.showMsg(CheckoutCounterActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    submitOrder.setEnabled(true);
                    ToastUtils.showMsg(CheckoutCounterActivity.this, "支付失败");
                }
            }
        });

    }


    /**
     * This is the shared exit for failed Alipay and WeChat prepay requests. It undoes the dialog
     * and the disabled button set in onClick, then shows msg.
     */
    private void payAttemptFailed(String msg) {
        cancelLoadingDialog();
        submitOrder.setEnabled(true);
        ToastUtils.showMsg(CheckoutCounterActivity.this, msg);
    }


    //支付宝预支付,返回订单信息
    private void doAliPayPrepaid() {
        // For example, with the instalment panel visible and 6 chosen, the request goes to
        // ALIPAY_PREPAID plus the order code plus "?hb_fq_num=6". Plain Alipay omits the query
        // string.
        String aliPayPrepaid = (HTTPInterface.ALIPAY_PREPAID + orderCode);
        if (llFenqiDetail.getVisibility() == View.VISIBLE) {
            //添加花呗分期链接参数
            aliPayPrepaid = aliPayPrepaid + "?hb_fq_num=" + hb_fq_num;
        }
        OkHttpClientManager.getAsyn(aliPayPrepaid, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
                payAttemptFailed("！请检查网络是否正常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("==【支付宝预支付】 >>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    Log.e("-支付宝预支付-status", status);
                    // On status "0", the msg field carries the order string for the Alipay SDK.
                    // The loading dialog stays up until mHandler receives the result.
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        Log.d("-支付宝预支付-msg-", msg);
                        doAliPay(msg);
                    } else {
                        // optString falls back to "支付失败" when the response has no msg field.
                        payAttemptFailed(jsonObject.optString("msg", "支付失败"));
                    }
                } catch (Exception e) {
                    payAttemptFailed("支付失败");
                }
            }
        });

    }


    //唤起支付宝支付
    private void doAliPay(final String payInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its
        // result Map is sent to mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CheckoutCounterActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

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


    //微信预支付
    private void doWeChatPayPrepaid() {
        // The order code is appended to WECHATPAY_PREPAID with no instalment parameter.
        String wechatPayPrepaid = (HTTPInterface.WECHATPAY_PREPAID + orderCode);
        OkHttpClientManager.getAsyn(wechatPayPrepaid, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
                payAttemptFailed("！请检查网络是否正常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("微信预支付orderCode", orderCode);
                Log.e("==【微信预支付】 >>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    Log.e("-微信预支付-status", status);
                    if ("0".equals(status)) {
                        // getString throws when any of the seven fields is missing. That exception
                        // reaches the catch block and ends the attempt through payAttemptFailed.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String packageValue = data.getString("package");
                        String appid = data.getString("appid");
                        String sign = data.getString("sign");
                        String partnerid = data.getString("partnerid");
                        String prepayid = data.getString("prepayid");
                        String noncestr = data.getString("noncestr");
                        String timestamp = data.getString("timestamp");
                        doWeChatPay(appid, partnerid, prepayid, noncestr, timestamp, packageValue, sign);
                    } else {
                        payAttemptFailed(jsonObject.optString("msg", "支付失败"));
                    }
                } catch (Exception e) {
                    payAttemptFailed("支付失败");
                }
            }
        });

    }


    /**
     * Copies the server-signed fields into a PayReq and passes it to the WeChat app. The button is
     * re-enabled once sendReq returns, but the loading dialog stays until MyBrodCast receives a
     * result action.
     */
    private void doWeChatPay(String appId, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign) {
        submitOrder.setEnabled(false);
        Toast mToast = Toast.makeText(CheckoutCounterActivity.this, "微信支付中...", Toast.LENGTH_SHORT);
        mToast.show();
        VdsAgent.showToast(mToast);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = "app data";
        api.registerApp(Constants.WXAPP_ID);
        api.sendReq(req);
        submitOrder.setEnabled(true);

    }


    /**
     * 支付成功 ---> 需要做两部分处理
     *
     * @desc 第一：  判断 → 如果是从推荐课程购买或直播预约，发送推荐课程支付成功事件
     * 第二：  其他情况                           正常的跳转逻辑
     */
    public void gotoPaySuccess() {
        // There are three outcomes. A recommended-course purchase or an isGoLive of "1" posts
        // PaySuccessRecommendCourseEvent. An isGoLive of "0" shows only a reservation toast.
        // Anything else opens PaySuccessActivity with the order code and the cart flag. The
        // activity finishes in every case.
        if (TextUtils.equals(ConfirmOrderCourseId, RecommendCourseFragment.Companion.getRECOMMEND_REQUEST_PAY_COURSE_ID()) || "1".equals(isGoLive)) {
            EventBus.getDefault().post(new PaySuccessRecommendCourseEvent(ConfirmOrderCourseId));
        }else {
            //普通购买流程
            if (isGoLive.equals("0")) {
                ToastUtils.showMsg(this, "预约成功");
            } else {
                ToastUtils.showMsg(this, "支付成功");
                Intent intent = new Intent();
                intent.setClass(this, PaySuccessActivity.class);
                intent.putExtra(ParamNames.ORDER_CODE, orderCode);
                intent.putExtra(ParamNames.IS_FROM_CAR, isFromCar);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brodCast != null) {
            unregisterReceiver(brodCast);
        }
    }


    /**
     * The actions are tested with independent ifs. Any received action first dismisses the dialog
     * and re-enables the button, then success, error and cancel each end up finishing the
     * activity.
     */
    class MyBrodCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            cancelLoadingDialog();
            submitOrder.setEnabled(true);
            //支付成功
            if ("wxSuccess".equals(action)) {
                Log.e("wxSuccess", "onReceive");
                EventBus.getDefault().post(new MessageEvent("2"));
                if(!TextUtils.isEmpty(fightgroupactivityid)){
                    FightGroupProgressActivity.openPage(getContext(),courseId);
                    finish();
                }else{
                    gotoPaySuccess();
                }

            }
            //支付出错
            if ("wxError".equals(action)) {
                Log.e("wxError", "onReceive");
                finish();
                ToastUtils.showMsg(CheckoutCounterActivity.this, "支付错误");
            }
            //支付取消
            if ("wxCannel".equals(action)) {
                Log.e("wxCannel", "onReceive");
                ToastUtils.showMsg(CheckoutCounterActivity.this, "取消支付");
                finish();
            }
        }
    }

    @Override
    protected void setStatusBar() {
        //全透明状态栏
        StatusBarUtil.setTranslucentForImageView(this,  null);
        if (IqhUtils.isSkinOpen()){
            StatusBarUtil.setDarkMode(this);
        }else {
            StatusBarUtil.setLightMode(this);
        }
    }
}
