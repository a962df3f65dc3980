/*
 * Wraps the product, package and payment endpoints of WebApiManager.webApi as suspend functions.
 * Each one passes a lambda holding a single API call to the inherited requestResponse and returns
 * the typed model it yields. The repository keeps no state and reads WebApiManager.webApi only
 * when a lambda runs. Order-placing methods come in sets of three, one per channel (Alipay, WeChat
 * Pay, JD Pay), for four order kinds. The query methods take an order number string and return a
 * result model specific to that kind.
 */
package com.obdevik.ark.h5.api

import com.obdevik.ark.h5.model.ArkChangePayResult
import com.obdevik.ark.h5.model.ArkDepositPayResult
import com.obdevik.ark.h5.model.ArkGroupPayResult
import com.obdevik.ark.h5.model.ArkPayResult
import com.obdevik.ark.h5.model.UnifyAliPayPayment
import com.obdevik.ark.h5.model.UnifyJDPayPayment
import com.obdevik.ark.h5.model.UnifyWeChatPayPayment
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.network.repository.BaseRepository
import okhttp3.RequestBody

/**
 * Extends BaseRepository only to reach requestResponse; it has no fields or constructor arguments,
 * so any instance behaves the same.
 */
class WebRepository : BaseRepository() {
    // 商品详情
    suspend fun getProductDetail(id: Int): ProductDetail {
        // The API call sits in a lambda instead of running here, so requestResponse gets the
        // request unexecuted and invokes it itself; being suspend, this must be called from a
        // coroutine.
        return requestResponse { WebApiManager.webApi.getProductDetail(id) }
    }

    // 套餐商品详情
    suspend fun getPackageDetail(packageId: Int): PackageDetail {
        return requestResponse { WebApiManager.webApi.getPackageDetail(packageId) }
    }

    // 正常下单支付宝
    suspend fun postAppPay(requestBody: RequestBody): UnifyAliPayPayment {
        // The RequestBody is forwarded unchanged, so the caller must build its full content for
        // the order being paid.
        return requestResponse { WebApiManager.webApi.postAppPay(requestBody) }
    }

    // 正常下单微信支付
    suspend fun postAppPayWeChat(requestBody: RequestBody): UnifyWeChatPayPayment {
        return requestResponse { WebApiManager.webApi.postAppPayWeChat(requestBody) }
    }

    // 正常下单京东支付
    suspend fun postAppPayJD(requestBody: RequestBody): UnifyJDPayPayment {
        return requestResponse { WebApiManager.webApi.postAppPayJD(requestBody) }
    }

    // 退换货下单支付宝
    suspend fun postReturnAndExchangeAppPayAli(requestBody: RequestBody): UnifyAliPayPayment {
        // The return-and-exchange set reuses the same three payment models as normal orders; only
        // the endpoint differs.
        return requestResponse { WebApiManager.webApi.postReturnAndExchangeAppPayAli(requestBody) }
    }

    // 退换货下单微信支付
    suspend fun postReturnAndExchangeAppPayWeChat(requestBody: RequestBody): UnifyWeChatPayPayment {
        return requestResponse { WebApiManager.webApi.postReturnAndExchangeAppPayWeChat(requestBody) }
    }

    // 退换货下单京东支付
    suspend fun postReturnAndExchangeAppPayJD(requestBody: RequestBody): UnifyJDPayPayment {
        return requestResponse { WebApiManager.webApi.postReturnAndExchangeAppPayJD(requestBody) }
    }

    // Group 订单下单支付宝
    suspend fun postGroupAppPayAli(requestBody: RequestBody): UnifyAliPayPayment {
        return requestResponse { WebApiManager.webApi.postGroupAppPayAli(requestBody) }
    }

    // Group 订单下单微信
    suspend fun postGroupAppPayWeChat(requestBody: RequestBody): UnifyWeChatPayPayment {
        return requestResponse { WebApiManager.webApi.postGroupAppPayWeChat(requestBody) }
    }

    // Group 订单下单京东
    suspend fun postGroupAppPayJD(requestBody: RequestBody): UnifyJDPayPayment {
        return requestResponse { WebApiManager.webApi.postGroupAppPayJD(requestBody) }
    }

    // 购买押金支付宝下单
    suspend fun postDepositAppPayAli(requestBody: RequestBody): UnifyAliPayPayment {
        // Deposit purchases follow the same channel split, so adding a channel means adding one
        // method to each of the four sets.
        return requestResponse { WebApiManager.webApi.postDepositAppPayAli(requestBody) }
    }

    // 购买押金微信下单
    suspend fun postDepositAppPayWeChat(requestBody: RequestBody): UnifyWeChatPayPayment {
        return requestResponse { WebApiManager.webApi.postDepositAppPayWeChat(requestBody) }
    }

    // 购买押金京东下单
    suspend fun postDepositAppPayJD(requestBody: RequestBody): UnifyJDPayPayment {
        return requestResponse { WebApiManager.webApi.postDepositAppPayJD(requestBody) }
    }

    // 统一支付：查询换货是否支付成功
    suspend fun getPayQueryChangeResult(changeNo: String): ArkChangePayResult {
        // The order number string is passed through without any validation at this layer.
        return requestResponse { WebApiManager.webApi.getPayQueryChangeResult(changeNo) }
    }

    // 统一支付：查询 Group 订单是否支付成功
    suspend fun getPayQueryGroupResult(groupOrderNo: String): ArkGroupPayResult {
        return requestResponse { WebApiManager.webApi.getPayQueryGroupResult(groupOrderNo) }
    }

    // 统一支付：查询购买押金是否支付成功
    suspend fun getPayQueryDepositResult(depositOrderNo: String): ArkDepositPayResult {
        return requestResponse { WebApiManager.webApi.getPayQueryDepositResult(depositOrderNo) }
    }

    // 统一支付：根据订单号查询支付结果
    suspend fun getPayResult(orderNo: String): ArkPayResult {
        // Unlike the three queries above, this one returns the general ArkPayResult rather than a
        // kind-specific model.
        return requestResponse { WebApiManager.webApi.getPayResult(orderNo) }
    }


}
