/*
 * Holds the CC download list in a static in-memory list and mirrors it as a JSON array in private
 * shared preferences. init loads the saved array once and returns at once on later calls; until it
 * has run, saveDownloadData writes nothing. Every method is synchronized on the class, and each
 * one that changes the list saves the whole list again.
 */
package com.talrivel.qh.ccvideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrivel.qh.ccvideo.downloadutil.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The CC download list, saved as JSON in the "cc_download" preferences (init before use).
 */
public class DataSet {
    private static final String PREFS = "cc_download";
    private static final String KEY_DOWNLOAD = "download";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs;
    private static List<DownloadInfo> downloadInfos = new ArrayList<>();

    public static synchronized void init(Context context) {
        if (prefs != null) {
            return;
        }
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key reads as "[]", so a first run starts with an empty list.
        List<DownloadInfo> saved = GSON.fromJson(prefs.getString(KEY_DOWNLOAD, "[]"),
                new TypeToken<List<DownloadInfo>>() {
                }.getType());
        // A null result from Gson also falls back to an empty list, so later loops never meet a
        // null list.
        downloadInfos = saved != null ? saved : new ArrayList<DownloadInfo>();
    }

    public static synchronized List<DownloadInfo> getDownloadInfos() {
        // Callers get a copy of the list and can iterate it without the lock, but the DownloadInfo
        // objects in it are the same ones held here.
        return new ArrayList<>(downloadInfos);
    }

    public static synchronized boolean hasDownloadInfo(String title) {
        for (DownloadInfo info : downloadInfos) {
            if (info.getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void addDownloadInfo(DownloadInfo info) {
        downloadInfos.add(info);
        saveDownloadData();
    }

    public static synchronized void removeDownloadInfo(String title) {
        for (int i = 0; i < downloadInfos.size(); i++) {
            if (downloadInfos.get(i).getTitle().equals(title)) {
                // Only the first entry with a matching title is removed, and the list is saved
                // even when no title matched.
                downloadInfos.remove(i);
                break;
            }
        }
        saveDownloadData();
    }

    public static synchronized void saveDownloadData() {
        if (prefs != null) {
            // apply() queues the write and does not wait for the disk.
            prefs.edit().putString(KEY_DOWNLOAD, GSON.toJson(downloadInfos)).apply();
        }
    }
}
