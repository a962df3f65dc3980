// Stand-in for the polyv SDK's video downloader (com.easefun.polyvsdk.PolyvDownloader). Fetching a
// polyv video is the SDK's job on a device, so a started download ends at once in a failure reported
// to the progress listener (no file is written).
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

public class PolyvDownloader {
    private final String vid;
    private final int bitrate;
    private IPolyvDownloaderProgressListener progressListener;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    /** Pauses the download; nothing runs here, so there is nothing to stop. */
    public void stop() {
    }

    public void start() {
        if (progressListener != null) {
            progressListener.onDownloadFail(new PolyvDownloaderErrorReason("video download needs the polyv SDK"));
        }
    }
}
