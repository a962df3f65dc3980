/*
 * Loads product and package details and runs app payments for an H5 web screen. Each public call
 * starts work through launchUI, asks WebRepository for data, and sets a MutableLiveData that the
 * screen watches through a read-only getter. Payments come in three channels (Alipay, WeChat, JD)
 * for four order kinds: plain order, exchange, group and deposit. Each payment call first builds a
 * JSON request body with buildAliPayParams, buildWeChatPayParams or buildJDPayParams, and each of
 * those ends with buildPublicParams to add the order-number key and the shared fields. Every
 * payment and result query shows the loading view while it runs, but the detail loads do not.
 */
package com.obdevik.ark.h5.base

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.alibaba.fastjson.JSONObject
import com.obdevik.ark.h5.api.WebRepository
import com.obdevik.ark.h5.checkout.CheckOutActivity
import com.obdevik.ark.h5.model.ArkChangePayResult
import com.obdevik.ark.h5.model.ArkDepositPayResult
import com.obdevik.ark.h5.model.ArkGroupPayResult
import com.obdevik.ark.h5.model.ArkPayResult
import com.obdevik.ark.h5.model.JdPayParams
import com.obdevik.ark.h5.model.PaymentType
import com.obdevik.ark.h5.model.PlatFormType
import com.obdevik.ark.h5.model.WxPayParams
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.config.UserInfoHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Keeps no order state of its own, since every call takes its order number as an argument. A
 * LiveData holds only its latest value, so when two calls of one kind overlap, the one that
 * finishes last wins.
 */
class WebViewModel(state: SavedStateHandle) : BaseViewModel() {

    /**
     * Created on first access and then reused by every request in this ViewModel.
     */
    val webRepository by lazy { WebRepository() }

    val onProductDetail: MutableLiveData<ProductDetail> = MutableLiveData()
    /**
     * Returns the same object as onProductDetail, typed as LiveData so it cannot be set through
     * this property; the other getters below follow the same pattern.
     */
    val onProductDetailLiveData: LiveData<ProductDetail>
        get() = onProductDetail

    val onPackageDetail: MutableLiveData<PackageDetail> = MutableLiveData()
    val onPackageDetailLiveData: LiveData<PackageDetail>
        get() = onPackageDetail

    /**
     * Receives the Alipay result as a string for all four order kinds, so an observer cannot tell
     * from the value alone which flow produced it.
     */
    val onAliPaySuccess: MutableLiveData<String> = MutableLiveData()
    val onAliPaySuccessLiveData: LiveData<String>
        get() = onAliPaySuccess

    /**
     * Shared by the order, exchange, group and deposit WeChat calls, in the same way as
     * onAliPaySuccess.
     */
    val onWeChatPaySuccess: MutableLiveData<WxPayParams> = MutableLiveData()
    val onWeChatPaySuccessLiveData: LiveData<WxPayParams>
        get() = onWeChatPaySuccess

    /**
     * Shared by all four JD payment flows.
     */
    val onJdPaySuccess: MutableLiveData<JdPayParams> = MutableLiveData()
    val onJdPaySuccessLiveData: LiveData<JdPayParams>
        get() = onJdPaySuccess

    //订单支付
    val onPayResult: MutableLiveData<ArkPayResult> = MutableLiveData()
    /**
     * Each order kind has its own result LiveData. The launch parameters above instead share one
     * LiveData per payment channel.
     */
    val onPayResultLiveData: LiveData<ArkPayResult>
        get() = onPayResult

    //换货支付
    val onChangePayResult: MutableLiveData<ArkChangePayResult> = MutableLiveData()
    val onChangePayResultLiveData: LiveData<ArkChangePayResult>
        get() = onChangePayResult

    //拼团支付
    val onGroupPayResult: MutableLiveData<ArkGroupPayResult> = MutableLiveData()
    val onGroupPayResultLiveData: LiveData<ArkGroupPayResult>
        get() = onGroupPayResult

