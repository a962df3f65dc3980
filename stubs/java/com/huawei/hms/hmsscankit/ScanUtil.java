// Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit.ScanUtil): the camera scanner is not in this build,
// so no scan screen opens and startScan answers with an error code.
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_CAMERA = 1;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_CAMERA;
    }
}
