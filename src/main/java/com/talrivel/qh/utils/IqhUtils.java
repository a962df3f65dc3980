package com.talrivel.qh.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.obdevik.network.cookie.CookieUtils;
import com.obdevik.network.cookie.GlobalConfig;
import com.talrivel.qh.application.IxnoTixApplication;
import com.tencent.smtt.sdk.CookieManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the legacy screens: the skin setting, the web views' session, sizes, times and
 * the app's version.
 */
public class IqhUtils {

    private IqhUtils() {
    }

    /** Whether the user turned the dark skin on (settings, "SET_SKIN"). */
    public static boolean isSkinOpen() {
        return SharedPreferenceUtils.getBooleanValue(IxnoTixApplication.context, "SET_SKIN", false);
    }

    /** Gives the H5 pages the legacy session cookie. */
    public static void setWebViewSession(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(GlobalConfig.getInstance().getH5_BASE_URL(), CookieUtils.getCookie(context) + ";");
        cookieManager.flush();
    }

    /** An HTML fragment as a page sized for the phone (images no wider than the screen). */
    public static String getHtmlData(String bodyHtml) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto;}</style></head>";
        return "<html>" + head + "<body>" + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }

    /** A picture at this address as the one item of a picture-preview list. */
    public static List<LocalMedia> getLocalMedia2(String url) {
        List<LocalMedia> medias = new ArrayList<>();
        medias.add(LocalMedia.generateHttpAsLocalMedia(url));
        return medias;
    }

    /** Whether this app is not the one in front. */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /** The app's version name. */
    public static String getAppVersion() {
        try {
            Context context = IxnoTixApplication.context;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersionName() {
        return getAppVersion();
    }

    /** Bytes as megabytes with one decimal. */
    public static String byteToM(long bytes) {
        return String.format(Locale.CHINA, "%.1f", bytes / 1024f / 1024f);
    }

    /** Bytes as gigabytes with two decimals. */
    public static String byteToG(long bytes) {
        return String.format(Locale.CHINA, "%.2f", bytes / 1024f / 1024f / 1024f);
    }

    /** A size in bytes with its unit: B, K, M or G. */
    public static String formatSizeNum(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fK", bytes / 1024f);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fM", bytes / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fG", bytes / 1024f / 1024f / 1024f);
    }

    /** Milliseconds as mm:ss, or hh:mm:ss from an hour on. */
    public static String generateTime(long millis) {
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Milliseconds as a count-down: days, hours, minutes and seconds. */
    public static String generateTime2(long millis) {
        long totalSeconds = millis / 1000;
        long days = totalSeconds / 86400;
        long hours = totalSeconds / 3600 % 24;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return (days > 0 ? days + "天" : "") + String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /** Whether the text is a JSON object or array. */
    public static boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException | NullPointerException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException | NullPointerException e2) {
                return false;
            }
        }
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void visibleStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
