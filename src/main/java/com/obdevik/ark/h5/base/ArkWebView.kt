/*
 * A WebView subclass that configures itself on construction for the app's H5 pages: JavaScript,
 * DOM storage and database on, cache off, zoom off, text size fixed, and the user agent taken from
 * CookieUtils. Long-pressing an image offers a save dialog. Once the storage permission is
 * granted, the image URL goes to MyDownloadManager. Pages reach native code through an object
 * registered under the name "android". The extension at the end answers page callbacks by loading
 * a javascript: URL.
 */
package com.obdevik.ark.h5.base

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.obdevik.ark.h5.MyDownloadManager
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.network.config.ArkHttpConfig
import com.obdevik.network.cookie.CookieUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.lang.reflect.InvocationTargetException

class ArkWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {
    val TAG = "ArkWebView"
    private var mContext: Context

    /**
     * Configuration runs once per instance, whichever of the JvmOverloads constructors is used.
     */
    init {
        mContext = context
        initWebView()
    }

    private fun initWebView() {
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        isClickable = true
        initWebSettings()
    }

    private fun initWebSettings() {
        val webSetting = settings
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSetting.textZoom = 100
        webSetting.allowFileAccess = true // 设置允许访问文件数据
        webSetting.domStorageEnabled = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSetting.databaseEnabled = true
        webSetting.blockNetworkImage = false // 解决图片不显示
        webSetting.defaultTextEncodingName = "utf-8"//设置编码格式
        settings.allowFileAccess
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE) //关闭webview中缓存
        webSetting.setDisplayZoomControls(false)//不显示webView缩放按钮
        webSetting.setSupportZoom(false) //不支持缩放
        webSetting.setBuiltInZoomControls(false) //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSetting.javaScriptEnabled = true  //设置webview支持javascript的支持
        this.isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        requestFocusFromTouch()
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSetting.blockNetworkImage = false //解决图片不显示
        try {
            val clazz: Class<*> = settings.javaClass
            val method = clazz.getMethod(
                "setAllowUniversalAccessFromFileURLs",
                Boolean::class.javaPrimitiveType!!
            )
            method?.invoke(settings, false)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // Remote debugging of page content is on only when the app's FLAG_DEBUGGABLE bit is set.
        // This static setting applies to every WebView in the process, not just this one.
        setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webSetting.userAgentString = CookieUtils.getUserAgentInfo()
        isLongClickable = true
        // The long press is consumed (true) only for IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE hits. Any
        // other target returns false so the default long-press handling still runs.
        setOnLongClickListener { v: View? ->
            val hitTestResult = hitTestResult
            //先拿到被触摸view的类型，如果类型为图片，那么用户操作很有可能是要保存图片
            if (hitTestResult.type == HitTestResult.IMAGE_TYPE
                || hitTestResult.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE
            ) {
                //弹出对话框，让用户选择是否保存图片
                val builder = AlertDialog.Builder(mContext)
                // RxPermissions needs an Activity, taken from BaseApplication.currentActivity()
                // rather than mContext. The image URL is read only after WRITE_EXTERNAL_STORAGE is
                // granted, and a denial shows a toast instead.
                builder.setItems(arrayOf<CharSequence>("保存图片")) { dialog: DialogInterface?, which: Int ->
                    RxPermissions(BaseApplication.currentActivity() as Activity)
                        .request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .subscribe { aBoolean ->
                            if (aBoolean) {
                                //获取到触摸点的图片地址
                                val extra = hitTestResult.extra
                                Log.e(TAG, " 获取到的图片地址为  ：$extra")
                                savePic(extra) //保存图片
                            } else {
                                ArkToastUtils.showToast("开启权限后才可使用")
                            }
                        }
                }
                builder.show()
                return@setOnLongClickListener true
            }
            false
        }
    }

    /**
     * A null URL, which happens when the hit result carries no extra, is dropped. Any other value
     * is queued unchanged on MyDownloadManager's shared instance.
     */
    fun savePic(pic: String?) {
        Log.e(TAG, " 获取到的图片地址为  ：$pic")
        if (pic == null) {
            return
        }
        MyDownloadManager.getInstance().addDownloadTask(pic)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    fun addJavascript(baseArkJavaScriptInterface: BaseArkJavaScriptInterface) {
        addJavascriptInterface(baseArkJavaScriptInterface, "android")
    }
}

/**
 * Answers the callback a page handed over with login(): the page's function [name] gets its own
 * [token] back with the session token of the user who has just logged in.
 */
fun ArkWebView.loadJsCallBack(name: String, token: String) {
    // The window['name'] && guard makes this a no-op when the page never defined the function.
    // Example: name "onLogin" and token "abc" run window['onLogin']('abc', '<current TOKEN>').
    loadUrl("javascript:window['$name'] && window['$name']('$token', '${ArkHttpConfig.TOKEN}');")
}
