package com.talrivel.qh.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.view.WindowManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.obdevik.network.cookie.CookieUtils;
import com.obdevik.network.cookie.GlobalConfig;
import com.talrivel.qh.R;
import com.talrivel.qh.application.IxnoTixApplication;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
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

    /** Told when the attempt to join a QQ group is over (QQ opened or not). */
    public interface Callback {
        void onCall();
    }

    /** A price with two decimals ("12.50"); "" when the text is no number. */
    public static String iqhPriceFormat(String price) {
        try {
            return iqhPriceFormat(Float.parseFloat(price));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    public static String iqhPriceFormat(float price) {
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String iqhPriceFormat2(float price) {
        return iqhPriceFormat(price);
    }

    /** The price minus the discount, with two decimals. */
    public static String iqhPriceDel(float price, float discount) {
        return new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(discount)))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The sum plus one more price, without float rounding errors. */
    public static BigDecimal iqhPriceAdds(BigDecimal sum, float price) {
        return sum.add(new BigDecimal(Float.toString(price)));
    }

    /** A price with two decimals; whole prices without them ("12", "12.50"). */
    public static String formatFloatPrice2(float price) {
        String text = iqhPriceFormat(price);
        return text.endsWith(".00") ? text.substring(0, text.length() - 3) : text;
    }

    public static boolean isQQClientAvailable(Context context) {
        for (String name : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** Opens QQ on the group of this key; the callback is told once the attempt is over. */
    public static void joinQQGroup(Context context, String key, Callback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showMsg(context, "未安装手Q或安装的版本不支持");
        }
        if (callback != null) {
            callback.onCall();
        }
    }

    /**
     * A static file of the H5 pages (script, style, picture, font) from the downloaded H5 sources
     * (SDCardUtils private path / saved "H5_SOURSE_VERSION" / the URL's path), or null so the web
     * view loads it from the network.
     */
    public static WebResourceResponse getResponseUrl(String url) {
        String version = SharedPreferenceUtils.getValue(IxnoTixApplication.context, "H5_SOURSE_VERSION");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(version)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(extension) || path.contains("..")
                || !"js css png jpg jpeg gif svg webp woff woff2 ttf".contains(extension.toLowerCase(Locale.US))) {
            return null;
        }
        File file = new File(SDCardUtils.getSDCardPrivatePath() + File.separator + version, path);
        if (!file.isFile()) {
            return null;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        if (mime == null) {
            mime = "js".equalsIgnoreCase(extension) ? "application/javascript" : "css".equalsIgnoreCase(extension) ? "text/css" : "application/octet-stream";
        }
        try {
            return new WebResourceResponse(mime, "utf-8", new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** The subject a catalogue name names (math, politics, English, the two joint exams), else the name itself. */
    public static String getCatalogName(String catalogName) {
        if (TextUtils.isEmpty(catalogName)) {
            return catalogName;
        }
        for (String subject : new String[]{"数学", "政治", "英语", "管理类联考", "经济类联考"}) {
            if (catalogName.contains(subject)) {
                return subject;
            }
        }
        return catalogName;
    }

    /** The colour resource of a subject's tag, by the subject the catalogue name names. */
    public static int getPunchCategoryColor(String catalogName) {
        String subject = getCatalogName(catalogName);
        if ("数学".equals(subject)) {
            return R.color.punch_category_math;
        } else if ("政治".equals(subject)) {
            return R.color.punch_category_politics;
        } else if ("英语".equals(subject)) {
            return R.color.punch_category_english;
        } else if ("管理类联考".equals(subject) || "经济类联考".equals(subject)) {
            return R.color.punch_category_joint;
        }
        return R.color.punch_category_other;
    }
}