    //定金支付
    val onDepositPayResult: MutableLiveData<ArkDepositPayResult> = MutableLiveData()
    val onDepositPayResultLiveData: LiveData<ArkDepositPayResult>
        get() = onDepositPayResult


    //商品详情
    fun getProductDetail(id: Int) {
        // The first lambda ignores its code and message, so nothing is shown to the user from it.
        // A null detail also leaves the LiveData unchanged.
        launchUI({ code, msg ->

        }) {
            val productDetail = webRepository.getProductDetail(id)
            productDetail?.let {
                // The value is set directly, which LiveData allows only on the main thread, so
                // this depends on launchUI running its block there.
                onProductDetail.value = it
            }
        }
    }

    //套餐详情
    fun getPackageDetail(packageId: Int) {
        // Same handling as getProductDetail: no loading view, an ignored code and message, and
        // null results dropped.
        launchUI({ code, msg ->

        }) {
            val packageDetail = webRepository.getPackageDetail(packageId)
            packageDetail?.let {
                onPackageDetail.value = it
            }
        }
    }

    fun getAliPayParams(orderNo: String, fqNum: String) {
        postShowTransLoadingViewEvent(true)
        // Only a non-null msg shows a toast and hides the loading view. With a null msg, nothing
        // in this lambda hides the loading view shown above.
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            // buildPublicParams chooses the order-number key from this orderType.
            val params = buildAliPayParams(CheckOutActivity.ORDER_PAY, orderNo, fqNum)
            val data = webRepository.postAppPay(params)
            // The loading view is hidden as soon as the call returns and before the result is
            // checked, so both the success branch and the empty-data branch end with it hidden.
            postShowTransLoadingViewEvent(false)
            // A null at any link (data, unifyPayRespVO or result) leads to the empty-data toast
            // instead of an event.
            val result = data?.unifyPayRespVO?.result
            result?.let {
                // The result is turned into a string with toString before it is published, while
                // the WeChat and JD calls publish the typed params object.
                onAliPaySuccess.value = it.toString()
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    /**
     * Takes no fqNum because buildWeChatPayParams has no instalment branch.
     */
    fun getWeChatParams(orderNo: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildWeChatPayParams(CheckOutActivity.ORDER_PAY, orderNo)
            val data = webRepository.postAppPayWeChat(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onWeChatPaySuccess.value = it
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    /**
     * An empty fqNum means a single payment. Otherwise it is sent as btfqNum with the JD
     * instalment payment type.
     */
    fun getJdPayParams(orderNo: String, fqNum: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildJDPayParams(CheckOutActivity.ORDER_PAY, orderNo, fqNum)
            val data = webRepository.postAppPayJD(params)

            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onJdPaySuccess.value = it
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }


    /**
     * 查询支付结果
     **/
    fun getPayResult(orderNo: String) {
        // 1.判断自己的服务器是否支付成功
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            // Null data leaves onPayResult unchanged and shows no toast, unlike the payment calls,
            // which show a toast on empty data.
            val data = webRepository.getPayResult(orderNo)
            postShowTransLoadingViewEvent(false)
            data?.let {
                onPayResult.value = it
            }
        }
    }

    /**
     * Same flow as getAliPayParams, but RETURN_AND_EXCHANGE_COURSES makes buildPublicParams send
     * changeNo under the key "changeNo".
     */
    fun getReturnAndExchangeAppPayAli(changeNo: String, fqNum: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildAliPayParams(CheckOutActivity.RETURN_AND_EXCHANGE_COURSES, changeNo, fqNum)
            val data = webRepository.postReturnAndExchangeAppPayAli(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onAliPaySuccess.value = it.toString()
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    /**
     * Exchange version of getWeChatParams; the result goes to the same onWeChatPaySuccess.
     */
    fun getReturnAndExchangeAppPayWeChat(changeNo: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildWeChatPayParams(CheckOutActivity.RETURN_AND_EXCHANGE_COURSES, changeNo)
            val data = webRepository.postReturnAndExchangeAppPayWeChat(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onWeChatPaySuccess.value = it
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    /**
     * Exchange version of getJdPayParams; fqNum chooses between the plain and instalment JD types.
     */
    fun getReturnAndExchangeAppPayJd(changeNo: String, fqNum: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildJDPayParams(CheckOutActivity.RETURN_AND_EXCHANGE_COURSES, changeNo, fqNum)
            val data = webRepository.postReturnAndExchangeAppPayJD(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onJdPaySuccess.value = it
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }


    /**
     * 拼团支付
     **/

    fun getGroupAppPayAli(groupOrderNo: String, fqNum: String) {
        // GROUP_COURSES below makes the order number go out under "groupOrderNo".
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildAliPayParams(CheckOutActivity.GROUP_COURSES, groupOrderNo, fqNum)
            val data = webRepository.postGroupAppPayAli(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onAliPaySuccess.value = it.toString()
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    /**
     * Group WeChat payment. The flow matches getWeChatParams apart from the order type and the
     * repository endpoint.
     */
    fun getGroupAppPayWeChat(groupOrderNo: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildWeChatPayParams(CheckOutActivity.GROUP_COURSES, groupOrderNo)
            val data = webRepository.postGroupAppPayWeChat(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onWeChatPaySuccess.value = it
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    /**
     * Group JD payment, publishing to the shared onJdPaySuccess.
     */
    fun getGroupAppPayJd(groupOrderNo: String, fqNum: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildJDPayParams(CheckOutActivity.GROUP_COURSES, groupOrderNo, fqNum)
            val data = webRepository.postGroupAppPayJD(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onJdPaySuccess.value = it
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }


    /**
     * 定金支付
     **/
    fun getDepositAppPayAli(depositOrderNo: String, fqNum: String) {
        // DEPOSIT_COURSES below makes the order number go out under "depositOrderNo".
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildAliPayParams(CheckOutActivity.DEPOSIT_COURSES, depositOrderNo, fqNum)
            val data = webRepository.postDepositAppPayAli(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onAliPaySuccess.value = it.toString()
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    /**
     * Deposit WeChat payment, built with the deposit order type.
     */
    fun getDepositAppPayWeChat(depositOrderNo: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildWeChatPayParams(CheckOutActivity.DEPOSIT_COURSES, depositOrderNo)
            val data = webRepository.postDepositAppPayWeChat(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onWeChatPaySuccess.value = it
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    /**
     * Deposit JD payment. An empty fqNum selects plain JD payment.
     */
    fun getDepositAppPayJd(depositOrderNo: String, fqNum: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val params = buildJDPayParams(CheckOutActivity.DEPOSIT_COURSES, depositOrderNo, fqNum)
            val data = webRepository.postDepositAppPayJD(params)
            postShowTransLoadingViewEvent(false)
            val result = data?.unifyPayRespVO?.result
            result?.let {
                onJdPaySuccess.value = it
            } ?: postShowToastViewEvent("服务端返回数据为空~")
        }
    }

    //查询换货支付结果
    fun getPayQueryChangeResult(changeNo: String) {
        // Same pattern as getPayResult, but the result goes to onChangePayResult. Null data is
        // dropped without a toast.
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val data = webRepository.getPayQueryChangeResult(changeNo)
            postShowTransLoadingViewEvent(false)
            data?.let {
                onChangePayResult.value = it
            }
        }
    }

    //查询拼团支付结果
    fun getGroupPayResult(groupOrderNo: String) {
        // Group result query, publishing to onGroupPayResult.
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val data = webRepository.getPayQueryGroupResult(groupOrderNo)
            postShowTransLoadingViewEvent(false)
            data?.let {
                onGroupPayResult.value = it
            }
        }
    }

    //查询定金支付结果
    fun getDepositPayResult(depositOrderNo: String) {
        // Deposit result query, publishing to onDepositPayResult.
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val data = webRepository.getPayQueryDepositResult(depositOrderNo)
            postShowTransLoadingViewEvent(false)
            data?.let {
                onDepositPayResult.value = it
            }
        }
    }


    /**
     * Example: orderType "", orderNo "A1", fqNum "6" gives payment ZFB_HB_APP, hbfqNum "6",
     * orderNo "A1", then platform, the two balance flags at 0, and userId.
     */
    fun buildAliPayParams(
        orderType: String = "",
        orderNo: String,
        fqNum: String
    ): RequestBody {
        val jsonObject = JSONObject()
        //分期支付和非分期支付走的逻辑不同
        if (TextUtils.isEmpty(fqNum)) {
            // TextUtils.isEmpty is true for null or "", so an empty fqNum selects plain Alipay and
            // adds no hbfqNum key.
            jsonObject["payment"] = PaymentType.ZFB_APP
        } else {
            jsonObject["payment"] = PaymentType.ZFB_HB_APP
            // fqNum is sent exactly as given, with no check of its format.
            jsonObject["hbfqNum"] = fqNum
        }
        // The payment fields and the public fields use different keys, so calling this after them
        // overwrites nothing.
        buildPublicParams(jsonObject, orderType, orderNo)
        // The JSON is turned into a string and sent as a UTF-8 JSON request body.
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
    }

    /**
     * Mirrors buildAliPayParams, with JD payment types and btfqNum in place of hbfqNum.
     */
    fun buildJDPayParams(
        orderType: String = "",
        orderNo: String,
        fqNum: String
    ): RequestBody {
        val jsonObject = JSONObject()
        //分期支付和非分期支付走的逻辑不同
        if (TextUtils.isEmpty(fqNum)) {
            jsonObject["payment"] = PaymentType.JD_APP
        } else {
            jsonObject["payment"] = PaymentType.JD_FQ_APP
            jsonObject["btfqNum"] = fqNum
        }
        buildPublicParams(jsonObject, orderType, orderNo)
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
    }


    /**
     * Changes params in place and returns nothing. Callers must create the JSONObject and set
     * payment before serialising it.
     */
    fun buildPublicParams(params: JSONObject, orderType: String, orderNo: String) {

        // The first matching branch wins. A non-empty orderType equal to none of the three
        // constants matches no branch, so no order-number key is written, but the shared fields
        // below still are.
        when {
            !TextUtils.isEmpty(orderType)
                    && orderType == CheckOutActivity.RETURN_AND_EXCHANGE_COURSES -> {
                params["changeNo"] = orderNo
            }
            !TextUtils.isEmpty(orderType) && orderType == CheckOutActivity.GROUP_COURSES -> {
                params["groupOrderNo"] = orderNo
            }
            !TextUtils.isEmpty(orderType) && orderType == CheckOutActivity.DEPOSIT_COURSES -> {
                params["depositOrderNo"] = orderNo
            }
            // Only an empty orderType, such as the default in the build methods, sends the number
            // under "orderNo".
            TextUtils.isEmpty(orderType) -> {
                params["orderNo"] = orderNo
            }
        }

        // Written on every request, whatever the orderType.
        params["platform"] = PlatFormType.ANDROID
        //不使用余额
        params["usedBalanceOnlyStatus"] = 0
        // Both balance flags are sent as 0 on every payment built here.
        params["usedBalanceStatus"] = 0
        // Read from UserInfoHolder each time a body is built, so the request carries whichever
        // user is current at call time.
        params["userId"] = UserInfoHolder.userInfo.id
    }

    /**
     * Produces only payment APP plus the public fields. There is no instalment key for WeChat.
     */
    fun buildWeChatPayParams(
        orderType: String = "",
        orderNo: String
    ): RequestBody {
        val jsonObject = JSONObject()
        //微信支付不区分分期
        jsonObject["payment"] = PaymentType.APP

        // The same public fields as the Alipay and JD bodies, so all three channels send the same
        // order-number key for a given orderType.
        buildPublicParams(jsonObject, orderType, orderNo)
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
    }

}
