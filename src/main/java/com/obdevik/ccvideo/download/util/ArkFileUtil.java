package com.obdevik.ccvideo.download.util;

import android.content.Context;

import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper;
import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.utils.ArkSDCardUtils;

import java.io.File;

/**
 * Where the downloader keeps its files. pathType "1" is the app's folder in the phone's storage,
 * "2" the app's folder on the removable SD card (when one is mounted).
 */
public class ArkFileUtil {

    private static File getRootDir(String pathType) {
        Context context = BaseApplication.getAppContext();
        File root = null;
        if (ArkVideoDownloadHelper.DOWNLOAD_PATH_EXPAND.equals(pathType)) {
            String sdPath = ArkSDCardUtils.getExternalMoveSDCardPath();
            if (sdPath != null) {
                root = new File(sdPath);
            }
        }
        if (root == null) {
            root = getDownloadDirectory(context);
        }
        return new File(root, "ark_download");
    }

    /** The app's external files directory, or its internal one when there is no external storage. */
    public static File getDownloadDirectory(Context context) {
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    private static File getDir(String pathType, String name) {
        File dir = new File(getRootDir(pathType), name);
        dir.mkdirs();
        return dir;
    }

    /** The file a recorded (CC) video is downloaded to. */
    public static File getVideoDownloadFilePath(String pathType, String vid) {
        return new File(getDir(pathType, "video"), vid + ".mp4");
    }

    /** The folder a replay package is unpacked into; the package itself lies beside it as .ccr. */
    public static File getPlaybackDownloadFilePath(String pathType, String vid) {
        return new File(getDir(pathType, "playback"), vid);
    }

    /** Subtitle folder in the phone's storage, ending with a separator. */
    public static String getSubtitleDownloadPath() {
        return new File(getRootDir(ArkVideoDownloadHelper.DOWNLOAD_PATH_NOEXPAND), "subtitle").getPath() + File.separator;
    }

    public static void createSubtitleDownloadPath() {
        new File(getSubtitleDownloadPath()).mkdirs();
    }

    public static void deleteDownloadedFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void deleteDownloadedFile(String path) {
        deleteDownloadedFile(new File(path));
    }

    /** Deletes a file or a folder with everything in it. */
    public static void delFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFile(child);
            }
        }
        file.delete();
    }
}
