// Stand-in for the CC live SDK's network helper (com.bokecc.sdk.mobile.live.util.NetworkUtils): whether
// the device has a connected network, read from the system's ConnectivityManager.
package com.bokecc.sdk.mobile.live.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
