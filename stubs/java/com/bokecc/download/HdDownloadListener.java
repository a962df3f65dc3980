// Stand-in for the CC SDK's file-download listener (com.bokecc.download.HdDownloadListener): the callbacks
// a downloader of one URL reports through (status 200 downloading, 300 paused, 400 finished).
package com.bokecc.download;

public interface HdDownloadListener {
    void handleProcess(long start, long end, String url);

    void handleException(HdHuodeException exception, int status, String url);

    void handleStatus(String url, int status);

    void handleCancel(String url);
}
