/*
 * Declares the Retrofit endpoints for package, product and community details and for the payment
 * flows, and WebApiManager turns it into a working client. Each payment kind (mall order, deposit,
 * group buy, return or exchange) has one POST path shared by three methods. Those methods differ
 * only in the response type the JSON is parsed into: WeChat, Alipay or JD. The caller must
 * therefore pick the method that matches the channel it is paying with. Result queries are GETs
 * keyed by the matching order number. Every call is a suspend function returning an HttpResult, so
 * it has to run inside a coroutine.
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
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL of the Retrofit
 * instance behind the proxy.
 */
interface WebInterface {
    //套装详情
    @POST("web/v1/package/{packageId}")
    suspend fun getPackageDetail(@Path("packageId") packageId: Int): HttpResult<PackageDetail>

    /**
     * Product details use a GET on the app/ prefix, while the package detail above is a POST on
     * web/. Both fill their path segment from the Int id.
     */
    @GET("app/v1/product/{id}")
    suspend fun getProductDetail(@Path("id") id: Int): HttpResult<ProductDetail>

    /**
     * Both ids are sent as query parameters, for example productId=12 and productSkuId=34 give
     * app/v1/community/detail/product?productId=12&productSkuId=34.
     */
    @GET("app/v1/community/detail/product")
    suspend fun getCommunityInfo(@Query("productId") productId: Int, @Query("productSkuId") productSkuId: Int): HttpResult<CommunityInfo>

    //微信订单获取
    @POST(WebUrlConstant.PAY_APP_PAYMENT)
    suspend fun postAppPayWeChat(@Body requestBody: RequestBody): HttpResult<UnifyWeChatPayPayment>

    //支付宝订单获取
    @POST(WebUrlConstant.PAY_APP_PAYMENT)
    suspend fun postAppPay(@Body requestBody: RequestBody): HttpResult<UnifyAliPayPayment>

    //京东支付获取
    @POST(WebUrlConstant.PAY_APP_PAYMENT)
    suspend fun postAppPayJD(@Body requestBody: RequestBody): HttpResult<UnifyJDPayPayment>

    //定金支付微信订单获取
    @POST(WebUrlConstant.DEPOSIT_PAY_APP_PAYMENT)
    suspend fun postDepositAppPayWeChat(@Body requestBody: RequestBody): HttpResult<UnifyWeChatPayPayment>

    //定金支付支付宝订单获取
    @POST(WebUrlConstant.DEPOSIT_PAY_APP_PAYMENT)
    suspend fun postDepositAppPayAli(@Body requestBody: RequestBody): HttpResult<UnifyAliPayPayment>

    //定金支付京东支付获取
    @POST(WebUrlConstant.DEPOSIT_PAY_APP_PAYMENT)
    suspend fun postDepositAppPayJD(@Body requestBody: RequestBody): HttpResult<UnifyJDPayPayment>

    //拼团支付微信订单获取
    @POST(WebUrlConstant.GROUP_PAY_APP_PAYMENT)
    suspend fun postGroupAppPayWeChat(@Body requestBody: RequestBody): HttpResult<UnifyWeChatPayPayment>

    //拼团支付支付宝订单获取
    @POST(WebUrlConstant.GROUP_PAY_APP_PAYMENT)
    suspend fun postGroupAppPayAli(@Body requestBody: RequestBody): HttpResult<UnifyAliPayPayment>

    //拼团支付京东支付获取
    @POST(WebUrlConstant.GROUP_PAY_APP_PAYMENT)
    suspend fun postGroupAppPayJD(@Body requestBody: RequestBody): HttpResult<UnifyJDPayPayment>

    //拼团支付结果
    @GET(WebUrlConstant.GET_PAY_QUERY_GROUP_RESULT)
    suspend fun getPayQueryGroupResult(@Query("groupOrderNo") groupOrderNo:String): HttpResult<ArkGroupPayResult>

    //定金支付结果
    @GET(WebUrlConstant.GET_PAY_QUERY_DEPOSIT_RESULT)
    suspend fun getPayQueryDepositResult(@Query("depositOrderNo") depositOrderNo:String): HttpResult<ArkDepositPayResult>

    //退换货支付结果
    @GET(WebUrlConstant.GET_PAY_QUERY_CHANGE_RESULT)
    suspend fun getPayQueryChangeResult(@Query("changeNo") changeNo:String): HttpResult<ArkChangePayResult>

    //官方商城支付结果
    @GET(WebUrlConstant.GET_PAY_RESULT)
    suspend fun getPayResult(@Query("orderNo") orderNo:String): HttpResult<ArkPayResult>

    //退换货支付微信订单获取
    @POST(WebUrlConstant.CHANGE_PAY_APP_PAYMENT)
    suspend fun postReturnAndExchangeAppPayWeChat(@Body requestBody: RequestBody): HttpResult<UnifyWeChatPayPayment>

    //退换货支付宝订单获取
    @POST(WebUrlConstant.CHANGE_PAY_APP_PAYMENT)
    suspend fun postReturnAndExchangeAppPayAli(@Body requestBody: RequestBody): HttpResult<UnifyAliPayPayment>

    //退换货支付京东支付获取
    @POST(WebUrlConstant.CHANGE_PAY_APP_PAYMENT)
    suspend fun postReturnAndExchangeAppPayJD(@Body requestBody: RequestBody): HttpResult<UnifyJDPayPayment>
}
