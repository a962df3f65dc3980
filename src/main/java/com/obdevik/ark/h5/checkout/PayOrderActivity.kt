/*
 * Shows the order confirmation H5 page for a product string passed in the intent, and closes
 * itself when a WeChat pay event with type "0" arrives. onCreate builds the URL from the base host
 * and the product, reads the level query parameter from it, passes the URL to setUrlAndCookie and
 * then loads it in initLayout. Back steps through WebView history first and only then asks with a
 * dialog before leaving.
 */
package com.obdevik.ark.h5.checkout

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.ark.h5.base.BaseArkJavaScriptInterface
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.commonui.dialog.ExitDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 确认订单页面
 */
class PayOrderActivity : ArkBaseH5Activity() {
    var url: String = GlobalConfig.getInstance().ARK_H5_BASE_URL + "payOrder?"
    var product: String = ""

    var title: String = "确认订单"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        product = intent.getStringExtra("extra_pay_order_product") ?: ""
        // finish() only schedules closing, so the rest of onCreate still runs and loads the URL
        // ending in "payOrder?".
        if (TextUtils.isEmpty(product)) {
            showToast("产品为空~")
            finish()
        } else {
            url = url + product
        }
        val uri: Uri = Uri.parse(url)
        // getQueryParameter gives null when the product string has no level parameter; the value
        // is kept for refreshing user info after payment.
        level = uri.getQueryParameter("level")
        setUrlAndCookie(url)
        initLayout()
    }

    fun initLayout() {
        setBaseTitle(title)
        mWebCommon?.webViewClient = webViewClient
        // Throws if the base activity left mWebCommon null.
        mWebCommon?.addJavascript(BaseArkJavaScriptInterface(this, mWebCommon!!))
        if (!TextUtils.isEmpty(url)) {
            mWebCommon?.loadUrl(url)
        }
    }


    override fun back() {

        if (mWebCommon!!.canGoBack()) {
            mWebCommon?.goBack()
        } else {
            // Confirm ("keep buying") only dismisses the dialog and stays on the page; cancel
            // closes the activity.
            val dialog = ExitDialog(this)
            dialog.setConfirmBtnText("继续购买")
            dialog.setCancelBtnText("再看看其他课")
            dialog.setContent("这个课程很火爆哦，确定不想要？")
            dialog.setOnClickListener(object : ExitDialog.OnClickListener {
                override fun onCancel() {
                    finish()
                }

                override fun onConfirm() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // Only eventType "0" refreshes user info with the stored level and closes the page; other
        // types are ignored.
        if (eventMessage.eventType.equals("0")) {
            UserInfoHolder.refUserInfo(level)
            finish()

        }
    }

    override fun onReceiveTitle(title: String) {
        super.onReceiveTitle(title)
        setBaseTitle(title)
    }

    var level: String? = ""
}
