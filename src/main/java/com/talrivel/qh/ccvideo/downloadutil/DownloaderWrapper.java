/*
 * Pairs one download list entry with a CC SDK Downloader and keeps the two in step. The
 * constructor builds the target file from the external storage root, ConfigUtil.DOWNLOAD_DIR and
 * the entry's title, then passes the downloader the video id, the account keys and the definition.
 * Every status change goes through setStatus, whether it comes from start, pause or the listener;
 * setStatus writes the entry, saves the whole list through DataSet and calls
 * DownloadController.notifyUpdate. Progress reports skip the save and only notify.
 */
package com.talrivel.qh.ccvideo.downloadutil;

import android.os.Environment;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.talrivel.qh.ccvideo.utils.ConfigUtil;
import com.talrivel.qh.ccvideo.utils.DataSet;

import java.io.File;

/**
 * A download list entry with the CC Downloader that fetches it into
 * "&lt;external storage&gt;/IQHCCDownLoad/&lt;title&gt;.pcm"; the downloader's reports update the
 * entry, its saved copy and the list's observers.
 */
public class DownloaderWrapper {
    private final DownloadInfo downloadInfo;
    private final Downloader downloader;

    public DownloaderWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // The file name comes from the title alone, so two entries with equal titles map to the
        // same path.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + ConfigUtil.DOWNLOAD_DIR,
                downloadInfo.getTitle() + ".pcm");
        downloader = new Downloader(file, downloadInfo.getVideoId(), ConfigUtil.USERID, ConfigUtil.API_KEY, null);
        downloader.setDownloadDefinition(downloadInfo.getDefinition());
        downloader.setDownloadListener(new DownloadListener() {
            @Override
            public void handleStatus(String videoId, int status) {
                // The SDK's status codes are stored as they arrive, so the entry's status always
                // holds Downloader constants.
                setStatus(status);
            }

            @Override
            public void handleProcess(long start, long end, String videoId) {
                // Progress is kept in memory and announced but not saved here; it reaches
                // preferences only when a later status change saves the list.
                DownloaderWrapper.this.downloadInfo.setProgress(start, end);
                DownloadController.notifyUpdate();
            }

            @Override
            public void handleException(HuodeException exception, int status) {
                // Any SDK error turns the entry into PAUSE and saves that, so it can be started
                // again rather than staying in DOWNLOAD.
                setStatus(Downloader.PAUSE);
            }

            @Override
            public void handleCancel(String videoId) {
            }

            @Override
            public void getFormat(String videoId) {
            }
        });
    }

    private void setStatus(int status) {
        downloadInfo.setStatus(status);
        DataSet.saveDownloadData();
        DownloadController.notifyUpdate();
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return downloadInfo.getStatus();
    }

    public void start() {
        // The entry is marked DOWNLOAD and saved before the downloader starts, so observers see
        // the change before the SDK's first report.
        setStatus(Downloader.DOWNLOAD);
        downloader.start();
    }

    public void pause() {
        // The downloader stops first; only then is the entry marked PAUSE and saved.
        downloader.pause();
        setStatus(Downloader.PAUSE);
    }

    public void cancel() {
        // Only the downloader is cancelled; the entry's status and the saved list are left as they
        // are.
        downloader.cancel();
    }
}
