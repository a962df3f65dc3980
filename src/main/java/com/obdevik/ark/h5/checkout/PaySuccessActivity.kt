/*
 * Shows the payment success H5 page for the order number passed in the intent, loading it after
 * setUrlAndCookie with the JavaScript interface attached; the fixed title is replaced by the
 * page's own title when one arrives.
 */
package com.obdevik.ark.h5.checkout

import android.os.Bundle

import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.ark.h5.base.BaseArkJavaScriptInterface
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.network.cookie.GlobalConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaySuccessActivity : ArkBaseH5Activity() {
    var url: String = GlobalConfig.getInstance().ARK_H5_BASE_URL + "paySuccess?orderNo="
    var orderNo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes the string "null" through toString(), so the URL then ends with
        // orderNo=null.
        orderNo = intent.getStringExtra("extra_pay_order_no").toString()
        url =  url + orderNo

        setUrlAndCookie(url)
        initLayout()
    }

    fun initLayout() {
        setBaseTitle("支付成功")
        mWebCommon?.webViewClient = webViewClient
        mWebCommon?.addJavascript(BaseArkJavaScriptInterface(this, mWebCommon!!))
        mWebCommon?.loadUrl(url)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // Matches eventType "0" but takes no action.
        if (eventMessage.eventType.equals("0")) {
        }
    }
    override fun onReceiveTitle(title: String) {
        super.onReceiveTitle(title)
        setBaseTitle(title)
    }
}
