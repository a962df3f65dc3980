package com.talrivel.qh.ccvideo.downloadutil;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talrivel.qh.ccvideo.utils.ConfigUtil;

/**
 * Runs the CC download list while started: each start starts the waiting entries, up to
 * ConfigUtil.DOWNLOADING_MAX at a time.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadController.startWaiting(ConfigUtil.DOWNLOADING_MAX);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
