/*
 * Shows the home web page in a WebView inside a fragment. initView registers with EventBus, sets
 * the session cookie, attaches the JavaScript bridge and both clients, and then loads homeUrl. The
 * WebViewClient and WebChromeClient share the loadError flag and the two progress helpers.
 * Together they switch between the WebView, the empty view and a progress bar chosen by line of
 * business. Bridge calls from the page post EventBus messages or open login; the LoginEventMessage
 * subscriber hands the stored name and token back to the page.
 */
package com.obdevik.ark.h5.home

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import com.alibaba.fastjson.JSONObject
import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.ark.h5.base.ArkWebView
import com.obdevik.ark.h5.base.BaseArkJavaScriptInterface
import com.obdevik.ark.h5.base.loadJsCallBack
import com.obdevik.common.base.view.BaseFragment
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.event.MessageEvent
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.config.Configs
import com.obdevik.common.config.OldH5HomeURLConstant
import com.obdevik.common.helper.WebViewOverrideUrlLoad
import com.obdevik.common.router.ArouterTurn
import com.obdevik.iqh_web_module.R
import com.obdevik.network.config.HttpConfig
import com.obdevik.network.cookie.CookieUtils
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.fragment_home_ark.view.*
import org.greenrobot.eventbus.EventBus

class ArkHomeFragment : BaseFragment() {

    override fun getContentViewResId(): Int {
        return R.layout.fragment_home_ark
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. initView and the
         * "change_app_status" event reset it to the constant. The retry button and "outlogin" do
         * not reload while it is empty.
         */
        var homeUrl: String = ""
    }

