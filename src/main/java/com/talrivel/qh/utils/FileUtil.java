package com.talrivel.qh.utils;

import android.text.TextUtils;

import com.talrivel.qh.application.IxnoTixApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the app keeps its files: downloaded videos, cached JSON (course lists, catalogues, search
 * history) and images.
 */
public class FileUtil {

    private static final String JSON_DIR = "json";
    private static final String VIDEO_DIR = "video";
    private static final String IMAGE_DIR = "image";

    private FileUtil() {
    }

    /**
     * The file of a downloaded video: path type "2" is on the movable SD card (when there is one),
     * any other type in the app's own storage.
     */
    public static File getVideoDownloadFilePath(String pathType, String key) {
        File root = null;
        if ("2".equals(pathType) && !TextUtils.isEmpty(SDCardUtils.getExternalMoveSDCardPath())) {
            root = new File(SDCardUtils.getExternalMoveSDCardPath());
        }
        if (root == null) {
            root = new File(SDCardUtils.getSDCardPrivatePath());
        }
        File dir = new File(root, VIDEO_DIR);
        dir.mkdirs();
        return new File(dir, key + ".mp4");
    }

    /** The cached JSON file kept under this name. */
    public static File getHomeJsonFileUrl(String name) {
        File dir = new File(IxnoTixApplication.context.getFilesDir(), JSON_DIR);
        dir.mkdirs();
        return new File(dir, name + ".json");
    }

    /** The text of a cached file, or "" when it is absent or unreadable. */
    public static String getCourseFileToLocal(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static void deleteDownloadedFile(File file) {
        delFile(file);
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFile(child);
            }
        }
        return file.delete();
    }

    /** Drops every cached JSON file. */
    public static void removeAllJsonFiles() {
        delFile(new File(IxnoTixApplication.context.getFilesDir(), JSON_DIR));
    }

    public static String getImageCachePath() {
        File dir = new File(IxnoTixApplication.context.getCacheDir(), IMAGE_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
