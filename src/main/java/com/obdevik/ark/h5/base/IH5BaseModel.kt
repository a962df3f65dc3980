/*
 * Lists the request methods an H5 pay model offers. Each returns nothing and reports back only
 * through callbacks on the view V.
 */
package com.obdevik.ark.h5.base

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IH5BaseModel<V : IBaseView> : IBaseModel<V> {
    /**
     * An empty fqNum asks for plain Alipay, and any other value asks for instalment pay.
     */
    fun getAliPayParams(orderNo: String, fqNum: String)
    fun getWeChatParams(orderNo: String)
    fun getPayResult(orderNo: String)
    fun getReturnAndExchangeAppPayAli(changeNo: String, fqNum: String)
    fun getReturnAndExchangeAppPayWeChat(changeNo: String)
    fun getPayQueryChangeResult(changeNo: String)
    fun getGroupAppPayAli(groupOrderNo: String, fqNum: String)
    fun getGroupAppPayWeChat(groupOrderNo: String)
    fun getGroupPayResult(groupNo: String)
}
