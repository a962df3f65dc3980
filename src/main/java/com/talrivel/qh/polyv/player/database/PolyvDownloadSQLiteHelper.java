/*
 * Keeps the polyv download list in SQLite and gives it back as PolyvDownloadInfo beans. One shared
 * helper, built on the application context, serves every caller. Rows are found by the pair of vid
 * and bitrate, so one video can be listed once per bitrate. A row is added with its fixed details,
 * update then rewrites its progress columns as bytes arrive, and getAll rebuilds the beans with
 * that progress.
 */
package com.talrivel.qh.polyv.player.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrivel.qh.polyv.player.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The polyv download list, one row per video and bitrate, in the "polyv_download.db" database.
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String TABLE = "downloadlist";
    private static PolyvDownloadSQLiteHelper instance;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, "polyv_download.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling first at once can't build two helpers; wrapping the
     * application context keeps the singleton from holding on to an activity.
     */
    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key makes a second row with the same vid and bitrate a constraint
        // violation; percent and total start at 0 because insert never writes them.
        db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT, duration TEXT, filesize INTEGER, bitrate INTEGER,"
                + " title TEXT, percent INTEGER DEFAULT 0, total INTEGER DEFAULT 0, PRIMARY KEY (vid, bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("title", info.getTitle());
        // SQLiteDatabase.insert reports a failed insert, such as a duplicate key, by returning -1
        // rather than throwing; the result isn't checked here, so the row already stored stays as
        // it was.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        // Matches on the same key the table uses; bitrate is passed as text, and SQLite compares
        // it with the INTEGER column through column affinity.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"vid"}, "vid = ? AND bitrate = ?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public void update(PolyvDownloadInfo info, long percent, long total) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, "vid = ? AND bitrate = ?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
        // The bean gets the new progress even when no row matched, so it can show progress that
        // was never stored.
        info.setPercent(percent);
        info.setTotal(total);
    }

    public void delete(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE, "vid = ? AND bitrate = ?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    public List<PolyvDownloadInfo> getAll() {
        List<PolyvDownloadInfo> list = new ArrayList<>();
        // No ordering is requested, so rows come back in whatever order SQLite reads them.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(
                        cursor.getString(cursor.getColumnIndexOrThrow("vid")),
                        cursor.getString(cursor.getColumnIndexOrThrow("duration")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("filesize")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("bitrate")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")));
                // Progress is set after construction because the constructor takes only the fixed
                // details.
                info.setPercent(cursor.getLong(cursor.getColumnIndexOrThrow("percent")));
                info.setTotal(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
                list.add(info);
            }
        }
        return list;
    }
}
