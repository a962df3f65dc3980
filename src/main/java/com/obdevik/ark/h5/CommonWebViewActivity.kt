/*
 * Shows a general H5 page: onCreate reads the title, URL and title flag from the launching intent,
 * passes the URL to setUrlAndCookie, then initLayout loads it into mWebCommon. Query parameters of
 * that same URL then adjust the chrome: hiddenNavigationBar=1 hides the title bar, and report=1
 * shows a right-hand button that opens the help feedback screen. Titles reported by the page
 * replace the caller's title only when the flag is false. A WxPayMessage with eventType "0"
 * reloads the page.
 */
package com.obdevik.ark.h5

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.qh.tool.log.QHLog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonWebViewActivity : ArkBaseH5Activity() {

    /**
     * When true, the caller's title stays and onReceiveTitle ignores titles coming from the page.
     */
    var isSetTitle = false //是否需要设置title

    var url = ""
    var commonTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commonTitle = intent.getStringExtra("extra_webview_title").toString()
        url = intent.getStringExtra("extra_webview_url").toString()
        // The value for isSetTitle is read from the extra_webview_is_set_url key and defaults to
        // false.
        isSetTitle = intent.getBooleanExtra("extra_webview_is_set_url", false)
        // Runs before initLayout, so it happens ahead of the first load.
        setUrlAndCookie(url)
        QHLog.i("CommonWebViewActivity", url)
        initLayout()

        try {
            val uri = Uri.parse(url)
            val hiddenNavigationBar = uri.getQueryParameter("hiddenNavigationBar")
            hiddenNavigationBar?.let {
                // Only the exact value "1" hides the bar; any other value or a missing parameter
                // leaves it shown.
                if (it == "1") {
                    //说明需要隐藏tootBar
                    hindTitleBar(true)
                }
            }

            val report = uri.getQueryParameter("report")
            report?.let { s ->
                if (s == "1") {
                    // Copied to a local so the null check can smart-cast, since the property
                    // itself is mutable.
                    val titleBar = mTitleBarBaseWeb
                    if (titleBar != null) {
                        titleBar.rightTextView?.run {
                            visibility = View.VISIBLE
                            text = "举报"
                            clickWithTrigger {
                                MineServiceARouter.getService()
                                    .goToHelpFeedbackActivity(this@CommonWebViewActivity, "其他")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from parsing the URL or setting up the bar lands here; the load
            // already started by initLayout is not undone.
            ArkToastUtils.showToast("链接异常～")
        }
    }

    fun initLayout() {
        setBaseTitle(commonTitle)
        mWebCommon?.webViewClient = webViewClient
        if (!TextUtils.isEmpty(url)) {
            mWebCommon?.let {
                WebViewInjector.webkitWebViewLoadUrl(it, url)
                it.loadUrl(url)
            }
        }

    }

    override fun onReceiveTitle(title: String) {
        super.onReceiveTitle(title)
        if (isSetTitle) return //如果是外面传递的title，就不从H5中拿了
        setBaseTitle(title)
    }

    //相应WX支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // 支付成功，刷新页面～
        if (eventMessage.eventType.equals("0"))
            mWebCommon?.reload()
    }


}
