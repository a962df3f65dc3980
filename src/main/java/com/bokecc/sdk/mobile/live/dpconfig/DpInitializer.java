/*
 * Unpacks a dp package that an earlier update left behind. init hands the work to a background
 * thread and returns at once. That thread reads DpConfig.cacheRoot, creates the root directory if
 * needed, and when download/dp.zip exists it replaces the dp directory with the zip's contents.
 * The zip is produced by DpUpdater, so a download only takes effect on a later init call.
 */
package com.bokecc.sdk.mobile.live.dpconfig;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.dpconfig.util.FileUtil;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.io.File;

public class DpInitializer {

    private static final String TAG = "InitManager";

    public static void init() {
        // Nothing runs unless the engine context is an Application; in that case only an error is
        // logged and no thread starts.
        if (!(DWLiveEngine.getInstance().getContext() instanceof Application)) {
            ELog.e(TAG, "mApplicationContext is empty");
            return;
        }
        // The thread is never joined, so callers cannot tell when unpacking has finished.
        new Thread() {
            @Override
            public void run() {
                ELog.i(TAG, "[run]  [start]");
                long startTime = System.currentTimeMillis();
                try {
                    String cacheRoot = DpConfig.getInstance().cacheRoot;
                    if (TextUtils.isEmpty(cacheRoot)) {
                        ELog.e(TAG, "DP_CACHE_ROOT is empty");
                        return;
                    }
                    File rootDir = new File(cacheRoot);
                    if (!rootDir.exists()) { // 若目录不存在
                        if (!rootDir.mkdirs()) {
                            ELog.e(TAG, "root path created failed");
                            return;
                        }
                    }
                    File file = new File(cacheRoot + File.separator + DpConstants.downloadZipPath);
                    // The old dp directory is deleted first so stale files do not mix with the new
                    // ones. The zip is deleted after unzipping so the next init does not unpack it
                    // again.
                    if (file.exists()) {
                        ELog.i(TAG, "run zip:" + file.getAbsolutePath());
                        String dpDir = cacheRoot + File.separator + DpConstants.dpDirName;
                        FileUtil.delete(new File(dpDir));
                        FileUtil.unzip(file.getAbsolutePath(), dpDir);
                        FileUtil.delete(file);
                    }
                } catch (Exception e) {
                    ELog.e(TAG, "init exception:" + e.getMessage());
                    e.printStackTrace();
                }
                ELog.i(TAG, "[run]  [end] init cost:" + (System.currentTimeMillis() - startTime));

            }

        }.start();
    }
}
