/*
 * Sends pay and pay-result requests for three kinds of order (plain orders, return-and-exchange
 * changes and group orders) and reports the outcomes to an IH5BaseView. Each public method shows
 * the loading view and, when it pays, builds a JSON body with buildAliPayParams or
 * buildWeChatPayParams. It then calls a NetworkCommonApi service from ArkNetWorkManager and
 * subscribes with a BaseArkObserver tied to the inherited compositeDisposable. Every callback
 * hides the loading view first, then passes the result or an error message on. view is always read
 * with ?., so a callback that arrives with no view does nothing.
 */
package com.obdevik.ark.h5.base

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.obdevik.ark.h5.checkout.CheckOutActivity
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.pay.ArkChangePayResult
import com.obdevik.common.bean.pay.ArkGroupPayResult
import com.obdevik.common.bean.pay.ArkPayResult
import com.obdevik.common.bean.pay.PaymentType
import com.obdevik.common.bean.pay.PlatFormType
import com.obdevik.common.bean.pay.UnifyAliPayPayment
import com.obdevik.common.bean.pay.UnifyWeChatPayPayment
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * @Description: H5 Model
 */
class H5BaseModel(view: IH5BaseView) : BaseModel<IH5BaseView>(view), IH5BaseModel<IH5BaseView> {
    /**
     * fqNum picks the Alipay mode: an empty string sends plain app pay, and anything else sends
     * instalment pay with hbfqNum. Which key orderNo is stored under depends on how
     * buildAliPayParams matches the ORDER_PAY type.
     */
    override fun getAliPayParams(orderNo: String, fqNum: String) {
        view?.showLoadingView()
        val params =
            buildAliPayParams(CheckOutActivity.ORDER_PAY, orderNo, fqNum)

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .postAppPay(params)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<UnifyAliPayPayment>(compositeDisposable) {

                // On success the Alipay result is turned into a string with toString(). If the
                // response, unifyPayRespVO or result is null, the view gets the empty-data message
                // instead of a success call.
                override fun onSuccess(t: UnifyAliPayPayment?) {
                    view?.hideLoadingView()
                    val payParams = t?.unifyPayRespVO?.result
                    if (payParams != null) {
                        view?.onAliPaySuccess(payParams.toString())
                    } else {
                        view?.onErroMessage("服务端返回数据为空~")
                    }
                }

                // The loading view is hidden on both paths, so it never stays up after a reply.
                // Only msg reaches the view; code does not.
                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }

    override fun getWeChatParams(orderNo: String) {
        view?.showLoadingView()
        val params =
            buildWeChatPayParams(CheckOutActivity.ORDER_PAY, orderNo)
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .postAppPayWeChat(params)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<UnifyWeChatPayPayment>(compositeDisposable) {

                // Unlike the Alipay path, the result object itself goes to onWeChatPaySuccess,
                // which takes WxPayParams, and is not converted to a string.
                override fun onSuccess(t: UnifyWeChatPayPayment?) {
                    view?.hideLoadingView()
                    val payParams = t?.unifyPayRespVO?.result
                    if (payParams != null) {
                        view?.onWeChatPaySuccess(payParams)
                    } else {
                        view?.onErroMessage("服务端返回数据为空~")
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }

    override fun getPayResult(orderNo: String) {
        view?.showLoadingView()

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getPayResult(orderNo)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<ArkPayResult>(compositeDisposable) {

                // A null result hides the loading view and then calls nothing else, so neither
                // onPayResult nor onErroMessage fires.
                override fun onSuccess(payResult: ArkPayResult?) {
                    view?.hideLoadingView()
                    payResult?.let {
                        view?.onPayResult(it)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }

    /**
     * Same flow as getAliPayParams, but RETURN_AND_EXCHANGE_COURSES makes changeNo the body key,
     * and the request is posted to postReturnAndExchangeAppPayAli.
     */
    override fun getReturnAndExchangeAppPayAli(changeNo: String, fqNum: String) {
        view?.showLoadingView()

        val params = buildAliPayParams(
            CheckOutActivity.RETURN_AND_EXCHANGE_COURSES,
            changeNo,
            fqNum
        )
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .postReturnAndExchangeAppPayAli(params)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<UnifyAliPayPayment>(compositeDisposable) {

                override fun onSuccess(t: UnifyAliPayPayment?) {
                    view?.hideLoadingView()
                    val payParams = t?.unifyPayRespVO?.result
                    if (payParams != null) {
                        view?.onAliPaySuccess(payParams.toString())
                    } else {
                        view?.onErroMessage("服务端返回数据为空~")
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }

    /**
     * The WeChat version of the return-and-exchange payment: changeNo is sent under the changeNo
     * key, with payment fixed to PaymentType.APP.
     */
    override fun getReturnAndExchangeAppPayWeChat(changeNo: String) {
        view?.showLoadingView()

        val params = buildWeChatPayParams(
            CheckOutActivity.RETURN_AND_EXCHANGE_COURSES,
            changeNo
        )

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .postReturnAndExchangeAppPayWeChat(params)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<UnifyWeChatPayPayment>(compositeDisposable) {

                override fun onSuccess(t: UnifyWeChatPayPayment?) {
                    view?.hideLoadingView()
                    val payParams = t?.unifyPayRespVO?.result
                    if (payParams != null) {
                        view?.onWeChatPaySuccess(payParams)
                    } else {
                        view?.onErroMessage("服务端返回数据为空~")
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }

    /**
     * Queries the outcome of a change payment. As in getPayResult, a null result ends after hiding
     * the loading view, with no message.
     */
    override fun getPayQueryChangeResult(changeNo: String) {
        view?.showLoadingView()

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getPayQueryChangeResult(changeNo)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<ArkChangePayResult>(compositeDisposable) {

                override fun onSuccess(payResult: ArkChangePayResult?) {
                    view?.hideLoadingView()
                    payResult?.let {
                        view?.onChangePayResult(it)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }

    /**
     * GROUP_COURSES makes the builder store groupOrderNo under the groupOrderNo key, while fqNum
     * still chooses between plain and instalment Alipay.
     */
    override fun getGroupAppPayAli(groupOrderNo: String, fqNum: String) {
        view?.showLoadingView()

        val params = buildAliPayParams(
            CheckOutActivity.GROUP_COURSES,
            groupOrderNo,
            fqNum
        )
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .postGroupAppPayAli(params)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<UnifyAliPayPayment>(compositeDisposable) {

                override fun onSuccess(t: UnifyAliPayPayment?) {
                    view?.hideLoadingView()
                    val payParams = t?.unifyPayRespVO?.result
                    if (payParams != null) {
                        view?.onAliPaySuccess(payParams.toString())
                    } else {
                        view?.onErroMessage("服务端返回数据为空~")
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }

    /**
     * Group order paid by WeChat, which has no instalment option, so only the group number and the
     * type are passed.
     */
    override fun getGroupAppPayWeChat(groupOrderNo: String) {
        view?.showLoadingView()

        val params = buildWeChatPayParams(
            CheckOutActivity.GROUP_COURSES,
            groupOrderNo
        )
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .postGroupAppPayWeChat(params)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<UnifyWeChatPayPayment>(compositeDisposable) {

                override fun onSuccess(t: UnifyWeChatPayPayment?) {
                    view?.hideLoadingView()
                    val payParams = t?.unifyPayRespVO?.result
                    if (payParams != null) {
                        view?.onWeChatPaySuccess(payParams)
                    } else {
                        view?.onErroMessage("服务端返回数据为空~")
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }

    /**
     * Builds the Alipay JSON body. Example: orderType GROUP_COURSES, orderNo "G1" and fqNum "3"
     * give payment ZFB_HB_APP, hbfqNum "3", groupOrderNo "G1", platform ANDROID and both balance
     * flags set to 0.
     */
    fun buildAliPayParams(
        orderType: String = "",
        orderNo: String,
        fqNum: String
    ): RequestBody {
        val params = JSONObject()
        // fqNum is a non-null String, so only "" counts as empty here and selects ZFB_APP. Any
        // other value, even blank spaces, selects instalment pay.
        if (TextUtils.isEmpty(fqNum)) {
            params["payment"] = PaymentType.ZFB_APP
        } else {
            params["payment"] = PaymentType.ZFB_HB_APP
            params["hbfqNum"] = fqNum
        }

        // Only the two named types and the empty default add an order key. Any other non-empty
        // orderType adds none of changeNo, groupOrderNo or orderNo.
        if (!TextUtils.isEmpty(orderType) && orderType == CheckOutActivity.RETURN_AND_EXCHANGE_COURSES) {
            params["changeNo"] = orderNo
        } else if (!TextUtils.isEmpty(orderType) && orderType == CheckOutActivity.GROUP_COURSES) {
            params["groupOrderNo"] = orderNo
        } else if (TextUtils.isEmpty(orderType)) {
            params["orderNo"] = orderNo
        }
        params["platform"] = PlatFormType.ANDROID
        // Both balance flags are always 0, in this builder and in the WeChat one.
        params["usedBalanceOnlyStatus"] = 0
        params["usedBalanceStatus"] = 0

        // The fastjson object is serialised with toString() and sent as a UTF-8 JSON request body.
        return RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            params.toString()
        )
    }

    /**
     * Chooses the order key the same way as buildAliPayParams, but payment is always
     * PaymentType.APP and no instalment field is written.
     */
    fun buildWeChatPayParams(
        orderType: String = "",
        orderNo: String
    ): RequestBody {

        val params = JSONObject()
        if (!TextUtils.isEmpty(orderType) && orderType == CheckOutActivity.RETURN_AND_EXCHANGE_COURSES) {
            params["changeNo"] = orderNo
        } else if (!TextUtils.isEmpty(orderType) && orderType == CheckOutActivity.GROUP_COURSES) {
            params["groupOrderNo"] = orderNo
        } else if (TextUtils.isEmpty(orderType)) {
            params["orderNo"] = orderNo
        }


        params["platform"] = PlatFormType.ANDROID
        params["payment"] = PaymentType.APP
        params["usedBalanceOnlyStatus"] = 0
        params["usedBalanceStatus"] = 0

        return RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            params.toString()
        )
    }

    /**
     * Despite its name, changeNo here carries the group number and goes to getPayQueryGroupResult;
     * the interface calls this parameter groupNo.
     */
    override fun getGroupPayResult(changeNo: String) {
        view?.showLoadingView()

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getPayQueryGroupResult(changeNo)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<ArkGroupPayResult>(compositeDisposable) {

                override fun onSuccess(payResult: ArkGroupPayResult?) {
                    view?.hideLoadingView()
                    payResult?.let {
                        view?.onGroupPayResult(it)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onErroMessage(msg)
                }
            })
    }
}