    override fun initView(view: View) {
        // Must stay paired with the unregister call in onDestroy, or the bus keeps a reference to
        // a destroyed fragment.
        EventBus.getDefault().register(this)

        // Sets the cookie before the first loadUrl so the initial request carries the session;
        // each reload path below repeats this step.
        CookieUtils.setArkWebViewSession(activity)
        // Added before the page loads so its scripts can find the bridge; activity!! throws if the
        // fragment is not attached.
        mView.wvHome.addJavascript(HomeJavaScriptinterface(activity!!, view.wvHome))
        homeUrl = OldH5HomeURLConstant.ARK_H5_HOME_PAGE
        view.wvHome.webViewClient = webViewClient
        view.wvHome.setWebChromeClient(webChromeClient)
        view.wvHome.loadUrl(homeUrl)
        if (Configs.LINE_OF_BUSINESS_NOW == "LINE_OF_BUSINESS_YT") {
            view.viewHomeEmpty.setBtnResource(R.drawable.shape_solid_ffff2501_corner_18)
            view.viewHomeEmpty.setEmpytImage(R.mipmap.icon_not_network)
        }
        // Retry clears loadError first, so onPageFinished can show the WebView again unless
        // onReceivedError fires for the new load.
        view.viewHomeEmpty.setBtnCallback(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadError = false
                if (view.wvHome != null && !TextUtils.isEmpty(homeUrl)) {
                    view.wvHome.loadUrl(homeUrl)
                }
            }

        }).setBtnVisiable(View.VISIBLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The chrome client is detached before the WebView is destroyed.
        if (mView?.wvHome != null) {
            mView.wvHome?.setWebChromeClient(null)
            mView.wvHome?.destroy()
        }
    }

    /**
     * Set by onReceivedError and cleared only before a deliberate reload; while it is true,
     * onPageFinished leaves the empty view showing.
     */
    var loadError = false

    var webViewClient: WebViewClient = object : WebViewClient() {

        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
            // On any certificate error, the request is cancelled rather than continued.
            sslErrorHandler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Routing is left to the shared helper, and its result decides whether the WebView
            // loads the URL itself. url!! and activity!! throw on null.
            return WebViewOverrideUrlLoad.onOverrideUrlLoad(url!!, activity!!)
        }

        override fun onPageFinished(webView: WebView, url: String?) {
            super.onPageFinished(webView, url)
            // Progress changes run only while both bars can be found, which fails once the view is
            // gone.
            if (mView?.findViewById < ProgressBar >(R.id.pbLoadProgress) != null && mView?.findViewById < ProgressBar >(R.id.pbYtCommonLoadProgress) != null) {
                onProgressViewVisiable(View.GONE)
                if (!loadError) {
                    mView?.wvHome?.visibility = View.VISIBLE
                    mView?.viewHomeEmpty?.visibility = View.GONE
                }
            }
        }


        override fun onReceivedError(webView: WebView?, i: Int, s: String, s1: String) {
            loadError = true
            // mView may already be null after teardown; the flag is still set so a later
            // onPageFinished keeps the error view.
            if(mView?.wvHome==null){ return }
            mView?.wvHome?.visibility = View.GONE
            mView?.viewHomeEmpty?.visibility = View.VISIBLE
        }
    }

    var webChromeClient: WebChromeClient = object : WebChromeClient() {

        // Last progress seen in the current load; it is reset to 0 at 100 so the next load starts
        // fresh.
        var oldProgress: Int = 0
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (mView?.findViewById < ProgressBar >(R.id.pbLoadProgress) != null && mView?.findViewById < ProgressBar >(R.id.pbYtCommonLoadProgress) != null) {
                //加载进度
                if (newProgress < 100) {
                    onProgressViewVisiable(View.VISIBLE)
                    // Example: reports of 2, 40, 35 and 100 show the bar at 5, then 40, still 40,
                    // and finally 100 before it is hidden.
                    if (newProgress < 5) {
                        onProgressViewValue(5)
                    } else if (newProgress > oldProgress) { //控制不能变小
                        onProgressViewValue(newProgress)
                    }
                    oldProgress = newProgress
                } else {
                    onProgressViewValue(100)
                    onProgressViewVisiable(View.GONE)
                    oldProgress = 0
                }
            }
        }
    }

    /**
     * The "LINE_OF_BUSINESS_QH" value uses pbLoadProgress, and every other value uses
     * pbYtCommonLoadProgress. onProgressViewValue makes the same choice, so visibility and value
     * always target the same bar.
     */
    fun onProgressViewVisiable(visiable: Int) {
        if (Configs.LINE_OF_BUSINESS_NOW == "LINE_OF_BUSINESS_QH") {
            mView.pbLoadProgress.visibility = visiable
        } else {
            mView.pbYtCommonLoadProgress.visibility = visiable
        }
    }

    fun onProgressViewValue(progress: Int) {
        if (Configs.LINE_OF_BUSINESS_NOW == "LINE_OF_BUSINESS_QH") {
            mView.pbLoadProgress.progress = progress
        } else {
            mView.pbYtCommonLoadProgress.progress = progress
        }
    }

    /**
     * Page JavaScript calls these methods off the main thread, so each one switches to the UI
     * thread; mContext must be an Activity or the cast throws.
     */
    class HomeJavaScriptinterface(mContext: Context, mWebView: ArkWebView) : BaseArkJavaScriptInterface(mContext, mWebView) {

        @JavascriptInterface
        fun hideBottomSidebar() {
            (mContext as Activity).runOnUiThread {
                EventBus.getDefault().post(com.obdevik.common.bean.event.MainEventMessage("hind_bottom_bar"))
            }
        }

        @JavascriptInterface
        fun showBottomSidebar() {
            (mContext as Activity).runOnUiThread {
                EventBus.getDefault().post(com.obdevik.common.bean.event.MainEventMessage("show_bottom_bar"))
            }
        }

        @JavascriptInterface
        fun login(callBackJson: String?) {
            (mContext as Activity).runOnUiThread {
                // Expects a JSON object carrying "__name" and "__token"; a missing key is stored
                // as the text "null" by the string template.
                val json = JSONObject.parseObject(callBackJson)
                // Kept in ArkBaseH5Activity's static fields so the values outlive the trip through
                // the login screen.
                ArkBaseH5Activity.callBackName = "${json.get("__name")}"
                ArkBaseH5Activity.callBackToken = "${json.get("__token")}"
                // This event type is the same string that onEventMainThread(LoginEventMessage)
                // matches to finish the callback.
                ArouterTurn.goToLoginActivity(mContext, "login_success_return_previous")
            }
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // 消息事件分发处理
    ///////////////////////////////////////////////////////////////////////////
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // Only "login_success_return_previous" is handled; the cookie is refreshed before the page
        // callback runs so the page sees the new session.
        when (eventMessage.eventType) {
            "login_success_return_previous" -> {
                CookieUtils.setArkWebViewSession(activity)
                mView.wvHome.loadJsCallBack(ArkBaseH5Activity.callBackName, ArkBaseH5Activity.callBackToken)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEventMainThread(event: MessageEvent) {
        android.util.Log.i("zxzx", "onEventMainThread::ArkHomeFragment")
        // When exam type 22 is active, every MessageEvent is ignored.
        if (AppExamTypeHelper.isExamType22()) {
            return
        }
        when (event.message) {
            "login" -> {
                CookieUtils.setArkWebViewSession(activity)
                // Passes HttpConfig.TOKEN into the page through a javascript: URL without
                // reloading it.
                mView.wvHome.loadUrl("javascript:window['iqhApp2jsBridge.triggerSC'].getLogin('${HttpConfig.TOKEN}');")
            }
            "outlogin" -> {//退出登录重新加载一次页面
                if (mView.wvHome != null && !TextUtils.isEmpty(homeUrl)) {
                    CookieUtils.setArkWebViewSession(activity)
                    loadError = false
                    mView.wvHome.loadUrl(homeUrl)
                }
            }
            "change_app_status" -> {//应用状态切换后重新加载一次页面
                if (mView.wvHome != null && !TextUtils.isEmpty(homeUrl)) {
                    CookieUtils.setArkWebViewSession(activity)
                    // Unlike "outlogin", this branch first restores homeUrl to the constant before
                    // reloading.
                    homeUrl = OldH5HomeURLConstant.ARK_H5_HOME_PAGE
                    loadError = false
                    mView.wvHome.loadUrl(homeUrl)
                }
            }
        }
    }


}
