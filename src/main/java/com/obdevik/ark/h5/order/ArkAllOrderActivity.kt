/*
 * Shows the order list in a web view: onCreate reads a title and a URL from the launching intent,
 * then initLayout sets the title, attaches the web client and the JavaScript bridge, and loads the
 * URL. The isFinish flag links the reload paths to back handling: once a new intent or a "-3" pay
 * event reloads the stored URL, back closes the screen instead of passing to the base class.
 * Titles that the web view reports replace the title from the intent.
 */
package com.obdevik.ark.h5.order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.ark.h5.base.BaseArkJavaScriptInterface
import com.obdevik.ark.h5.router.WebARouterConfig
import com.obdevik.ark.h5.router.WebKeyConstants
import com.obdevik.common.bean.event.WxPayMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = WebARouterConfig.ALL_ORDER_ACTIVITY)
class ArkAllOrderActivity : ArkBaseH5Activity() {
    var isFinish = false

    var url = ""
    var commonTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commonTitle = intent.getStringExtra(WebKeyConstants.EXTRA_WEBVIEW_TITLE).toString()
        url = intent.getStringExtra(WebKeyConstants.EXTRA_WEBVIEW_URL).toString()
        setUrlAndCookie(url)
        initLayout()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent's extras are not read, so the URL stored in onCreate is the one loaded
        // again.
        isFinish = true
        mWebCommon?.apply {
            WebViewInjector.webkitWebViewLoadUrl(this, this@ArkAllOrderActivity.url)
            loadUrl(this@ArkAllOrderActivity.url)
        }
    }
    fun initLayout() {
        setBaseTitle(commonTitle)
        mWebCommon?.setWebViewClient(webViewClient)
        // If mWebCommon is null, the safe call skips evaluating its argument too, so the !! is
        // only reached on a non-null view.
        mWebCommon?.addJavascript(BaseArkJavaScriptInterface(this, mWebCommon!!))
        if (!TextUtils.isEmpty(url)) {
            mWebCommon?.apply {
                WebViewInjector.webkitWebViewLoadUrl(this, this@ArkAllOrderActivity.url)
                loadUrl(this@ArkAllOrderActivity.url)
            }
        }
    }
    override fun onReceiveTitle(title: String) {
        super.onReceiveTitle(title)
        setBaseTitle(title)
    }


    //"0" 刷新当前页面，"-3" 重新加载订单页并在返回时直接关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // Any event type other than "0" and "-3" is ignored.
        when (eventMessage.eventType) {
            "0" -> {
                mWebCommon?.reload()
            }
            "-3" -> {
                isFinish = true
                mWebCommon?.apply {
                    WebViewInjector.webkitWebViewLoadUrl(this, this@ArkAllOrderActivity.url)
                    loadUrl(this@ArkAllOrderActivity.url)
                }
            }

        }
    }

    /**
     * For example, after a "-3" event, pressing back calls finish rather than super.back.
     */
    override fun back() {
        if (isFinish) {
            this.finish()
            return
        }
        super.back()
    }
}
