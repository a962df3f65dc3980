/*
 * Builds the identity strings that HTTP and WebView code send: a user-agent line, the app version,
 * the channel, and session cookies read from shared preferences or from the token in
 * ArkHttpConfig. Host and session prefix are read from the GlobalConfig singleton at each call, so
 * a change there takes effect on the next call.
 */
package com.obdevik.network.cookie;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.blankj.utilcode.util.AppUtils;
import com.obdevik.common.utils.PhoneVersionUtils;
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor;
import com.obdevik.network.config.ArkHttpConfig;

public class CookieUtils {
    public static String COOKIE_DOMAIN = ".eduapp.example";

    public static String getUserAgentInfo() {
        String userAgent = "";
        // Gives "phone/<brand>_<model>;Android/<sdk level>;eduapp/<version name>"; any exception
        // leaves the empty string.
        try {
            userAgent = "phone/" + Build.BRAND + "_" + Build.MODEL
                    + ";Android/" + Build.VERSION.SDK_INT + ";eduapp/"
                    + getAppVersionName();
        } catch (Exception ex) {
        }
        return userAgent;
    }

    /**
     * 获取应用版本名，失败时返回 "-1"
     */
    public static String getAppVersionName() {
        try {
            String versionName = AppUtils.getAppInfo().getVersionName();
            return versionName;
        } catch (Exception e) {
        }
        return "-1";
    }

    /**
     * 渠道名，与 PhoneVersionUtils.getChannel 相同
     */
    public static String getChannel(Context context) {
        return PhoneVersionUtils.INSTANCE.getChannel(context);
    }

    /**
     * The legacy session cookie, "SESSION[-prefix]=<value>", as HeaderInterceptor sends it; the
     * value is the one last saved from a Set-Cookie answer.
     */
    public static String getCookie(Context context) {
        String sessionKey = "SESSION";
        if (!TextUtils.isEmpty(GlobalConfig.getInstance().getSESSION_PREFIX())) {
            sessionKey += "-" + GlobalConfig.getInstance().getSESSION_PREFIX();
        }
        // With nothing saved, the preference default is the empty string, so the result is still
        // "SESSION=" or "SESSION-<prefix>=".
        String session = context.getSharedPreferences(ArkResponseHeaderInterceptor.ARK_COOKIE_SP,
                Context.MODE_PRIVATE).getString(sessionKey, "");
        return sessionKey + "=" + session;
    }

    /**
     * Gives the Ark H5 pages the login token as cookie APPSESSION.
     */
    public static void setArkWebViewSession(Activity activity) {
        // The activity is only checked for null; the cookie goes to the process-wide
        // CookieManager.
        if (activity == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie is bound to ARK_H5_BASE_URL as it is at call time, so a later change to that
        // URL needs another call.
        cookieManager.setCookie(GlobalConfig.getInstance().getARK_H5_BASE_URL(),
                "APPSESSION=" + ArkHttpConfig.INSTANCE.getTOKEN() + ";");
        // flush writes the cookie to persistent storage now instead of waiting for the manager's
        // own sync.
        cookieManager.flush();
    }
}
