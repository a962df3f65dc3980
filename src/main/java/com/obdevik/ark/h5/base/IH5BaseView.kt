/*
 * Callbacks through which the H5 model hands pay parameters, query results and error text back to
 * the screen.
 */
package com.obdevik.ark.h5.base

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.pay.ArkChangePayResult
import com.obdevik.common.bean.pay.ArkGroupPayResult
import com.obdevik.common.bean.pay.ArkPayResult
import com.obdevik.common.bean.pay.WxPayParams

interface IH5BaseView : IBaseView {
    /**
     * Receives the Alipay result already turned into a string, whereas onWeChatPaySuccess receives
     * a structured WxPayParams.
     */
    fun onAliPaySuccess(payParams: String)
    fun onWeChatPaySuccess(payParams: WxPayParams)
    fun onPayResult(payResult: ArkPayResult)
    fun onChangePayResult(payResult: ArkChangePayResult)
    fun onGroupPayResult(payResult: ArkGroupPayResult)
    fun onErroMessage(message: String)
}
