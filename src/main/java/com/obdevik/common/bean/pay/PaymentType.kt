package com.obdevik.common.bean.pay

/**
 * 支付方式
 */
class PaymentType {
    /**
     * Tens digit picks the channel (1x WeChat, 2x Alipay); 3x codes mirror 2x order.
     */
    companion object{
        val H5 = 11//微信H5
        val JSAPI = 12//微信公众号
        val NATIVE = 13//微信原生(二维码或者小程序)
        val APP = 14//微信APP
        val PC = 21//支付宝电脑
        val WAP = 22//支付宝H5
        val SCANCODE = 23//支付宝当面付
        val ZFB_APP = 24//支付宝APP
        val ZFB_HB_PC = 31
        val ZFB_HB_WAP = 32
        val ZFB_HB_SCANCODE = 33
        val ZFB_HB_APP = 34
    }
}
