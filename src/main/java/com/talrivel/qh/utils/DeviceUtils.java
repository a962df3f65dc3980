/*
 * Reads device facts for other code: screen width and status-bar height in pixels, whether a
 * permission is granted, and the IMEI, Android ID and Wi-Fi MAC. Each identifier getter returns ""
 * instead of null when nothing is available, so callers can send or join it without a null check.
 */
package com.talrivel.qh.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.talrivel.qh.application.IxnoTixApplication;

/** The phone's screen, identifiers and granted permissions, as the statistics and screens read them. */
public class DeviceUtils {

    /** The advertising id, once a provider gave one ("" until then). */
    public static String OAID = "";

    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        Context context = IxnoTixApplication.context;
        // Looks up the platform's status_bar_height dimension by name through the application
        // context, so no activity is needed. getIdentifier returns 0 when no such resource exists,
        // and the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // getDeviceId throws SecurityException when READ_PHONE_STATE isn't granted; the catch
        // turns that, like any other failure, into "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Settings.Secure.getString returns null when the setting is absent, and that null is
        // mapped to "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager or a null connection info gives "" instead of a NullPointerException.
        String mac = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }
}
