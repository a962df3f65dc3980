/*
 * Connects JavaScript running in an ArkWebView page to native app actions. Each
 * @JavascriptInterface method takes its arguments, usually a JSON string parsed with fastjson, and
 * checks the required keys. It then opens a screen through a router service, writes to SpAppUtils
 * preferences, posts an EventBus event, or answers the page by loading a javascript: URL. The
 * WebView calls these methods on a background thread, so most of them move to the UI thread
 * through mContext, which must therefore be an Activity. Actions that need storage or calendar
 * access request permission through PermissionHelper first and do their work only in its granted
 * callback.
 */
package com.obdevik.ark.h5.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.NetworkUtils
import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.obdevik.ark.h5.WebViewService
import com.obdevik.ark.h5.checkout.CheckOutActivity
import com.obdevik.ark.h5.event.ReloadWebView
import com.obdevik.ark.h5.router.WebARouterTurn
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.bean.event.CheckTodayTaskEvent
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.eventbus.ReferTkHome
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.helper.CalendarController
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.FindServiceARouter
import com.obdevik.common.iservice.IShareService
import com.obdevik.common.iservice.IWevViewService
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.iservice.StudyServiceARouter
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.getDataYMD
import com.obdevik.iqh_web_module.R
import com.obdevik.network.bean.HttpResult
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

/**
 * Holds the Context that every bridge method casts to Activity (a non-Activity Context throws
 * ClassCastException on the first call) and the ArkWebView that receives javascript: replies. Both
 * are var, so a subclass or the owner can swap them; later calls then use the new values.
 */
