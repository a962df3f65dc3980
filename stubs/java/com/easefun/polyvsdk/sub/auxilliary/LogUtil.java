// Stand-in for the polyv SDK's log helper (com.easefun.polyvsdk.sub.auxilliary.LogUtil): writes to
// android.util.Log.
package com.easefun.polyvsdk.sub.auxilliary;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "polyv";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
