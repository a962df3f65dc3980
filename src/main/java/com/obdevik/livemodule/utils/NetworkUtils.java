/*
 * Reports whether the device has a connected network by asking the application context's
 * connectivity service for its active network. A missing service or no active network gives false.
 */
package com.obdevik.livemodule.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdevik.common.base.BaseApplication;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.Companion.appContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
