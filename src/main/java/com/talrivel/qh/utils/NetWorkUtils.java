/*
 * Reads the app version, SIM operator name, connection kind and Wi-Fi details as plain strings,
 * turning missing services or values into "" (or "NONE" for the connection kind). The public
 * getters share private helpers: activeNetwork feeds the connection type, while wifi, wifiInfo and
 * dhcp feed the Wi-Fi getters. The ip helper renders the platform's packed int addresses as dotted
 * text. The Wi-Fi getters query the Wi-Fi manager whether or not Wi-Fi is the active network.
 */
package com.talrivel.qh.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** The app version and the network facts sent with a feedback. */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * Both a NameNotFoundException and a null versionName give "", so callers never see null.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The name of the SIM's operator. */
    public static String getSIMOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A null active network and one that exists but is not connected both count as "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static boolean isWIFI(Context context) {
        return "WIFI".equals(getNetWorkType(context));
    }

    public static String getIPAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? "" : ip(info.getIpAddress());
    }

    public static String getGateWay(Context context) {
        DhcpInfo dhcp = dhcp(context);
        return dhcp == null ? "" : ip(dhcp.gateway);
    }

    public static String getDNSIp(Context context) {
        DhcpInfo dhcp = dhcp(context);
        return dhcp == null ? "" : ip(dhcp.dns1);
    }

    @SuppressLint("HardwareIds")
    public static String getBSSID(Context context) {
        WifiInfo info = wifiInfo(context);
        // getBSSID can return null, and that case also gives "".
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = wifi(context);
        return wm == null ? null : wm.getConnectionInfo();
    }

    private static DhcpInfo dhcp(Context context) {
        WifiManager wm = wifi(context);
        return wm == null ? null : wm.getDhcpInfo();
    }

    /**
     * The int holds the first octet in its lowest byte, so the bytes are read from low to high,
     * and the mask drops sign bits from the arithmetic shift. For example, 0x0101A8C0 renders as
     * 192.168.1.1.
     */
    private static String ip(int address) {
        return String.format(Locale.US, "%d.%d.%d.%d", address & 0xff, address >> 8 & 0xff,
                address >> 16 & 0xff, address >> 24 & 0xff);
    }
}
