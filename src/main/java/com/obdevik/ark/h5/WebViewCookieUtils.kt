/*
 * Puts the app session token into the WebView cookie store for a URL. setArkWebViewSession builds
 * an APPSESSION cookie from ArkHttpConfig.TOKEN, and syncCookie writes it.
 */
package com.obdevik.ark.h5

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import com.obdevik.network.config.ArkHttpConfig

import java.util.ArrayList

object WebViewCookieUtils {

    fun setArkWebViewSession(mContext: Context, url: String) {
        val cookieList = ArrayList<String>().apply {
            add("APPSESSION=" + ArkHttpConfig.TOKEN + ";")
        }
        syncCookie(mContext, url, cookieList)
    }

    @Suppress("DEPRECATION")
    private fun syncCookie(context: Context, url: String, cookieList: ArrayList<String>?) {

        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            setAcceptCookie(true)
            // All existing cookies, for every domain, are cleared before the new ones are set, so
            // only the given list remains.
            removeSessionCookie() // 移除
            removeAllCookie()   //移除所有cookie
        }
        // With a null list, the store is only cleared.
        cookieList?.let {
            for (cookie in it) {
                cookieManager.setCookie(url, cookie)
            }
        }
        // flush writes the in-memory cookies to persistent storage.
        cookieManager.flush()
    }

}
