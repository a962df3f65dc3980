package com.talrivel.qh.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.talrivel.qh.application.IxnoTixApplication;

import java.io.File;

/**
 * Storage: the app's private folder on the primary storage and, where the device has one, on a
 * second (movable) SD card, with the free space of each.
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /** The app's private folder on the primary storage (internal files when it is not mounted). */
    public static String getSDCardPrivatePath() {
        Context context = IxnoTixApplication.context;
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** The app's private folder on a movable SD card, or "" when the device has none. */
    public static String getExternalMoveSDCardPath() {
        File[] dirs = IxnoTixApplication.context.getExternalFilesDirs(null);
        if (dirs != null && dirs.length > 1 && dirs[1] != null) {
            return dirs[1].getAbsolutePath();
        }
        return "";
    }

    /** Free bytes on the primary storage. */
    public static long getAvailableExternalMemorySize() {
        return freeBytes(getSDCardPrivatePath());
    }

    /** Free bytes on the movable SD card (0 without one). */
    public static long getMoveSDCardExternalMemorySize() {
        String path = getExternalMoveSDCardPath();
        return path.isEmpty() ? 0 : freeBytes(path);
    }

    private static long freeBytes(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return new File(path).getUsableSpace();
        }
    }
}