open class BaseArkJavaScriptInterface(
    var mContext: Context, var mWebView: ArkWebView
) {

    /**
     * Share callback used by shareCourse. When the user picks a platform, it reports that choice
     * back to the page. Cancelling sends nothing, so the page only ever learns about a chosen
     * platform.
     */
    var h5ShareResultCallBack: ShareResultCallBack = object : ShareResultCallBack {
        override fun onShareClick(type: ShareEnum.SharePlatType) {
            val jsonObject = JSONObject()
            jsonObject["plat"] = type.value
            // The JSONObject's string form is JSON text, so the page's sharePlatJS receives an
            // object literal whose plat field holds the platform enum's value.
            val s = "javascript:window['iqhApp2jsBridge.triggerSC'].sharePlatJS($jsonObject);"
            // The script goes first to the GrowingIO WebView injector and then to loadUrl. Loading
            // a javascript: URL runs the script in the current page instead of navigating away.
            // Every reply to the page in this class uses the same two-step pattern.
            WebViewInjector.webkitWebViewLoadUrl(mWebView, s)
            mWebView.loadUrl(s)
        }

        override fun onShareCancel() {
        }
    }

    /**
     * Only checks for an empty argument and shows a toast; a non-empty value produces no stored
     * state or reply.
     */
    @JavascriptInterface
    fun setExamSeason(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (TextUtils.isEmpty(params)) {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * Answers the page by calling its global examSeasonType function. The argument is always the
     * literal '1', whatever params holds.
     */
    @JavascriptInterface
    fun getExamSeason(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (mWebView != null) {
                var s = "javascript:examSeasonType('1')"
                WebViewInjector.webkitWebViewLoadUrl(mWebView, s)
                mWebView.loadUrl(s)
            }
        }
    }

    @JavascriptInterface
    fun update618RedEnvelopeRainTime() {
        // Saves the value returned by getDataYMD under the activity-close key. This runs directly
        // on the bridge thread with no UI hop, because it touches no view.
        SpAppUtils.putString(KeyConstants.SP_618_ACTIVITY_CLOSE_TIME, getDataYMD())
    }

    @JavascriptInterface
    fun setShowTip() {
        // Writes "0" to the tip flag. isShowTip reads the same key with a default of "1", so after
        // this call the page is told not to show the tip.
        SpAppUtils.putString("first_open_is_show_tip", "0")
    }

    @JavascriptInterface
    fun isShowTip() {
        (mContext as Activity).runOnUiThread {
            // Reports the tip flag to the page's H5ShowTip function: '1' until setShowTip has run
            // once, then '0'. The !! holds because getString is given a non-null default.
            var isShow = SpAppUtils.getString("first_open_is_show_tip", "1")!!
            var s = "javascript:H5ShowTip('$isShow')"
            WebViewInjector.webkitWebViewLoadUrl(mWebView, s)
            mWebView.loadUrl(s)
        }
    }

    /**
     * 新WebView 打开H5
     */
    @JavascriptInterface
    fun openNewWebView(params: String?) {
        (mContext as Activity).runOnUiThread {
            // Needs a JSON object with a non-empty url key. A missing or empty url, or an empty
            // params string, each shows its own toast and opens nothing.
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val url = jsonObject.getString("url")
                val isShowTitle = jsonObject.getString("isShowTitle")
                if (!TextUtils.isEmpty(url)) {
                    val webViewService = WebViewService()
                    // The new WebView screen always receives an empty title string; isShowTitle is
                    // read from the JSON but not passed on.
                    webViewService.goToCommonWebviewActivity(mContext, "", url)
                } else {
                    ArkToastUtils.showToast("url为空")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 跳转到订单列表
     */
    @JavascriptInterface
    fun goToMyOrderList(params: String?) {
        (mContext as Activity).runOnUiThread {
            // params is ignored; the order list opens for any argument.
            val webViewService = WebViewService()
            webViewService.goToOrderListActivity(mContext)
        }
    }

    /**
     * 登陆
     */
    @JavascriptInterface
    fun login() {
        (mContext as Activity).runOnUiThread {
            // The tag string passed with the login request makes the login flow return to the
            // previous page on success.
            LoginServiceARouter.service.goToLoginActivity(
                mContext, "login_success_return_previous"
            )
        }
    }

    @JavascriptInterface
    fun newLogin(param: String?) {
        (mContext as Activity).runOnUiThread {
            // params must be valid JSON here, with no empty check first. Each absent key becomes
            // "", and a non-string value is passed as its toString text. For example,
            // {"clientType":2} gives clientType "2" with address and extraInfo both "".
            val jsonObject = JSONObject.parseObject(param)
            val clientType = if (jsonObject["clientType"] != null) {
                jsonObject["clientType"].toString()
            } else {
                ""
            }
            val address = if (jsonObject["address"] != null) {
                jsonObject["address"].toString()
            } else {
                ""
            }
            val extraInfo = if (jsonObject["extraInfo"] != null) {
                jsonObject["extraInfo"].toString()
            } else {
                ""
            }
            LoginServiceARouter.service.goToLoginActivity(
                mContext,
                "login_success_return_previous",
                clientType,
                address,
                extraInfo
            )
        }
    }

    /**
     * 购买课程
     */
    @JavascriptInterface
    fun buyCourse(product: String?) {
        (mContext as Activity).runOnUiThread {
            Logger.i("zxzx===========buyCourse")
            val webViewService = WebViewService()
            // The raw product string goes straight to the pay-order screen without parsing. A null
            // argument throws at !! inside the UI runnable.
            webViewService.goToPayOrderActivity(mContext, product!!)
        }
    }

    /**
     * 返回题目解析界面
     */
    @JavascriptInterface
    fun goBackTestPaperAnalysisPage() {
        (mContext as Activity).runOnUiThread {
            // Looks through every live activity for either question-analysis screen by simple
            // class name. If one is open, it finishes only the top activity so the user returns to
            // it; otherwise it opens the question bank home.
            var isHave = false
            for (activity in BaseApplication.getAllActivities()) {
                if (activity.javaClass.simpleName == "TkQuestionAnalysisActivity"
                    || activity.javaClass.simpleName == "TkErrorMakeQuestionActivity"
                ) {
                    isHave = true
                }
            }
            if (isHave) {
                BaseApplication.currentActivity().finish()
            } else {
                // Passing "" sends goToTkPage down its no-table branch, which opens the default
                // bank page and posts ReferTkHome(true, 0).
                goToTkPage("")
            }
        }
    }

    /**
     * 打开PDF
     */
    @JavascriptInterface
    fun goPdf(paramsJson: String?) {
        (mContext as Activity).runOnUiThread {
            // Needs url; title is optional and becomes "" when absent. The try block turns
            // malformed JSON into a toast instead of an exception on the UI thread.
            if (!TextUtils.isEmpty(paramsJson)) {
                try {
                    val jsonObject = JSONObject.parseObject(paramsJson)
                    val pdfUrl = jsonObject.getString("url")
                    val pdfName = jsonObject.getString("title")
                    if (!TextUtils.isEmpty(pdfUrl)) {
                        VideoServiceARouterTurn.getVideoService().goToPdfActivity(
                            mContext, pdfName ?: "", pdfUrl!!, null, true
                        )
                    } else {
                        ArkToastUtils.showToast("PDF链接为空~")
                    }
                } catch (e: Exception) {
                    ArkToastUtils.showToast("数据解析异常~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 新的购买课程
     * json字符串前端id键值对
     */
    @JavascriptInterface
    fun buyCourseNew(paramsJson: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(paramsJson)) {
                try {
                    // Flattens any JSON object into a query-style string for the pay-order screen.
                    // Values use their toString text, and the order of keys follows the map's
                    // iteration.
                    val param: Map<String, Any> = JSON.parseObject(paramsJson)
                    Logger.i("buyCourseNew===========$param")
                    var result = ""
                    // Adds a trailing & after every pair. For {"id":"5","sku":"9"}, the loop
                    // builds "id=5&sku=9&", and the substring below removes the last character to
                    // give "id=5&sku=9".
                    for ((key, value) in param) {
                        result += "$key=${value}&"
                    }
                    // An empty object, {}, leaves result as "". The trim is skipped, so "" is
                    // still passed to the pay screen.
                    if (!TextUtils.isEmpty(result)) {
                        result = result.substring(0, result.length - 1)
                    }
                    val webViewService = WebViewService()
                    webViewService.goToPayOrderActivity(mContext, result)
                } catch (e: Exception) {
                    ArkToastUtils.showToast("订单数据解析异常~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 支付中心
     * json字符串前端id键值对
     */
    @JavascriptInterface
    fun payCenter(params: String) {
        (mContext as Activity).runOnUiThread {
            // Routes on type to one of the checkout modes: return/exchange, group, deposit and
            // balance payment. orderNo is required for every route.
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val courseType = jsonObject.getString("type")
                val orderNo = jsonObject.getString("orderNo")
                val groupId = jsonObject.getString("groupId")
                if (!TextUtils.isEmpty(orderNo)) {
                    if (!TextUtils.isEmpty(courseType) && courseType == CheckOutActivity.RETURN_AND_EXCHANGE_COURSES) {
                        WebARouterTurn.goToPayOrderCheckOutActivity(
                            mContext, orderNo, CheckOutActivity.RETURN_AND_EXCHANGE_COURSES
                        )
                    } else if (!TextUtils.isEmpty(courseType) && courseType == CheckOutActivity.GROUP_COURSES) {
                        // The group route alone also needs groupId; without it the user gets a
                        // toast and no screen opens.
                        if (!TextUtils.isEmpty(groupId)) {
                            WebARouterTurn.goToPayOrderCheckOutActivity(
                                mContext,
                                orderNo,
                                CheckOutActivity.GROUP_COURSES,
                                groupId
                            )
                        } else {
                            ArkToastUtils.showToast("拼团Id为空~")
                        }
                    } else if (!TextUtils.isEmpty(courseType) && courseType == CheckOutActivity.DEPOSIT_COURSES) {
                        WebARouterTurn.goToPayOrderCheckOutActivity(
                            mContext, orderNo, CheckOutActivity.DEPOSIT_COURSES
                        )
                    } else if (!TextUtils.isEmpty(courseType) && courseType == CheckOutActivity.BALANCE_PAYMENT_COURSES) {
                        WebARouterTurn.goToPayOrderCheckOutActivity(
                            mContext, orderNo, CheckOutActivity.BALANCE_PAYMENT_COURSES
                        )
                    } else if (TextUtils.isEmpty(courseType)) {
                        // An absent or empty type opens the default checkout. A non-empty type
                        // that matches none of the four constants falls through every branch, so
                        // no screen and no toast appear.
                        WebARouterTurn.goToPayOrderCheckOutActivity(mContext, orderNo)
                    }
                } else {
                    ArkToastUtils.showToast("订单号为空~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * js关闭页面
     */
    @JavascriptInterface
    fun closePage() {
        (mContext as Activity).runOnUiThread {
            (mContext as Activity).finish()
        }
    }

    /**
     * js分享
     * title：分享标题
     * content：内容，为空时使用默认文案
     * icon：分享图标地址
     */
    @JavascriptInterface
    fun share(url: String, title: String, content: String, icon: String) {
        // Falls back to the string resource when content is empty. This step runs on the bridge
        // thread before the UI hop, since it only reads resources.
        var kyContent: String
        if (TextUtils.isEmpty(content)) {
            kyContent = mContext.resources.getString(R.string.kyshare_null_text2)
        } else {
            kyContent = content
        }
        (mContext as Activity).runOnUiThread {
            // The share sheet attaches to BaseApplication.currentActivity(), not to mContext, so
            // it appears over whichever activity is on top when the runnable runs.
            ShareServiceARouter.service.showShareView(
                BaseApplication.currentActivity().supportFragmentManager,
                kyContent,
                title,
                url,
                icon,
                ShareEnum.ShareContentTypeEnum.EN,
                null,
                "",
                ShareUrlResultCallBack()
            )
        }
    }

    /**
     * Used by the four-argument share. Both methods are empty, so that path reports nothing back
     * to the page, unlike h5ShareResultCallBack.
     */
    internal inner class ShareUrlResultCallBack : ShareResultCallBack {
        override fun onShareClick(type: ShareEnum.SharePlatType) {
        }

        override fun onShareCancel() {

        }
    }

    /**
     * 下载图片
     */
    @JavascriptInterface
    fun savePic(params: String) {
        (mContext as Activity).runOnUiThread {
            // Needs a JSON object with a pic key. The picture is saved only after the user grants
            // storage permission; a denied request saves nothing here.
            val jsonObject = JSONObject.parseObject(params)
            val picUrl = jsonObject.getString("pic")
            if (picUrl != null && !TextUtils.isEmpty(picUrl)) {
                PermissionHelper.openPermission(
                    (mContext as Activity?)!!,
                    "存储",
                    "保存图片",
                    *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    AddGroupHelper.savePic(mContext, picUrl)
                }
            } else {
                ArkToastUtils.showToast("图片地址为空~")
            }
        }
    }

    /**
     * web分享
     */
    fun shareCourse(params: String) {
        // Not annotated with @JavascriptInterface, so the page cannot call it directly. It is
        // reached only through share(params) after the storage permission is granted. params must
        // be valid JSON with the same keys as the four-argument share.
        val jsonObject = JSONObject.parseObject(params)
        val url = jsonObject.getString("url")
        val title = jsonObject.getString("title")
        val content = jsonObject.getString("content")
        val icon = jsonObject.getString("icon")
        val type = jsonObject.getString("type")
        var kyContent: String
        if (TextUtils.isEmpty(content)) {
            kyContent = mContext.resources.getString(R.string.kyshare_null_text2)
        } else {
            kyContent = content
        }
        // Picks the platform in advance: type "1" maps to WEICHAT and any other non-empty value
        // maps to QQ. An empty or missing type passes null, so no platform is preset.
        if (!TextUtils.isEmpty(type)) {
            val kyshareType: ShareEnum.SharePlatType =
                if (type == "1") ShareEnum.SharePlatType.WEICHAT else ShareEnum.SharePlatType.QQ
            ShareServiceARouter.service.showShareView(
                BaseApplication.currentActivity().supportFragmentManager,
                kyContent,
                title,
                url,
                icon,
                ShareEnum.ShareContentTypeEnum.EN,
                kyshareType,
                "",
                h5ShareResultCallBack
            )
        } else {
            ShareServiceARouter.service.showShareView(
                BaseApplication.currentActivity().supportFragmentManager,
                kyContent,
                title,
                url,
                icon,
                ShareEnum.ShareContentTypeEnum.EN,
                null,
                "",
                h5ShareResultCallBack
            )
        }
    }

    /**
     * 课程分享（分享页分享）
     */
    @JavascriptInterface
    fun share(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                // Overloads the four-argument share, telling the two apart by argument count. It
                // defers all parsing to shareCourse, so malformed JSON fails only after permission
                // is granted.
                PermissionHelper.openPermission(
                    (mContext as Activity?)!!,
                    "存储",
                    "分享当前课程",
                    *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    shareCourse(params)
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 进入课程详情
     */
    @JavascriptInterface
    fun goCourseDetail(courseId: String?) {
        (mContext as Activity).runOnUiThread {
            // A null courseId throws at !! inside the UI runnable; no empty check is made.
            val webViewService: IWevViewService = WebViewService()
            webViewService.goToCourseDetailActivity(mContext, courseId!!)
        }
    }

    /**
     * 进入课程详情
     * 参数：courseId 课程id;params:分享的params
     */
    @JavascriptInterface
    fun goCourseDetailParams(json: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(json)) {
                val jsonObject = JSONObject.parseObject(json)
                val courseId = jsonObject.getString("courseId")
                var params = jsonObject.getString("params")
                if (!TextUtils.isEmpty(courseId)) {
                    // An absent params value becomes "" so the detail screen always gets a
                    // non-null share string, while courseId stays mandatory.
                    if (TextUtils.isEmpty(params)) {
                        params = ""
                    }
                    val webViewService = WebViewService()
                    webViewService.goToCourseDetailActivity(mContext, courseId, "", params)
                } else {
                    ArkToastUtils.showToast("课程id为空~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * js跳转组合购买课程
     */
    @JavascriptInterface
    fun goToCombinationCourse(combinationId: String?) {
        (mContext as Activity).runOnUiThread {
            // As with goCourseDetail, the id is passed on unchecked apart from the !! null test.
            val webViewService: IWevViewService = WebViewService()
            webViewService.goToCombinationCourseDetailActivity(mContext, combinationId!!)
        }
    }

    @JavascriptInterface
    fun goTrialCoursePage(params: String) {
        // Forwards to the companion version so that native code without an instance can reuse the
        // same parsing and routing.
        Companion.goTrialCoursePage(mContext, params)
    }

    @JavascriptInterface
    fun go23DirectoryPage(params: String) {
        // Only an alias: it behaves exactly like goDirectoryPage for the same params.
        goDirectoryPage(params)
    }

    /**
     * 跳转到课程目录主页
     * @params courseId ：课程id
     */
    @JavascriptInterface
    fun goDirectoryPage(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val courseId = jsonObject.getString("courseId")
                if (!TextUtils.isEmpty(courseId)) {
                    // The network check runs only after the courseId check, so an empty id shows
                    // the id toast even when offline.
                    if (!NetworkUtils.isConnected()) {
                        ArkToastUtils.showToast("当前无网络，请检查后重试")
                    } else {
                        val res = StudyServiceARouter.service
                        // courseId is already known to be non-empty here. toInt still throws if
                        // the text is not a decimal integer, for example "12a".
                        courseId?.let {
                            res.goToGuidanceLearningActivity(mContext, it.toInt())
                        }
                    }
                } else {
                    ArkToastUtils.showToast("课程id为空~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 跳转到题库
     */
    @JavascriptInterface
    fun goToTkPage(tableId: String) {
        (mContext as Activity).runOnUiThread {
            // tableId must be numeric when non-empty, because it is converted twice. Navigation
            // happens first, and ReferTkHome is posted afterwards so that subscribers refresh that
            // table.
            if (!TextUtils.isEmpty(tableId)) {
                MainServiceARouter.service.goToTkPage(mContext, tableId.toInt())
                EventBus.getDefault().post(ReferTkHome(true, tableId.toInt()))
            } else {
                // No table given: opens the bank with its default and posts table 0 in the event.
                MainServiceARouter.service.goToTkPage(mContext)
                EventBus.getDefault().post(ReferTkHome(true, 0))
            }
        }
    }

    /**
     * 跳转到我的问答
     * @params subjectId ：科目id
     * @params userProductId ：课程id
     */
    @JavascriptInterface
    fun goToQuestionHome(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                var subjectId = jsonObject.getString("subjectId")
                val userProductId = jsonObject.getString("userProductId")
                // subjectId is optional and becomes "". userProductId is required and must parse
                // as an Int.
                if (TextUtils.isEmpty(subjectId)) {
                    subjectId = ""
                }
                if (!TextUtils.isEmpty(userProductId)) {
                    val res = FindServiceARouter.service
                    res.goToArkMyQAListActivity(mContext, subjectId, userProductId.toInt())
                } else {
                    ArkToastUtils.showToast("参数错误~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 更新当前课程的列表
     * reload
     */
    @JavascriptInterface
    fun reload(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val url = jsonObject.getString("url")
                val model = jsonObject.getString("mode")
                // Both url and the mode key (held in the variable model) must be non-empty.
                // Subscribers to ReloadWebView decide what reload actually happens.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(model)) {
                    EventBus.getDefault().post(ReloadWebView(url, model))
                } else {
                    ArkToastUtils.showToast("参数错误~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 跳转到课程目录主页并切换到对应的章节
     * @params courseId 课程id
     * @params chapterId 所在章节id
     */
    @JavascriptInterface
    fun goDirectoryPageToChapter(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val courseId = jsonObject.getString("courseId")
                val chapterId = jsonObject.getString("chapterId")
                // Both ids are required and must be integers. The network check follows the same
                // order as goDirectoryPage.
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(chapterId)) {
                    if (!NetworkUtils.isConnected()) {
                        ArkToastUtils.showToast("当前无网络，请检查后重试")
                    } else {
                        val res = StudyServiceARouter.service
                        res.goToGuidanceLearningActivity(
                            mContext,
                            courseId.toInt(),
                            chapterId.toInt()
                        )
                    }
                } else {
                    ArkToastUtils.showToast("参数错误~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 跳转到录播视频播放器并切换到对应的章节
     * @params courseId 课程id
     * @params chapterId 所在章节id
     */
    @JavascriptInterface
    fun goVideoPlayback(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val courseId = jsonObject.getString("courseId")
                val chapterId = jsonObject.getString("chapterId")
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(chapterId)) {
                    if (!NetworkUtils.isConnected()) {
                        ArkToastUtils.showToast("当前无网络，请检查后重试")
                    } else {
                        // Same checks as goDirectoryPageToChapter; only the destination differs,
                        // here the recorded-video player.
                        VideoServiceARouterTurn.getVideoService().goRecordVideoForUserProductId(
                            mContext, courseId.toInt(), chapterId.toInt()
                        )
                    }
                } else {
                    ArkToastUtils.showToast("参数错误~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 跳转到学习页面
     */
    @JavascriptInterface
    fun goLearnCenterPage(params: String) {
        (mContext as Activity).runOnUiThread {
            // params is ignored. The same router call with a second argument of 1 is used by
            // goEBookListPage.
            MainServiceARouter.service.goToStudyPage(mContext)
        }
    }

    /**
     * 跳转到个人中心页面
     */
    @JavascriptInterface
    fun goToPersonalPage(params: String) {
        (mContext as Activity).runOnUiThread {
            MainServiceARouter.service.goToPersonalPage(mContext)
        }
    }

    /**
     * 跳转到首页
     */
    @JavascriptInterface
    fun goToHomePage() {
        (mContext as Activity).runOnUiThread {
            MainServiceARouter.service.goToHomePage(mContext)
        }
    }

    /**
     * 加QQ号
     */
    @JavascriptInterface
    fun addQQ(params: String) {
        (mContext as Activity).runOnUiThread {
            // The number is read from the key QQNum, which is case-sensitive, and passed on as
            // text.
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val QQNum = jsonObject.getString("QQNum")
                if (!TextUtils.isEmpty(QQNum)) {
                    AddGroupHelper.joinQQ(mContext, QQNum)
                } else {
                    ArkToastUtils.showToast("QQ号为空~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 加入QQ群
     */
    @JavascriptInterface
    fun addQQGroup(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val url = jsonObject.getString("url")
                if (!TextUtils.isEmpty(url)) {
                    // AddQqGroupCallback is not defined in this class. It is passed so that
                    // joinQQGroup can report its outcome.
                    AddGroupHelper.joinQQGroup(mContext, url, AddQqGroupCallback())
                } else {
                    ArkToastUtils.showToast("QQ链接为空~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 加微信
     */
    @JavascriptInterface
    fun addWechat(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val WechatNum = jsonObject.getString("WechatNum")
                if (!TextUtils.isEmpty(WechatNum)) {
                    // Calls copyText with the id first, then getWechatApi, in that order.
                    AddGroupHelper.copyText(mContext, WechatNum)
                    AddGroupHelper.getWechatApi(mContext)
                } else {
                    ArkToastUtils.showToast("微信号为空~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 加微信群
     */
    @JavascriptInterface
    fun addWechatGroup(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val QRCodeUrl = jsonObject.getString("QRCodeUrl")
                if (!TextUtils.isEmpty(QRCodeUrl)) {
                    PermissionHelper.openPermission(
                        (mContext as Activity?)!!,
                        "存储",
                        "加入备考群",
                        *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        AddGroupHelper.addWeChatGroup(mContext, QRCodeUrl)
                    }
                } else {
                    ArkToastUtils.showToast("二维码链接为空~")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 打开微信小程序社群
     */
    @JavascriptInterface
    fun addWechatAppletsGroup(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val communityId = jsonObject.getString("communityId")
                // communityId is passed on even when the key is absent, since only the params
                // string itself is checked for emptiness.
                JumpExternalHelper.goWechatGroup(communityId)
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 打开微信小程序
     */
    @JavascriptInterface
    fun goWechatProject(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val userName = jsonObject.getString("userName")
                val path = jsonObject.getString("path")
                // userName and path are likewise passed on without individual checks.
                JumpExternalHelper.goWechatProject(userName, path)
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 免费课成功，刷新h5
     */
    @JavascriptInterface
    fun onFreeCourseSuccess(params: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val type = jsonObject.getString("type")
                // type "1" refreshes the user info with the given level. type "2" posts
                // WxPayMessage("0") so payment subscribers refresh. Any other value, including
                // absent, shows a toast.
                if (!TextUtils.isEmpty(type) && type.equals("1")) {
                    val level = jsonObject.getString("level")
                    UserInfoHolder.refUserInfo(level)
                } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
                    EventBus.getDefault().post(WxPayMessage("0"))
                } else {
                    ArkToastUtils.showToast("type为空")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    @JavascriptInterface
    fun goOrderDetail(orderNo: String?) {
        (mContext as Activity).runOnUiThread {
        }
    }

    @JavascriptInterface
    fun goNewAdress() {
        (mContext as Activity).runOnUiThread {
        }
    }

    /**
     * 跳转到直播间
     */
    @JavascriptInterface
    fun goLiveRoomPage(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val liveName = jsonObject.getString("liveName")
                val openCourseRecordId = jsonObject.getString("openCourseRecordId")
                val productId = jsonObject.getString("productId")
                val productName = jsonObject.getString("productName")
                val liveRoomId = jsonObject.getString("roomId")
                val liveStreamingId = jsonObject.getString("liveId")
                val chapterId = jsonObject.getString("chapterId")

                // Only liveName, openCourseRecordId and chapterId are copied into the parameters.
                // Empty values become "" or 0. For example, {"liveName":"A","chapterId":"7"}
                // yields openCourseRecordId 0 and chapterId 7. An empty params string does nothing
                // and shows no toast.
                val liveRoomParameters = LiveRoomParameters()
                liveRoomParameters.liveName = if (TextUtils.isEmpty(liveName)) "" else liveName
                // Integer.parseInt and toInt both throw on non-numeric text, so both ids must be
                // digits when present.
                liveRoomParameters.openCourseRecordId =
                    if (TextUtils.isEmpty(openCourseRecordId)) 0 else Integer.parseInt(
                        openCourseRecordId
                    )
                liveRoomParameters.chapterId =
                    if (TextUtils.isEmpty(chapterId)) 0 else (chapterId.toInt())
                VideoServiceARouterTurn.getVideoService()
                    .goLiveVideo(mContext, liveRoomParameters)
            }

        }
    }

    /**
     * 跳转到客服微信
     */
    @JavascriptInterface
    fun goWechatAccount(params: String) {
        (mContext as Activity).runOnUiThread {
            JumpExternalHelper.goWechatAccount()
        }
    }

    /**
     * 跳转到学习社群
     */
    @JavascriptInterface
    fun goStudyClassGroup(params: String) {
        (mContext as Activity).runOnUiThread {
            StudyServiceARouter.service.goToStudyClassGroupActivity(mContext)
        }
    }

    /**
     * 获取GIo的访问用户id
     */
    @JavascriptInterface
    fun getGIoVisitUserId(params: String) {
        (mContext as Activity).runOnUiThread {
            if (mWebView != null) {
                // Returns the analytics visitor id to the page's setGIoVisitUserId function inside
                // single quotes, without escaping.
                val visitorId = ArkGIOUtils.getGIoVisitUserId()
                var s = "javascript:setGIoVisitUserId('$visitorId')"
                WebViewInjector.webkitWebViewLoadUrl(mWebView, s)
                mWebView.loadUrl(s)
            }

        }
    }

    /**
     * 设置缓存数据
     * @params key
     * @params value
     */
    @JavascriptInterface
    fun setLocalVariables(param: String?) {
        (mContext as Activity).runOnUiThread {
            // Stores a page-supplied key/value pair. params must be valid JSON. A non-string value
            // is stored as its toString text, and a missing value is stored as "".
            val jsonObject = JSONObject.parseObject(param)
            val key = if (jsonObject["key"] != null) {
                jsonObject["key"].toString()
            } else {
                ""
            }
            val value = if (jsonObject["value"] != null) {
                jsonObject["value"].toString()
            } else {
                ""
            }
            if (!TextUtils.isEmpty(key)) {
                // The "H5" prefix keeps page-written keys apart from the app's own preference
                // keys. For example, key "theme" with value 3 is stored as "H5theme" = "3", and
                // getLocalVariables must add the same prefix when reading.
                SpAppUtils.putString("H5$key", value)
            } else {
                ArkToastUtils.showToast("key为空，存储失败～")
            }
        }
    }

    /**
     * 获取缓存数据
     * @params key
     */
    @JavascriptInterface
    fun getLocalVariables(key: String) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(key)) {
                // A key that was never set reads as the default "", so the page receives an empty
                // string.
                val value = SpAppUtils.getString("H5$key", "")
                if (mWebView != null) {
                    // 转义后放入JS字符串，避免内容破坏脚本
                    val safeValue = value?.replace("\\", "\\\\")?.replace("'", "\\'")
                        ?.replace("\n", "\\n")?.replace("\r", "\\r")
                    // Backslashes are escaped before quotes and line breaks; reversing that order
                    // would double the backslashes just added. The value a'b arrives in the page
                    // as getLocalVariables('a\'b'), and the JavaScript sees a'b.
                    val s = "javascript:getLocalVariables('$safeValue')"
                    WebViewInjector.webkitWebViewLoadUrl(mWebView, s)
                    mWebView.loadUrl(s)
                }
            } else {
                ArkToastUtils.showToast("key为空，获取失败～")
            }
        }
    }

    /**
     * h5打开题库页面
     * @params url
     */
    @JavascriptInterface
    open fun openTKPage(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val tkUrl = jsonObject.getString("url")
                //TODO 打开题库页面
            } else {
                ArkToastUtils.showToast("题库网址为空~")
            }
        }
    }

    /**
     * 展示备考社群
     */
    @JavascriptInterface
    fun showCommunityInfo(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val productId = jsonObject.getString("productId")
                val productSkuId = jsonObject.getString("productSkuId")
                // Both keys must be present and numeric; a missing key throws at !! and
                // non-numeric text throws in toInt. An empty params string does nothing and shows
                // no toast.
                getCommunityInfo(mContext, productId!!.toInt(), productSkuId!!.toInt())
            }
        }
    }

    /**
     * 获取社群信息和二维码
     *
     * @param context
     * @param productId
     * @param productSkuId
     */
    fun getCommunityInfo(context: Context, productId: Int, productSkuId: Int) {
        // Starts a UI coroutine. It runs fetchCommunityInfo with the two ids, sends failures to
        // the no-op callback and the result to CommunityInfoDialogAction for context. The cast
        // checks only the raw HttpResult type; the generic argument is erased and not verified.
        CoroutineLaunchers.launchUIWithResult<HttpResult<CommunityInfo?>?>(
            CommunityInfoNoOpCallback,
            { @Suppress("UNCHECKED_CAST") (fetchCommunityInfo(productId, productSkuId) as HttpResult<CommunityInfo?>) },
            CommunityInfoDialogAction(context)
        )
    }

    /**
     * 跳转到淘宝
     * @param params
     */
    @JavascriptInterface
    open fun openTaobao(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val url = jsonObject.getString("url")
                // Needs the url key; the helper gets it unchanged.
                if (!TextUtils.isEmpty(url)) {
                    JumpExternalHelper.totaoBao(mContext, url)
                } else {
                    ArkToastUtils.showToast("url为空")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }

        }
    }

    /**
     * 唤醒浏览器
     * @param params
     */
    @JavascriptInterface
    open fun openBrowser(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val url = jsonObject.getString("url")
                val isShowTitle = jsonObject.getString("isShowTitle")
                if (!TextUtils.isEmpty(url)) {
                    // isShowTitle is read but not passed on; only the url is handed to the
                    // external browser helper.
                    JumpExternalHelper.openBrowser(mContext, url)
                } else {
                    ArkToastUtils.showToast("url为空")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 打开内置浏览器
     * @param params
     */
    @JavascriptInterface
    open fun toTaoBaoBrowser(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val url = jsonObject.getString("url")
                if (!TextUtils.isEmpty(url)) {
                    // Same checks as openTaobao, but routes to the in-app browser helper.
                    JumpExternalHelper.toTaoBaoBrowser(mContext, url)
                } else {
                    ArkToastUtils.showToast("url为空")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 展示学习报告
     */
    fun showStudyReport(params: String?) {
        // Not a bridge method; it runs only from the shareStudyReport permission callback. It
        // first tells the page to close its share-report view, then opens the native image share
        // sheet. The order is chosen so that the page overlay is dismissed before the native sheet
        // appears.
        var s = "javascript:window['iqhApp2jsBridge.triggerSC'].closeShareReport();"
        WebViewInjector.webkitWebViewLoadUrl(mWebView, s)
        mWebView.loadUrl(s)
        val jsonObject = JSONObject.parseObject(params)
        val url = jsonObject.getString("url")
        val title = jsonObject.getString("title")
        val content = jsonObject.getString("content")
        val copyLink = jsonObject.getString("copyLink")
        val shareReportView: IShareService = ShareServiceARouter.service
        // Unlike share, this attaches to mContext cast to FragmentActivity, so mContext must be a
        // FragmentActivity for this path.
        shareReportView.showShareImageView(
            (mContext as FragmentActivity).supportFragmentManager,
            content,
            title,
            url,
            copyLink,
            null,
            StudyReportShareCallBack()
        )
    }

    /**
     * 分享学习报告（分享页分享）
     */
    @JavascriptInterface
    open fun shareStudyReport(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                // params is checked only for emptiness here. Parsing happens in showStudyReport
                // after the permission is granted, so malformed JSON fails only then.
                PermissionHelper.openPermission(
                    (mContext as Activity?)!!,
                    "存储",
                    "分享当前报告",
                    *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    showStudyReport(params)
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 学习报告分享回调
     */
    internal inner class StudyReportShareCallBack : ShareResultCallBack {
        override fun onShareClick(type: ShareEnum.SharePlatType) {
        }

        override fun onShareCancel() {
        }
    }

    /**
     * 跳转学情分析界面
     * @param params
     */
    @JavascriptInterface
    open fun goAcademicAnalysisPage(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                // The page sends the id under answerId; it must parse as an Int.
                val questionId = jsonObject.getString("answerId")
                if (TextUtils.isEmpty(questionId)) {
                    ArkToastUtils.showToast("问题id为空～")
                } else {
                    val res = StudyServiceARouter.service
                    res.goToAcademicAnalysisActivity(mContext, questionId.toInt())
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    //*****************Start 电子书****************//

    /**
     * 电子书首页
     * @param params
     */
    @JavascriptInterface
    open fun goEBookServicePage(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                // The chapter comes from the key index. bookId, index and userProductId must all
                // be present and numeric, and styleTemplate must be present, or the UI runnable
                // throws.
                val bookId = jsonObject.getString("bookId")
                val chapterId = jsonObject.getString("index")
                val userProductId = jsonObject.getString("userProductId")
                val styleTemplate = jsonObject.getString("styleTemplate")
                val studyServiceRouter = StudyServiceARouter.service
                studyServiceRouter.goEBookServicePage(
                    mContext,
                    bookId.toInt(),
                    userProductId.toInt(),
                    chapterId.toInt(),
                    styleTemplate!!
                )
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 电子书教程页
     * @param params
     */
    @JavascriptInterface
    open fun goEBookTutorialPage(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val userProductId = jsonObject.getString("userProductId")
                // userProductId is the only key needed; an empty value shows a toast instead of
                // navigating.
                if (TextUtils.isEmpty(userProductId)) {
                    ArkToastUtils.showToast("开课记录为空～")
                } else {
                    val res = StudyServiceARouter.service
                    res.goEBookTutorialPage(mContext, userProductId.toInt())
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 电子书阅读页
     * @param params
     */
    @JavascriptInterface
    open fun goEBookReadingPage(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val userProductIdStr = jsonObject.getString("userProductId")
                var chapterIdStr = jsonObject.getString("chapterId")
                var contentIdStr = jsonObject.getString("contentId")
                val styleTemplate = jsonObject.getString("styleTemplate")
                // Absent chapter or content ids become "0" before conversion. userProductId and
                // styleTemplate have no default and must be supplied.
                if (TextUtils.isEmpty(chapterIdStr)) chapterIdStr = "0"
                if (TextUtils.isEmpty(contentIdStr)) contentIdStr = "0"
                val studyServiceRouter = StudyServiceARouter.service
                studyServiceRouter.goEBookReadingPage(
                    mContext,
                    userProductIdStr.toInt(),
                    chapterIdStr.toInt(),
                    contentIdStr.toInt(),
                    styleTemplate!!
                )
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 跳转到电子书
     */
    @JavascriptInterface
    open fun goEBookListPage() {
        (mContext as Activity).runOnUiThread {
            // Same study-page route as goLearnCenterPage, but with the extra argument 1.
            MainServiceARouter.service.goToStudyPage(
                mContext,
                1
            )
        }
    }

    /**
     * 通知检查今日任务
     *
     * @param params
     */
    @JavascriptInterface
    open fun checkTodayTasks(params: String?) {
        (mContext as Activity).runOnUiThread {
            val checkTodayTaskEvent = CheckTodayTaskEvent()
            // params is ignored; the event carries no data, and subscribers decide what to check.
            EventBus.getDefault().post(checkTodayTaskEvent)
        }
    }

    /**
     * 模拟考试预订提醒，写入系统日历
     *
     * @param params
     */
    @JavascriptInterface
    open fun insertMockExamToCalendar(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject.parseObject(params)
                val examName = jsonObject.getString("examName");
                val examStartTime = jsonObject.getString("examStartTime");
                val examEndTime = jsonObject.getString("examEndTime");
                // The three strings are passed on as received; their format is whatever
                // insertMockExam expects. The reminder flag and success toast follow whether or
                // not the insert took effect, since no result is checked here.
                CalendarController.insertMockExam(examName, examStartTime, examEndTime)
                SpAppUtils.putBoolean(KeyConstants.SP_MOCK_EXAM_REMINDER, true)
                ArkToastUtils.showToast("预约成功，请前往系统日历查看")
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 课程直播提醒，写入系统日历
     *
     * @param params
     */
    @JavascriptInterface
    open fun insertLiveCourseToCalendar(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (!TextUtils.isEmpty(params)) {
                // params must be a JSON array of objects. Each element is turned back into text
                // and parsed again so it can be read as a JSONObject.
                val jsonsArray = JSONArray.parseArray(params)
                if (jsonsArray.size > 0) {
                    for (paramString in jsonsArray) {
                        val jsonObject = JSONObject.parseObject(paramString.toString())
                        val liveName = jsonObject.getString("liveName");
                        val liveStartTime = jsonObject.getString("liveStartTime");
                        val liveEndTime = jsonObject.getString("liveEndTime");
                        CalendarController.insertCourse(liveName, liveStartTime, liveEndTime)
                    }
                    // The flag and toast are set once after the loop. For example, a two-element
                    // array makes two insertCourse calls but one flag write, and an empty array
                    // only shows the no-live toast.
                    SpAppUtils.putBoolean(KeyConstants.SP_COURSE_REMINDER, true)
                    ArkToastUtils.showToast("预约成功，请前往系统日历查看")
                } else {
                    ArkToastUtils.showToast("课程内暂无直播，请耐心等待")
                }
            } else {
                ArkToastUtils.showToast("参数为空")
            }
        }
    }

    /**
     * 查询日历读写权限
     *
     * @param params
     */
    @JavascriptInterface
    fun queryCalendarPermissions(params: String?) {
        (mContext as Activity).runOnUiThread {
            if (mWebView != null) {
                // Requests calendar read and write together. The granted callback is empty, so
                // this call only runs the permission flow, and no reply is sent to the page.
                PermissionHelper.openPermission(
                    (mContext as Activity?)!!,
                    "日历",
                    "日历提醒",
                    *arrayOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    )
                ) {
                }
            }
        }
    }


    /**
     * Holds the trial-page routing so that it can be called with any Activity context, not only
     * through a bridge instance.
     */
    companion object {

        /**
         * 试听页
         */
        fun goTrialCoursePage(mContext: Context, params: String) {
            (mContext as Activity).runOnUiThread {
                try {
                    if (!TextUtils.isEmpty(params)) {
                        val jsonObject = JSONObject.parseObject(params)
                        val courseId = jsonObject.getString("courseId")
                        val courseName = jsonObject.getString("courseName")
                        var videoId = jsonObject.getString("videoId")
                        val videoName = jsonObject.getString("videoName")
                        val productCurriculumId = jsonObject.getString("productCurriculumId")
                        // A missing videoId becomes "0", so the player receives video 0 when the
                        // page names none.
                        if (TextUtils.isEmpty(videoId)) {
                            videoId = "0"
                        }
                        // At least one of courseId and productCurriculumId must be given; the
                        // absent one is sent as 0. For example, {"courseId":"12"} calls
                        // goAuditionRecordVideo with 12, 0, 0.
                        if (TextUtils.isEmpty(courseId) && TextUtils.isEmpty(productCurriculumId)) {
                            ArkToastUtils.showToast("参数错误")
                        } else {
                            VideoServiceARouterTurn.getVideoService().goAuditionRecordVideo(
                                mContext,
                                if (TextUtils.isEmpty(courseId)) 0 else courseId.toInt(),
                                if (TextUtils.isEmpty(productCurriculumId)) 0 else productCurriculumId.toInt(),
                                videoId.toInt()
                            )
                        }
                    } else {
                        ArkToastUtils.showToast("参数为空")
                    }
                } catch (e: Exception) {
                    ArkToastUtils.showToast("格式错误")
                }
            }
        }
    }
    //*****************END 电子书****************//
}
