/*
 * Sends the user out to QQ and WeChat: it opens a QQ chat or group, checks whether either app is
 * installed, starts WeChat or its scanner, and copies text to the clipboard. Joining a group runs
 * on a worker thread that tries joinQQGroupNative, falls back to joinQQGroupWeb, then fires the
 * caller's Callback.
 */
package com.obdevik.common.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.constants.AppConstants
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object AddGroupHelper {

    /**
     * 客户服务
     */
    fun joinQQ(context: Context, qqNum: Int) {
        // The number is appended in decimal. There is no try, so an ActivityNotFoundException for
        // an unhandled scheme reaches the caller.
        val qqUrl = "mqqwpa://im/chat?chat_type=wpa&version=1&uin=" + qqNum
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }


    fun joinQQGroup(context: Context, path: String, callback: Callback) {
        // A new thread is needed because joinQQGroupNative does blocking network I/O.
        object : Thread() {
            override fun run() {
                try {
                    val success = joinQQGroupNative(context, path)
                    if (!success) {
                        joinQQGroupWeb(context, path)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // IOException covers network failure, timeout and a malformed path
                    // (MalformedURLException is a subtype), so those cases skip the web fallback;
                    // any other exception still opens the link.
                    if (e is IOException || e is ActivityNotFoundException) {
                    } else {
                        joinQQGroupWeb(context, path)
                    }
                }

                // Reached after any Exception, on the worker thread and with no result, so UI work
                // in onCall must switch threads.
                callback.onCall()
            }
        }.start()
    }

    /**
     * qqNum is the group link here. Failures are printed and swallowed, so joinQQGroup never sees
     * them.
     */
    internal fun joinQQGroupWeb(context: Context, qqNum: String) {
        try {
            val url = Uri.parse(qqNum)
            val it = Intent(Intent.ACTION_VIEW, url)
            context.startActivity(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    @Throws(IOException::class)
    internal fun joinQQGroupNative(context: Context, qqNum: String): Boolean {
        val obj = URL(qqNum)
        val conn = obj.openConnection() as (HttpURLConnection)
        // Redirects are off so that a 3xx answer's Location header is read rather than followed;
        // the connect timeout is 5000 ms.
        conn.instanceFollowRedirects = false
        conn.connectTimeout = 5000
        val location = try {
            val code = conn.responseCode
            conn.getHeaderField("Location")
        } finally {
            conn.disconnect()
        }
        if (TextUtils.isEmpty(location)) {
            return false
        }
        // Null for anything that is not a valid http or https URL, which returns false and sends
        // the caller to the web fallback.
        val httpUrl = location?.toHttpUrlOrNull()

        if (httpUrl == null) {
            return false
        } else {
            // A missing or empty k returns false. For a Location ending in ?k=abc, the URI below
            // ends in %26k%3Dabc, with k inserted unescaped.
            val k = httpUrl.queryParameter("k")
            if (TextUtils.isEmpty(k)) {
                return false
            }

            val intent = Intent()
            intent.data =
                Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$k")
            // If no app handles the URI, ActivityNotFoundException goes up to joinQQGroup, which
            // then does not fall back.
            context.startActivity(intent)
        }

        return true
    }


    interface Callback {
        fun onCall()
    }


    /**
     * 判断是否安装QQ客户端
     *
     * @param context
     * @return
     */
    fun isQQClientAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        // Scans the whole list for the exact package name; a null list returns false.
        val pinfo = packageManager.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mobileqq") {
                    return true
                }
            }
        }
        return false
    }


    /**
     * 启动微信扫一扫
     *
     * @param context
     */
    fun openScanner(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        val cmp = ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.LauncherUI"
        )
        intent.component = cmp
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // An explicit component is set, so without WeChat this throws ActivityNotFoundException to
        // the caller.
        context.startActivity(intent)
    }

    fun isWeChatAvailable(): Boolean {

        // Needs no caller context: a fresh API object is built from BaseApplication.appContext on
        // each call.
        val api = WXAPIFactory.createWXAPI(
            BaseApplication.appContext,
            AppConstants.WXAPP_ID,
            true
        )
        return api.isWXAppInstalled

    }


    /**
     * 复制文字到剪切板
     *
     * @param context
     * @param text
     */
    fun copyText(context: Context, text: String) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * 启动微信
     *
     * @param context
     */
    fun getWechatApi(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {

            // Only a missing WeChat is caught; the toast is shown and also passed to
            // VdsAgent.showToast.
            val toast = Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
        }

    }

}
