/*
 * Hosts an ArkWebView that loads the URL from the fragment arguments after writing session cookies
 * for it. It attaches a JavaScriptInterface so the page can ask the app to open login. When the
 * arguments ask for it, a progress bar follows page loading through a WebChromeClient and a
 * WebViewClient. The login call passes the string "login_success_return_previous", and
 * onEventMainThread reacts to an event of that same type by rewriting cookies and reloading
 * redirectUrl.
 */
package com.obdevik.ark.h5.base

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.growingio.android.sdk.autotrack.inject.WebChromeClientInjector
import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.obdevik.ark.h5.WebViewCookieUtils
import com.obdevik.common.basemvvm.view.BaseFragment
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.iqh_web_module.R
import com.qh.tool.log.QHLog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebViewFragment : BaseFragment() {
    /**
     * Stays null until initView finds it in the layout. Every later use goes through a safe call,
     * so any load is skipped while it is null.
     */
    var mWvHomeTrainH5: ArkWebView? = null
    /**
     * Set in initView and reused by the login handler for both the cookie and the reload. It is
     * empty when the argument is missing.
     */
    var redirectUrl = ""
    override fun onBindLayout(): Int {
        return R.layout.fragment_webview
    }

    override fun initView(mView: View) {
        //从arguments中获取传过来的参数
        redirectUrl = requireArguments().getString("extra_webview_url", "")

        //设置cookie
        WebViewCookieUtils.setArkWebViewSession(requireContext(), redirectUrl)
        mWvHomeTrainH5 = mView.findViewById(R.id.wv_home_train_h5) as ArkWebView?
        mWvHomeTrainH5?.addJavascript(
            JavaScriptInterface(
                requireActivity(), mWvHomeTrainH5!!
            )
        )
        // A plain client keeps navigation inside the WebView. It is replaced below when progress
        // display is enabled.
        mWvHomeTrainH5?.webViewClient = WebViewClient()

        val arguments = this.arguments

        //是否显示进度
        if (arguments != null && arguments.getBoolean("extra_webview_show_progress")) {
            val bar = mView.findViewById<ProgressBar>(R.id.web_load_progress)
            bar.visibility = View.VISIBLE
            mWvHomeTrainH5?.let {
                // Each progress step moves the bar. For example, 40 keeps it visible and 100 hides
                // it.
                val client = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        WebChromeClientInjector.onProgressChangedStart(this, view, newProgress)
                        bar.progress = newProgress
                        bar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                        WebChromeClientInjector.onProgressChangedEnd(this, view, newProgress)
                    }
                }
                // The injector learns of the client before it is actually installed on the view.
                WebChromeClientInjector.setWebChromeClient(it, client)
                it.webChromeClient = client
            }
            // Overrides the plain client set earlier, so each new page resets the bar to 0 and
            // shows it.
            mWvHomeTrainH5?.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    bar.progress = 0
                    bar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    //隐藏进度条
                    bar.visibility = View.GONE
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only main-frame failures hide the bar. A failing subresource leaves it
                    // running until onPageFinished.
                    if (request != null && request.isForMainFrame) {
                        //隐藏进度条
                        bar.visibility = View.GONE
                    }
                }
            }
        }
        //加载url
        mWvHomeTrainH5?.let {
            WebViewInjector.webkitWebViewLoadUrl(it, redirectUrl)
            it.loadUrl(redirectUrl)
        }
    }

    /**
     * MAIN thread mode keeps the cookie write and WebView reload on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // Only the login-return event is handled. Every other type is ignored.
        when (eventMessage.eventType) {
            "login_success_return_previous" -> {
                //设置cookie
                WebViewCookieUtils.setArkWebViewSession(requireContext(), redirectUrl)
                //加载url
                mWvHomeTrainH5?.let {
                    WebViewInjector.webkitWebViewLoadUrl(it, redirectUrl)
                    it.loadUrl(redirectUrl)
                }
            }
            else -> {
            }
        }
    }

    override fun initData() {
        // Logs under the tag "HomeTrainH5Fragment" and loads no data itself.
        QHLog.i("HomeTrainH5Fragment", "initData")
    }



    /**
     * Nested, non-inner bridge class. Its activity field holds the same Activity that is given to
     * the base class.
     */
    class JavaScriptInterface(activity: Activity, mWebView: ArkWebView) :
        BaseArkJavaScriptInterface(activity, mWebView) {
        var activity: Activity = activity;


        /**
         * JavascriptInterface methods run off the UI thread, so the login launch is posted with
         * runOnUiThread. This requires mContext to be an Activity.
         */
        @JavascriptInterface
        fun login(param: String?) {
            val runnable = Runnable {
                LoginServiceARouter.getService()
                    .goToLoginActivity(
                        mContext,
                        "login_success_return_previous"
                    )
            }
            (mContext as Activity).runOnUiThread(runnable)
        }
    }

}
