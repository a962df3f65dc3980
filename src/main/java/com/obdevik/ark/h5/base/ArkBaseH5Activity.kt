/*
 * Hosts an H5 page in an ArkWebView and bridges it to native screens. onCreate binds the layout
 * views, then installs the WebViewClient, the WebChromeClient and the JavaScript interface. Page
 * events drive the progress bar, the error view and full-screen video. Native results go back into
 * the page by loading "javascript:" URLs: the login result, reload notices, chosen files and
 * uploaded image URLs. mUrl holds the session cookie target and the reload match. It must be set
 * through setUrlAndCookie before login or reload events can match it. The file-chooser callback is
 * stored when the page asks and cleared once onActivityResultAboveL answers it.
 */
package com.obdevik.ark.h5.base

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.alibaba.fastjson.JSONObject
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WebChromeClientInjector
import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.obdevik.ark.h5.WebViewCookieUtils
import com.obdevik.ark.h5.event.ReloadWebView
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.helper.UpLoadImageUrlHelper
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.utils.PictureUtils
import com.obdevik.iqh_web_module.BR
import com.obdevik.iqh_web_module.R
import com.obdevik.iqh_web_module.databinding.ActivityCommonWebviewBinding
import com.obdevik.network.config.ArkHttpConfig
import com.ixnotix.commonui.EmptyViewWebPage
import com.ixnotix.commonui.TitleBar
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses can override back() and the progress, error, title and page-finished hooks without
 * replacing the clients.
 */
