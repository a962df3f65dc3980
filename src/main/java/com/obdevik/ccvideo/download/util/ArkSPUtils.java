package com.obdevik.ccvideo.download.util;

import android.content.Context;

import com.obdevik.common.utils.SpAppUtils;

/**
 * Preferences of the download screens. They are kept in the app's common store, where the
 * settings screen writes them.
 */
public class ArkSPUtils {

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return SpAppUtils.getBoolean(key, defaultValue);
    }
}
