package com.obdevik.network.cookie;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

public class CookieUtils {
    public static String COOKIE_DOMAIN = ".eduapp.example";

    public static String getUserAgentInfo() {
        // Any failure leaves the empty string, so this never returns null.
        String userAgent = "";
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
        // A failure returns the sentinel "-1", which then appears at the end of the user agent
        // string.
        try {
            String versionName = AppUtils.getAppInfo().getVersionName();
            return versionName;
        } catch (Exception e) {
        }
        return "-1";
    }

}
