// Stands in for the BaijiaYun live-class SDK's entry point: set-up only; it joins no live room.
package com.baijiayun.livecore;

import android.content.Context;

public final class LiveSDK {
    /** Prefix of the customer's private domain. */
    public static String customEnvironmentPrefix = "";

    private static Context context;

    private LiveSDK() {}

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }
}
