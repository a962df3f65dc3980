package com.obdevik.common.bean.home

/**
 * Every field has a default, so absent values read as zero or empty rather than null.
 */
data class PayOrderResult(
    //余额
    var balanceAmount: Double = 0.0,
    //业务订单
    var businessNo: String = "",
    //优惠余额
    var discountAmount: Double = 0.0,
    //订单号
    var orderNo: String = "",
    //实付金额
    var payAmount: Double = 0.0,
    //支付超时
    var payTimeout: Int = 0,
    //商品金额
    var productAmount: Double = 0.0,
    //二维码
    var qrCodeUrl: String = "",
    //重复id
    var repeatPurchaseProductId: List<Int> = ArrayList()
)
