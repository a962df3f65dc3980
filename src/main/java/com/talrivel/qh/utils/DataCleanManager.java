/*
 * Wipes the app's local data. It deletes the cache, external cache, files, databases and
 * shared_prefs folders recursively through FileUtil.delFile, then deletes any extra paths the
 * caller passes.
 */
package com.talrivel.qh.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears what the app keeps on the device: caches, files, databases and preferences, and any
 * further folders given.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    public static void cleanApplicationData(Context context, String... filePaths) {
        FileUtil.delFile(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            FileUtil.delFile(context.getExternalCacheDir());
        }
        FileUtil.delFile(context.getFilesDir());
        // These two folders are reached as siblings of the files folder under the app's data
        // folder.
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir != null) {
            FileUtil.delFile(new File(dataDir, "databases"));
            FileUtil.delFile(new File(dataDir, "shared_prefs"));
        }
        // The varargs array is null when a caller passes null explicitly; null and empty entries
        // are skipped.
        if (filePaths != null) {
            for (String path : filePaths) {
                if (path != null && !path.isEmpty()) {
                    FileUtil.delFile(new File(path));
                }
            }
        }
    }
}
