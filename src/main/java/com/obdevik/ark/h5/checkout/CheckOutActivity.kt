/*
 * Hosts the web cashier page and carries out the WeChat, Alipay and JD payments it asks for. The
 * page calls the nested JavaScript interface, which asks the view model for payment parameters
 * picked by orderType; the view model's LiveData then reaches the on...Success methods, which
 * start the matching SDK. Results come back through mHandler (Alipay), onActivityResult (JD) and
 * the status queries made in onResume, and these mostly post WxPayMessage events that
 * onEventMainThread turns into toasts. On success, isGoSuccess lets paySuccess run once; it opens
 * the success screen for the order type and closes this activity.
 */
package com.obdevik.ark.h5.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.ark.h5.base.ArkWebView
import com.obdevik.ark.h5.base.BaseArkJavaScriptInterface
import com.obdevik.ark.h5.base.WebViewModel
import com.obdevik.ark.h5.model.ArkChangePayResult
import com.obdevik.ark.h5.model.ArkDepositPayResult
import com.obdevik.ark.h5.model.ArkGroupPayResult
import com.obdevik.ark.h5.model.ArkPayResult
import com.obdevik.ark.h5.model.JdPayParams
import com.obdevik.ark.h5.model.PayResult
import com.obdevik.ark.h5.model.WxPayParams
import com.obdevik.ark.h5.router.WebARouterTurn
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.network.cookie.GlobalConfig
import com.jdpaysdk.author.JDPayAuthor
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CheckOutActivity : ArkBaseH5Activity() {
    /**
     * Set and registered in onCreate; the JavaScript interface dereferences it with !!, so no page
     * call can be handled before onCreate has run.
     */
    var api: IWXAPI? = null
    /**
     * Guards paySuccess: a success can be reported by the JD callback, by an event, or by a status
     * query on every resume. Without this flag the success screen could open more than once.
     */
    var isGoSuccess = false
    /**
     * Base cashier address ending in "orderNo=". onCreate appends the number and optional source,
     * e.g. orderNo "A1" with type "2" gives "...cashier?orderNo=A1&needConfirm=&source=2".
     */
    var url: String = "${GlobalConfig.getInstance().getARK_H5_BASE_URL()}cashier?orderNo="
    var orderNo: String = ""
    var groupId: String = ""
    var orderType: String = "" // 来源Tag：(退还、退货)1、成团2、定金3、尾款4
    /**
     * Tags the Message built in doAliPay so handleMessage can tell an Alipay result apart from
     * other messages.
     */
    var SDK_PAY_FLAG = 1
    /**
     * The Handler is built with the looper of the thread that creates the activity, so
     * handleMessage runs there and not on the Alipay worker thread.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            @Suppress("UNCHECKED_CAST")
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The worker thread puts the raw result map from PayTask.payV2 into msg.obj,
                    // so this cast matches what doAliPay sends.
                    val stringObjectMap = msg.obj as Map<String?, String?>
                    val payResult = PayResult(stringObjectMap)
                    payResult.result
                    val resultStatus = payResult.resultStatus
                    // A status of exactly "9000" is reported as event "0" (success). Any other
                    // status, including null, is reported as "-1", which shows the failure toast.
                    if (resultStatus != null && TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(WxPayMessage("0"))
                    } else {
                        EventBus.getDefault().post(WxPayMessage("-1"))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppConstants.WXAPP_ID, true)
        api?.registerApp(AppConstants.WXAPP_ID)

        // If an extra is missing, calling toString on null gives the text "null", not an empty
        // string. So a missing order type matches none of the branches below that test orderType.
        orderNo = intent.getStringExtra("extra_pay_order_no").toString()
        orderType = intent.getStringExtra("extra_pay_order_type").toString()
        groupId = intent.getStringExtra("extra_pay_order_group_id").toString()
        // finish() only schedules the close, so setUrlAndCookie and initLayout below still run
        // with the bare cashier address.
        if (TextUtils.isEmpty(orderNo)) {
            showToast("订单号为空~")
            finish()
        } else {
            url += orderNo
            // 带来源类型时追加 source 参数
            if (!TextUtils.isEmpty(orderType)) {
                url += "&needConfirm=&source=$orderType"
            }
        }

        // The cookie and URL are set up before initLayout loads the page, so the first request
        // carries them.
        setUrlAndCookie(url)
        initLayout()
    }

    /**
     * Each payment-parameter LiveData feeds a method that launches an SDK. Each status LiveData
     * feeds a method that may post a success event.
     */
    override fun initViewObservable() {
        // 阿里付款成功请求
        observe(mViewModel.onAliPaySuccessLiveData, ::onAliPaySuccess)
        // 微信付款成功请求
        observe(mViewModel.onWeChatPaySuccessLiveData, ::onWeChatPaySuccess)
        // 京东付款成功
        observe(mViewModel.onJdPaySuccessLiveData, ::onJdPaySuccess)
        // 支付查询成功
        observe(mViewModel.onPayResultLiveData, ::onPayResult)

        observe(mViewModel.onChangePayResultLiveData, ::onChangePayResult)

        observe(mViewModel.onGroupPayResultLiveData, ::onGroupPayResult)

        observe(mViewModel.onDepositPayResultLiveData, ::onDepositPayResult)
    }

    fun initLayout() {
        setBaseTitle("支付中心")

        if (mWebCommon != null) {
            // The bridge must be added before loadUrl so the page's scripts can find wechatBuy,
            // aliBuy and jdBuy when they run.
            mWebCommon!!.addJavascript(CheckOutJavaScriptInterface(this, mWebCommon!!))
        }

        if (!TextUtils.isEmpty(url) && mWebCommon != null) {
            mWebCommon!!.loadUrl(url)
        }
    }

    fun onAliPaySuccess(payParams: String) {
        doAliPay(payParams)
    }

    fun onWeChatPaySuccess(payParams: WxPayParams) {
        doWeChatPay(payParams)
    }

    /**
     * The JD SDK result does not come back here; it arrives later through onActivityResult.
     */
    fun onJdPaySuccess(payParams: JdPayParams) {
        val jdPayAuthor = JDPayAuthor()
        val jd_orderNo = payParams.orderId
        val jd_merchant = payParams.merchant
        val jd_signData = payParams.signData
        jdPayAuthor.author(this, jd_orderNo, jd_merchant, "YOUR_JD_APP_ID", jd_signData, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without an Intent there is no JD result to read, so nothing is shown.
        if (data == null) return

        // Only result code 1024 is read as a JD payment result; its "jdpay_Result" extra is JSON
        // holding a payStatus field.
        if (1024 == resultCode) {
            val jdpay_result = data.getStringExtra("jdpay_Result")
            if (!TextUtils.isEmpty(jdpay_result)) {
                try {
                    // If parsing fails, the exception is caught below and no toast or navigation
                    // follows.
                    val jdPayState = JSONObject.parseObject(jdpay_result).get("payStatus")?.toString()
                    when (jdPayState) {
                        "JDP_PAY_FAIL" -> ArkToastUtils.showToast("支付失败")
                        "JDP_PAY_CANCEL" -> ArkToastUtils.showToast("取消支付")
                        "JDP_PAY_NOTHING" -> ArkToastUtils.showToast("取消支付")
                        "JDP_PAY_SUCCESS" -> {
                            ArkToastUtils.showToast("支付成功")
                            // A JD success goes straight to paySuccess, not through an event, so
                            // it needs the same once-only guard as onEventMainThread.
                            if (!isGoSuccess) {
                                isGoSuccess = true
                                paySuccess()
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * The status is queried on every resume, including when the user comes back from a payment
     * app. The observer methods below then post "0" if the server reports the order as paid.
     */
    override fun onResume() {
        super.onResume()

        // 按订单来源查询支付结果
        if (!TextUtils.isEmpty(orderType) && orderType == RETURN_AND_EXCHANGE_COURSES) {
            mViewModel.getPayQueryChangeResult(orderNo)
        } else if (!TextUtils.isEmpty(orderType) && orderType == GROUP_COURSES) {
            mViewModel.getGroupPayResult(orderNo)
        } else if (!TextUtils.isEmpty(orderType) && orderType == DEPOSIT_COURSES) {
            // Deposit and balance orders use the same query; onDepositPayResult then reads a
            // different field for each of them.
            mViewModel.getDepositPayResult(orderNo)
        } else if (!TextUtils.isEmpty(orderType) && orderType == BALANCE_PAYMENT_COURSES) {
            mViewModel.getDepositPayResult(orderNo)
        } else if (TextUtils.isEmpty(orderType)) {
            mViewModel.getPayResult(orderNo)
        }
    }

    /**
     * Event "0" is posted only for a status of 1 in the field that matches the order type. Other
     * values leave the page unchanged.
     */
    fun onDepositPayResult(payResult: ArkDepositPayResult) {
        if (orderType == DEPOSIT_COURSES) {
            if (payResult.depositPayResult == 1) {
                EventBus.getDefault().post(WxPayMessage("0"))
            }
        } else if (orderType == BALANCE_PAYMENT_COURSES) {
            if (payResult.balancePayResult == 1) {
                EventBus.getDefault().post(WxPayMessage("0"))
            }
        }
    }

    fun onChangePayResult(payResult: ArkChangePayResult) {
        // Only changeStatus 4 counts as paid for return and exchange orders.
        if (payResult.changeStatus == 4) {
            EventBus.getDefault().post(WxPayMessage("0"))
        }
    }

    fun onGroupPayResult(payResult: ArkGroupPayResult) {
        // groupOrderStatus 2 and 5 both count as paid for group orders.
        if (payResult.groupOrderStatus == 2 || payResult.groupOrderStatus == 5) {
            EventBus.getDefault().post(WxPayMessage("0"))
        }
    }

    fun onPayResult(payResult: ArkPayResult) {
        // Any paySuccess value other than 1 leaves the user on the cashier page.
        if(payResult.paySuccess==1){
            EventBus.getDefault().post(WxPayMessage("0"))
        }
    }

    /**
     * 支付宝支付
     */
    private fun doAliPay(orderInfo: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result goes
        // back through mHandler.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderInfo, true)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 微信支付
     */
    private fun doWeChatPay(payParams: WxPayParams) {
        // The request fields are copied unchanged from the server-supplied parameters.
        val req = PayReq()
        req.appId = payParams.appId
        req.partnerId = payParams.partner_id
        req.prepayId = payParams.prepay_id
        req.nonceStr = payParams.nonceStr
        req.timeStamp = payParams.timeStamp
        req.packageValue = payParams.package_value
        req.sign = payParams.sign
        req.extData = "app data"
        // registerApp is repeated right before sendReq, so the request does not depend on the
        // registration made in onCreate.
        api?.registerApp(AppConstants.WXAPP_ID)
        api?.sendReq(req)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // Event types not listed here, such as "-3" from paySuccess, are ignored by this method.
        when (eventMessage.eventType) {
            "0" -> {
                ArkToastUtils.showToast("支付成功")
                if (!isGoSuccess) {
                    isGoSuccess = true
                    paySuccess()
                }
            }
            "-1" -> ArkToastUtils.showToast("支付失败")
            "-2" -> ArkToastUtils.showToast("取消支付")
        }
    }

    fun paySuccess() {
        // 跳转到支付成功页面(课程)
        if (!TextUtils.isEmpty(orderType) && orderType == RETURN_AND_EXCHANGE_COURSES) {
            // orderNo is rewritten with the source appended, e.g. "A1" with type "1" becomes
            // "A1&source=1". The success screen gets the number together with its source.
            orderNo = "$orderNo&source=$orderType"
            WebARouterTurn.goToPayOrderCheckOutSuccessActivity(this, orderNo)
        } else if (!TextUtils.isEmpty(orderType) && orderType == GROUP_COURSES) {
            // Group orders open the group-progress web page by groupId instead of the success
            // screen, so groupId must have come in through the Intent.
            WebARouterTurn.goToCommonWebviewActivity(this, "",
                    GlobalConfig.getInstance().getARK_H5_BASE_URL() + "groupProgress?from=app&groupId=" + groupId)
        } else if (!TextUtils.isEmpty(orderType) && orderType == DEPOSIT_COURSES) {
            orderNo = "$orderNo&source=$orderType"
            WebARouterTurn.goToPayOrderCheckOutSuccessActivity(this, orderNo)
        } else if (!TextUtils.isEmpty(orderType) && orderType == BALANCE_PAYMENT_COURSES) {
            orderNo = "$orderNo&source=$orderType"
            // Only balance payments post the "-3" event before leaving.
            EventBus.getDefault().post(WxPayMessage("-3"))
            WebARouterTurn.goToPayOrderCheckOutSuccessActivity(this, orderNo)
        } else if (TextUtils.isEmpty(orderType)) {
            WebARouterTurn.goToPayOrderCheckOutSuccessActivity(this, orderNo)
        }
        // The activity closes whatever the order type, even when no branch matched and nothing was
        // opened.
        this.finish()
    }

    /**
     * Runs on a thread other than the UI thread when page JavaScript calls it. Each method
     * therefore switches to the UI thread with runOnUiThread before it touches the activity or its
     * view model.
     */
    class CheckOutJavaScriptInterface : BaseArkJavaScriptInterface {
        val mCheckOutActivity: CheckOutActivity

        constructor(mCheckOutActivity: CheckOutActivity, mWebView: ArkWebView) : super(mCheckOutActivity, mWebView) {
            this.mCheckOutActivity = mCheckOutActivity
        }

        @JavascriptInterface
        fun wechatBuy(params: String?) {
            (mContext as Activity).runOnUiThread {
                // The WeChat install check comes first, so missing parameters are only reported
                // when WeChat is installed.
                val wx = mCheckOutActivity.api!!.isWXAppInstalled
                if (wx) {
                    if (!TextUtils.isEmpty(params)) {
                        val json = JSONObject.parseObject(params)
                        // Only orderNo is read from the page's JSON; the other WeChat fields come
                        // from the server through onWeChatPaySuccess.
                        val orderNo = json.getString("orderNo")

                        if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == RETURN_AND_EXCHANGE_COURSES) {
                            mCheckOutActivity.mViewModel.getReturnAndExchangeAppPayWeChat(orderNo)
                        } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == GROUP_COURSES) {
                            mCheckOutActivity.mViewModel.getGroupAppPayWeChat(orderNo)
                        } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == DEPOSIT_COURSES) {
                            // Deposit and balance orders ask for parameters through the same
                            // view-model call.
                            mCheckOutActivity.mViewModel.getDepositAppPayWeChat(orderNo)
                        } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == BALANCE_PAYMENT_COURSES) {
                            mCheckOutActivity.mViewModel.getDepositAppPayWeChat(orderNo)
                        } else if (TextUtils.isEmpty(mCheckOutActivity.orderType)) {
                            mCheckOutActivity.mViewModel.getWeChatParams(orderNo)
                        }

                    } else {
                        ArkToastUtils.showToast("微信支付参数为空~")
                    }
                } else {
                    ArkToastUtils.showToast("请先下载安装微信客户端~")
                }
            }
        }

        @JavascriptInterface
        fun aliBuy(params: String?) {
            (mContext as Activity).runOnUiThread {
                if (!TextUtils.isEmpty(params)) {
                    val json = JSONObject.parseObject(params)
                    val orderNo = json.getString("orderNo")
                    // A missing hb_fq_num is replaced with an empty string, so the view model
                    // always gets a non-null value.
                    var hb_fq_num = json.getString("hb_fq_num")
                    if (TextUtils.isEmpty(hb_fq_num)) hb_fq_num = ""

                    if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == RETURN_AND_EXCHANGE_COURSES) {
                        mCheckOutActivity.mViewModel.getReturnAndExchangeAppPayAli(orderNo, hb_fq_num)
                    } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == GROUP_COURSES) {
                        mCheckOutActivity.mViewModel.getGroupAppPayAli(orderNo, hb_fq_num)
                    } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == DEPOSIT_COURSES) {
                        mCheckOutActivity.mViewModel.getDepositAppPayAli(orderNo, hb_fq_num)
                    } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == BALANCE_PAYMENT_COURSES) {
                        mCheckOutActivity.mViewModel.getDepositAppPayAli(orderNo, hb_fq_num)
                    } else if (TextUtils.isEmpty(mCheckOutActivity.orderType)) {
                        mCheckOutActivity.mViewModel.getAliPayParams(orderNo, hb_fq_num)
                    }
                } else {
                    ArkToastUtils.showToast("支付宝支付参数为空~")
                }
            }
        }

        @JavascriptInterface
        fun jdBuy(params: String?) {
            (mContext as Activity).runOnUiThread {
                if (!TextUtils.isEmpty(params)) {
                    val json = JSONObject.parseObject(params)
                    val orderNo = json.getString("orderNo")
                    // Missing bt_fq_num is handled the same way as hb_fq_num in aliBuy.
                    var bt_fq_num = json.getString("bt_fq_num")
                    if (TextUtils.isEmpty(bt_fq_num)) bt_fq_num = ""

                    // Same routing by orderType as in wechatBuy and aliBuy; the parameters reach
                    // onJdPaySuccess through the view model's LiveData.
                    if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == RETURN_AND_EXCHANGE_COURSES) {
                        mCheckOutActivity.mViewModel.getReturnAndExchangeAppPayJd(orderNo, bt_fq_num)
                    } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == GROUP_COURSES) {
                        mCheckOutActivity.mViewModel.getGroupAppPayJd(orderNo, bt_fq_num)
                    } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == DEPOSIT_COURSES) {
                        mCheckOutActivity.mViewModel.getDepositAppPayJd(orderNo, bt_fq_num)
                    } else if (!TextUtils.isEmpty(mCheckOutActivity.orderType) && mCheckOutActivity.orderType == BALANCE_PAYMENT_COURSES) {
                        mCheckOutActivity.mViewModel.getDepositAppPayJd(orderNo, bt_fq_num)
                    } else if (TextUtils.isEmpty(mCheckOutActivity.orderType)) {
                        mCheckOutActivity.mViewModel.getJdPayParams(orderNo, bt_fq_num)
                    }
                } else {
                    ArkToastUtils.showToast("京东支付参数为空~")
                }
            }
        }
    }

    /**
     * The tags compared against orderType; "1" to "4" are the source values that onCreate also
     * adds to the page address.
     */
    companion object {
        val ORDER_PAY = ""
        val RETURN_AND_EXCHANGE_COURSES = "1"
        val GROUP_COURSES = "2"
        val DEPOSIT_COURSES = "3"
        val BALANCE_PAYMENT_COURSES = "4"
    }
}
