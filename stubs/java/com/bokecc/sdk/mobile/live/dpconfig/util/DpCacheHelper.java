// Stand-in for the CC live SDK's document-player cache helper (com.bokecc.sdk.mobile.live.dpconfig.util.DpCacheHelper):
// gives DpConfig a cache folder in the application's files when none is set, and makes sure it exists.
package com.bokecc.sdk.mobile.live.dpconfig.util;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.dpconfig.DpConfig;
import com.bokecc.sdk.mobile.live.dpconfig.DpConstants;

import java.io.File;

public final class DpCacheHelper {
    private DpCacheHelper() {
    }

    public static void init() {
        DpConfig config = DpConfig.getInstance();
        if (TextUtils.isEmpty(config.cacheRoot)) {
            config.cacheRoot = new File(DWLiveEngine.getInstance().getContext().getFilesDir(), DpConstants.assetDirName).getAbsolutePath();
        }
        new File(config.cacheRoot).mkdirs();
    }
}