open class ArkBaseH5Activity :
    BaseMvvmDataBindingActivity<ActivityCommonWebviewBinding, WebViewModel>(), TitleBar.OnTitleBarClickListener {
    var mTitleBarBaseWeb: TitleBar? = null
    @get:JvmName("mWebCommon")
    var mWebCommon: ArkWebView? = null
    fun getMWebCommon() = mWebCommon
    var mViewWebEmpty: EmptyViewWebPage? = null

    /**
     * Set only by setUrlAndCookie. Until then it is empty, so a ReloadWebView event never matches
     * and cookies are set for an empty URL.
     */
    private var mUrl: String = ""

    /**
     * Last value from onProgressChanged below 100. It gates forward-only bar updates.
     */
    protected var oldProgress = 0 //当前进度
    /**
     * Pending WebView file-chooser callback. It is set in onShowFileChooser and nulled after one
     * answer, so at most one request is outstanding.
     */
    private var uploadMessageAboveL //文件上传回调
            : ValueCallback<Array<Uri>>? = null
    /**
     * Set by onProgressChanged: true once progress reaches 100 and false again while a load is
     * under 100.
     */
    @get:JvmName("finishWebViewFlag")
    protected var isFinishWebView = false
    protected fun isFinishWebView() = isFinishWebView

    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    private var mFullScreenView: View? = null // 当前是否为全屏状态
    /**
     * Once true, it stays true until the retry button resets it. Until then, onPageFinished keeps
     * the error view visible.
     */
    private var mLoadError = false        // 是否加载错误

    var mPbCommonLoadProgress /* 进度条布局 */: ProgressBar? = null

    // 文件选择请求码
    private val FILE_CHOOSER_RESULT_CODE = 10000

    var mFlFullScreenVideo: FrameLayout? = null
    var mLlWebViewRoot: LinearLayout? = null

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_common_webview
    }

    override fun onBindViewModel(): Class<WebViewModel> {
        return WebViewModel::class.java
    }

    override fun initViewObservable() {}

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets keep free rotation. onShowCustomView and
        // onHideCustomView override this later.
        if (!isTablet()) {
            //设置竖屏
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setStatusBar(R.color.white, true)
        mTitleBarBaseWeb = findViewById(R.id.title_bar_base_web)
        mWebCommon = findViewById(R.id.web_common)
        mViewWebEmpty = findViewById(R.id.view_web_empty)
        mFlFullScreenVideo = findViewById(R.id.fl_full_screen_video)
        mLlWebViewRoot = findViewById(R.id.ll_web_view_root)
        mPbCommonLoadProgress = findViewById(R.id.pb_common_load_progress)


        mTitleBarBaseWeb?.setOnTitleBarClickListener(this)




        // The clients must be installed before any page loads, because the progress, error and
        // file-chooser handling all live in them.
        mWebCommon!!.webViewClient = webViewClient

        // The chrome client is handed to the injector hook and also set directly on the WebView.
        mWebCommon?.let { WebChromeClientInjector.setWebChromeClient(it, webChromeClient) }
        mWebCommon?.setWebChromeClient(webChromeClient)
        mWebCommon?.addJavascript(JavaScriptInterface(this, mWebCommon!!))
        // The retry button clears the error flag before reloading. The next onPageFinished can
        // then hide the error view if no new error arrives.
        mViewWebEmpty?.setBtnCallback {
            ViewClickInjector.viewOnClick(null, it)
            mLoadError = false
            //重新加载webview
            if (mWebCommon != null && mWebCommon != null) {
                mWebCommon!!.reload()
            }
        }?.setBtnVisiable(View.VISIBLE)
    }

    override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
    }

    /**
     * Sizes the page column by window class. Example: widthDp 800 with MEDIUM gives 400, converted
     * with toPx. COMPACT keeps 800.
     */
    public fun setRootContent(widthWindowSizeClass: WindowSize, widthDp: Float) {
        var width = widthDp
        val binding = mBinding as ActivityCommonWebviewBinding
        val root = binding.llWebViewRoot
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
            }

            WindowSize.MEDIUM, WindowSize.EXPANDED -> width *= 0.5f
            else -> {}
        }
        root.layoutParams.width = (width * 1.0f).toInt().toPx()
        val view = root.parent as View
        // A tap on the area around the column closes the screen.
        view.setOnClickListener { view: View ->
            ViewClickInjector.viewOnClick(null, view)
            finish()
        }
        // Giving the column its own click listener consumes taps inside it, so they do not reach
        // the parent's finish handler.
        root.setOnClickListener { view: View ->
            ViewClickInjector.viewOnClick(null, view)
        }
    }

    /**
     * Call before loading the page: it records the URL used by the reload match and sets the
     * session cookie for it.
     */
    fun setUrlAndCookie(url: String){
        mUrl=url
        WebViewCookieUtils.setArkWebViewSession(this,mUrl)
    }

    override fun onTitleBarClick(clickId: Int) {
        // 返回按钮
        if (clickId == TitleBar.CLICK_ID_LEFT_IMAGE_BACK) {
            back()
        }
    }

    override fun onBackPressed() {
        back()
    }


    /**
     * 监听事件，刷新页面
     * 登录成功后
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // The same string is the tag that JavaScriptInterface.login passes to the login screen.
        // Only that login result refreshes this page.
        if (eventMessage.eventType == "login_success_return_previous") {
            //重新设置Cookie
            WebViewCookieUtils.setArkWebViewSession(this,mUrl);


            // The token is sent in single quotes to two page entry points: a global getLogin and
            // the bridge object's getLogin. Each call goes through the injector hook and then
            // loadUrl.
            var  jsUrl = "javascript:getLogin(" + "'" + ArkHttpConfig.TOKEN + "'" + ")";
            if (mWebCommon != null){
                mWebCommon?.let { WebViewInjector.webkitWebViewLoadUrl(it,jsUrl) }
                mWebCommon?.loadUrl(jsUrl)
            }

            jsUrl= "javascript:window['iqhApp2jsBridge.triggerSC'].getLogin(" + "'" + ArkHttpConfig.TOKEN+ "'" + ")";
            if (mWebCommon != null){
                mWebCommon?.let { WebViewInjector.webkitWebViewLoadUrl(it,jsUrl) }
                mWebCommon?.loadUrl(jsUrl)
            }
        }
    }
    /**
     * 监听事件，刷新页面
     *每个装有arkwebview 的页面会接收到通知
     * H5接收到通知-》自己需要判断 需要更新哪个模块 判断修改的模块的标识-》在刷新自身
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: ReloadWebView) {
        if (TextUtils.isEmpty(eventMessage.url)) {
            return
        }

        val uri: Uri = Uri.parse(mUrl)
        val path: String? = uri.path
        if (eventMessage.url != path) {
            return
        }

        // The page itself decides what to refresh, based on the mode string.
        val jsUrl = "javascript:window['iqhApp2jsBridge.triggerSC'].reload(" + "'" + eventMessage.mode+ "'" + ")"
        if (mWebCommon != null) {
            mWebCommon?.let { WebViewInjector.webkitWebViewLoadUrl(it,jsUrl) }
            mWebCommon?.loadUrl(jsUrl)
        }
    }

    /**
     * 显示右上角标题栏并设置图片
     */
    fun showShare() {
        val bit = mTitleBarBaseWeb?.rightImageView
        if (bit != null) {
            bit.visibility = View.VISIBLE
        }
        // The click listener sits on the whole title bar, not only the right image. While it is
        // set, a tap anywhere on the bar asks the page to run shareCourseJS.
        mTitleBarBaseWeb?.rightImageView?.setImageResource(R.mipmap.ic_black_share)
        mTitleBarBaseWeb?.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            if (mWebCommon != null) {
                WebViewInjector.webkitWebViewLoadUrl(mWebCommon!!,"javascript:window['iqhApp2jsBridge.triggerSC'].shareCourseJS();")
                mWebCommon?.loadUrl("javascript:window['iqhApp2jsBridge.triggerSC'].shareCourseJS();")
            }
        }
    }

    /**
     * 隐藏右上角图片
     */
    fun hindShare() {
        val bit = mTitleBarBaseWeb?.rightImageView
        if (bit != null) {
            bit.visibility = View.GONE
        }
    }

    /**
     * 显示或隐藏标题栏
     */
    fun hindTitleBar(isGone: Boolean = false) {
        mTitleBarBaseWeb?.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * destroy web page
     */
    override fun onDestroy() {
        // Teardown order: blank the content, clear history, stop loading, detach the chrome
        // client, destroy, then remove the view from its parent.
        if (mWebCommon != null) {
            if (mWebCommon != null) {
                mWebCommon?.let { WebViewInjector.webkitWebViewLoadDataWithBaseURL(it,null, "", "text/html", "utf-8", null) }
                mWebCommon?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            }
            mWebCommon?.clearHistory()
            mWebCommon?.stopLoading()
            mWebCommon?.let { WebChromeClientInjector.setWebChromeClient(it,null) }
            mWebCommon?.setWebChromeClient(null)
            mWebCommon?.destroy()
            (mWebCommon?.parent as ViewGroup).removeView(mWebCommon)
        }
        super.onDestroy()
    }

    open fun back() {
        // Steps back through the WebView's history first. The screen finishes only when no earlier
        // page exists.
        if (mWebCommon!!.canGoBack()) {
            //返回上一个页面
            mWebCommon?.goBack()
        } else {
            finish()
        }
    }

    /**
     * 初始化文件选择处理
     */
    open fun openFileChooseProcess() {
        // Opens any openable file type. The result returns through onActivityResult with
        // FILE_CHOOSER_RESULT_CODE.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        startActivityForResult(
            Intent.createChooser(i, "example"),
            FILE_CHOOSER_RESULT_CODE
        )
    }

    protected var webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {

                // The session cookie is refreshed for every navigated URL before
                // WebViewOverrideUrlLoad decides whether the app handles it. A null URL returns
                // false, so the WebView loads it itself.
                WebViewCookieUtils.setArkWebViewSession(this@ArkBaseH5Activity,it)
                return WebViewOverrideUrlLoad.onOverrideUrlLoad(it,this@ArkBaseH5Activity);
            }
            return false
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // 证书校验失败时不继续加载
            handler?.cancel()
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?
        ) {
            super.onPageFinished(view, url)
            onPageLoadFinish(url)
            onProgressViewVisiable(View.GONE)
            // onPageFinished also fires after a failed load. The flag stops it from hiding the
            // error view that onReceivedError just showed.
            if (!mLoadError) {
                onHideErrorView()
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            onShowErrorView()
            mLoadError = true
        }
    }

    var webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            WebChromeClientInjector.onProgressChangedStart(this,view, newProgress)
            super.onProgressChanged(view, newProgress)

            // Below 100, the bar shows at least 5 and moves only forward. Example: after 30 and
            // then 20, the bar stays at 30, but oldProgress becomes 20, so a later 25 is shown.
            if (newProgress < 100) {
                onProgressViewVisiable(View.VISIBLE)
                if (newProgress < 5) {
                    onProgressViewValue(5)
                } else {
                    if (newProgress > oldProgress) {
                        onProgressViewValue(newProgress)
                    }
                }
                oldProgress = newProgress
                isFinishWebView = false
            } else {
                isFinishWebView = true
                onProgressViewValue(100)
                onProgressViewVisiable(View.GONE)
            }

            WebChromeClientInjector.onProgressChangedEnd(this,view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            if (!TextUtils.isEmpty(title)) {
                // A non-empty title reaches onReceiveTitle unless it equals one fixed title
                // string.
                if (!title.equals("示例在线考研官网-考研辅导培训_示例考研网络课堂", ignoreCase = false)) {
                    onReceiveTitle(title!!)
                }
            }
        }


        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true means the app now owns the callback. onActivityResultAboveL must
            // answer it with a result or with null.
            uploadMessageAboveL = filePathCallback
            openFileChooseProcess()
            return true
        }

        override fun onShowCustomView(
            view: View?,
            callback: CustomViewCallback?
        ) {
            // Orientation switches to landscape even when the request is rejected below.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            // If a full-screen view is already shown, the new one is dismissed right away through
            // its own callback.
            if (mFullScreenView != null) {
                callback?.onCustomViewHidden()
                return
            }
            mFullScreenView = view
            mCustomViewCallback = callback
            // The video view replaces the page column until onHideCustomView swaps them back.
            mFlFullScreenVideo?.addView(view)
            mLlWebViewRoot?.visibility = View.GONE
            mFlFullScreenVideo?.visibility = View.VISIBLE
        }

        // 退出全屏
        override fun onHideCustomView() {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // Portrait is restored before this check, even when nothing is full screen.
            if (mFullScreenView == null) {
                return
            }
            mFlFullScreenVideo?.removeView(mFullScreenView)
            mFullScreenView = null
            mLlWebViewRoot?.visibility = View.VISIBLE
            mFlFullScreenVideo?.visibility = View.GONE
            // The WebView is told its custom view is gone only after the view is removed from the
            // layout.
            mCustomViewCallback?.onCustomViewHidden()
        }
    }

    /**
     * 显示网页加载进度
     */
    open fun onProgressViewVisiable(v: Int) {
        if (mPbCommonLoadProgress != null) {
            mPbCommonLoadProgress!!.visibility = v
        }
    }

    /**
     * 更新网页加载进度
     */
    open fun onProgressViewValue(value: Int) {
        if (mPbCommonLoadProgress != null) {
            mPbCommonLoadProgress!!.progress = value
        }
    }

    /**
     * 显示错误页面
     */
    open fun onShowErrorView() {
        if (mViewWebEmpty != null) {
            mViewWebEmpty!!.visibility = View.VISIBLE
        }
        if (mWebCommon != null) {
            mWebCommon!!.visibility = View.GONE
        }
    }

    /**
     * 显示错误页面消失
     */
    open fun onHideErrorView() {
        if (mViewWebEmpty != null) {
            mViewWebEmpty!!.visibility = View.GONE
        }
        if (mWebCommon != null) {
            mWebCommon!!.visibility = View.VISIBLE
        }
    }

    /**
     * 页面加载完毕
     * url
     */
    open fun onPageLoadFinish(url: String?) {
    }

    /**
     * 回调标题
     * title
     */
    open fun onReceiveTitle(title: String) {
    }

    /**
     * 设置标题栏的文本
     */
    open fun setBaseTitle(title: String?) {
        if (mTitleBarBaseWeb != null && mTitleBarBaseWeb!!.titleView != null) {
            mTitleBarBaseWeb!!.titleView.text = title
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Generic file-picker results answer the stored WebView callback. Picture-selector results
        // are uploaded instead.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(requestCode, resultCode, data)
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val  picPaths= PictureSelector.obtainSelectorList(data)
            updatePicture(picPaths)
        }
    }


    /**
     * 文件上传
     * @param picturePaths
     */
    private   fun updatePicture( picturePaths:List<LocalMedia>?) {
        if (picturePaths.isNullOrEmpty()){
            return
        }
        // Selected media become a File array for upload. An empty or null selection does nothing.
        upLoadImageUrl(PictureUtils.getFileList(picturePaths))
    }

    /**
     * 上传图片
     */
    fun upLoadImageUrl(files: Array<File?>) {
        UpLoadImageUrlHelper.uploadImage(this, files, object :
            UpLoadImageUrlHelper.IUpLoadImageUrlListener {
            override fun onStart() {

            }

            override fun onFinish(result: List<String>) {
                // An empty result list sends nothing back to the page.
                if (result.isNotEmpty()) {
                    upLoadImageUrlSuccess(result)
                }
            }

        })
    }

    /**
     * 上传图片成功之后，通过js调用把上传的图片地址传回去
     */
    fun upLoadImageUrlSuccess(result: List<String>) {

        //拼接json
        val  jsonObject = JSONObject();
        jsonObject.put("success",1)
        jsonObject.put("images",result.toTypedArray())
        // Example: two URLs give uploaderFiles('{"success":1,"images":["u1","u2"]}'). The JSON is
        // inside single quotes, so a quote inside a URL would end the string.
        val jsUrl = "javascript:uploaderFiles(" + "'" + jsonObject + "'" + ")";
        if (mWebCommon != null){
            mWebCommon?.let { WebViewInjector.webkitWebViewLoadUrl(it,jsUrl) }
            mWebCommon?.loadUrl(jsUrl)
        }
    }

    fun onActivityResultAboveL(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        var results: Array<Uri>? = null
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessageAboveL) {
                return
            }
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    val dataString =
                        intent.dataString
                    val clipData =
                        intent.clipData
                    // A multi-select fills results from clipData. A non-null dataString then
                    // replaces them with a single Uri.
                    if (clipData != null) {
                        results = Array(clipData.itemCount) { i ->
                            val item = clipData.getItemAt(i)
                            item.uri
                        }
                    }
                    if (dataString != null) results =
                        arrayOf(Uri.parse(dataString))
                }
            }
            // Cancel, a non-OK result or a null intent passes null, which tells the WebView the
            // request ended with no files. The callback is then cleared for the next request.
            uploadMessageAboveL!!.onReceiveValue(results)
            uploadMessageAboveL = null
        }
    }


    class JavaScriptInterface(var mArkBaseH5Activity: ArkBaseH5Activity, mWebView: ArkWebView) :
        BaseArkJavaScriptInterface(mArkBaseH5Activity, mWebView) {
        /**
         * js调用登录页面
         */
        @JavascriptInterface
        fun login(param: String?) {
            (mContext as Activity).runOnUiThread {
                //解析json
                val jsonObject: JSONObject = JSONObject.parseObject(param)
                // The name and token go into the companion object, which every instance of this
                // activity shares. A missing key becomes the text "null".
                callBackName = "" + jsonObject["__name"]
                callBackToken = "" + jsonObject["__token"]
                LoginServiceARouter.getService().goToLoginActivity(
                    mContext,
                    "login_success_return_previous"
                )
            }
        }


        /**
         * 通知App js是否显示分享ICON
         */
        @JavascriptInterface
        fun hiddenShareButton(param: String) {
            mArkBaseH5Activity.runOnUiThread {
                //解析json
                val jsonObject: JSONObject = JSONObject.parseObject(param)
                val showShare = jsonObject.getString("showShare")
                // Only the exact value "1" shows the share icon. A missing key or any other value
                // hides it.
                if (!TextUtils.isEmpty(showShare) && "1" == showShare) {
                    mArkBaseH5Activity.showShare()
                } else {
                    mArkBaseH5Activity.hindShare()
                }
            }
        }


        @JavascriptInterface
        fun arouseImagePicker(params: String?) {

            //解析json
            val jsonObject: JSONObject = JSONObject.parseObject(params)
            // pickNum is the number of pictures the page allows. The selection comes back through
            // onActivityResult with PictureConfig.CHOOSE_REQUEST.
            val pickNum = jsonObject.getInteger("pickNum")
            PictureUtils.choosePic(mArkBaseH5Activity, PictureConfig.CHOOSE_REQUEST, pickNum, null)
        }
    }

    /**
     * Shared by all instances: a later login call from any page overwrites these values.
     */
    companion object {
        var callBackName = ""
        var callBackToken = ""
    }
}
