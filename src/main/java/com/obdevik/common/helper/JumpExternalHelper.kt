/*
 * Sends the user out of the app. It can open a WeChat mini program through the WeChat open SDK,
 * show a public-account dialog, or open an external shop app or a browser with VIEW intents. For
 * mini programs, the WXLaunchMiniProgram request is built first, then a dialog is shown on the
 * current activity, and its callback checks that WeChat is installed before sending the request.
 * The shop methods look for the app's package with checkPackage and, if it is missing, fall back
 * to a fixed web link or openBrowser. WECHAT_PROJECT_TYPE is the only computed state, read from
 * NetworkConfig.HOST once when the object is initialised.
 */
package com.obdevik.common.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.ui.GoWeChatProjectDialog
import com.obdevik.common.ui.WeChatPublicAccountDialog
import com.obdevik.common.utils.ArkToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object JumpExternalHelper {
    val MAIN_WECHAT_PROJECT = "gh_5fb96ed24012"
    val CORRECT_WECHAT_PROJECT = "gh_affc8f949922"
    val MAIN_WECHAT_WORD_PATH = "pages/chooseLogin/chooseLogin"
    val MAIN_WECHAT_LONG_SENTENCES_PATH = "longSentences/list/list"

    // Test and pre-release hosts open the preview mini program (2), everything else the release one (0)
    val WECHAT_PROJECT_TYPE: Int =
        if (NetworkConfig.HOST == NetworkConfig.HOST_test || NetworkConfig.HOST == NetworkConfig.HOST_pre) 2 else 0

    fun goWechatGroup(communityId: String?) {
        // communityId is put into the query as is, so a null id becomes the text "null" in the
        // path.
        goWechatProject(MAIN_WECHAT_PROJECT, "subPackages/codePage/codePage?communityId=$communityId", WECHAT_PROJECT_TYPE)
    }

    fun goWechatPath(path: String) {
        goWechatProject(MAIN_WECHAT_PROJECT, path, WECHAT_PROJECT_TYPE)

    }

    fun goWechatAccount() {
        // No SDK request is built here, unlike goWechatProject; a current activity from
        // BaseApplication is needed to host the dialog.
        val weChatDialog = WeChatPublicAccountDialog(BaseApplication.currentActivity())
        WindowShowInjector.dialogShow(weChatDialog)
        weChatDialog.show()
    }

    fun goWechatProject(userName: String?, path: String? = "", type: Int = WECHAT_PROJECT_TYPE) {
        // The API and request are created on every call, but nothing is sent until the dialog
        // invokes its callback.
        val api = WXAPIFactory.createWXAPI(BaseApplication.appContext, AppConstants.WXAPP_ID)
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = userName // 填小程序原始id
            if (path != null && !TextUtils.isEmpty(path)) {
                this.path = path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            this.miniprogramType = type // 可选打开 开发版，体验版和正式版
        }

        val goWeChatProjectDialog = GoWeChatProjectDialog(BaseApplication.currentActivity()) {
            // The install check runs inside the callback, so it reflects the state at that moment
            // rather than when the dialog opened.
            if (!AddGroupHelper.isWeChatAvailable()) {
                ArkToastUtils.showToast("您还未安装微信客户端，请安装后重试")
            } else {
                api.sendReq(req)
            }
        }
        WindowShowInjector.dialogShow(goWeChatProjectDialog)
        goWeChatProjectDialog.show()

    }


    /**
     * url is used only when the shop app is installed; otherwise it is ignored and the fixed web
     * link opens instead.
     */
    fun totaoBao(context: Context, url: String?) {
        //判断手机中是否有淘宝应用
        if (checkPackage(context, "com.taobao.taobao")) {
            val intent = Intent()
            intent.action = "Android.intent.action.VIEW"
            val uri = Uri.parse(url)
            intent.data = uri
            // This targets one named activity inside the other app, and startActivity is not
            // wrapped here, so an unknown class surfaces to the caller.
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity")
            // NEW_TASK lets the start succeed from a non-activity context such as the application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data =
                Uri.parse("http://ma.taobao.com/ZhEm81") //!!!!!!!!!!!!!!!!!!  这个东西改一下
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * 打开淘宝的内部浏览器 跳转到外部浏览器也可以
     * @param context
     * @param url     淘宝相关的链接。
     */
    fun toTaoBaoBrowser(context: Context, url: String) {

        //判断手机中是否有淘宝应用
        if (checkPackage(context, "com.taobao.taobao")) {
            val intent = Intent()
            intent.action = "Android.intent.action.VIEW"
            val uri = Uri.parse(url)
            intent.data = uri
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            // Without the shop app the same url goes to openBrowser, which offers a browser
            // chooser.
            openBrowser(context, url)
        }
    }

    fun gotoShop(context: Context, shopId: String) {
        // Unlike the two methods above, any exception from building or starting either intent is
        // caught and only printed.
        try {
            if (checkPackage(context, "com.taobao.taobao")) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                // For example, shopId 123 ends the URI with shop_id=123; this branch sets no
                // NEW_TASK flag, so context must be able to start an activity directly.
                val url = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=$shopId"
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } else {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data =
                    Uri.parse("http://ma.taobao.com/ZhEm81") //!!!!!!!!!!!!!!!!!!  这个东西改一下
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openBrowser(context: Context, url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val uri = Uri.parse(url)
        intent.data = uri
        // If some activity resolves the intent, the user picks from a chooser; otherwise a direct
        // start is still tried and its exception is discarded.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {

            }
        }

    }

    /**
     * Returns true only if the package manager finds the package; a null or empty name returns
     * false without a lookup.
     */
    private fun checkPackage(context: Context, packageName: String?): Boolean {
        if (packageName == null || "" == packageName)
            return false
        return try {
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }
}
