// Stand-in for the CC video SDK's download listener (com.bokecc.sdk.mobile.download.DownloadListener).
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DownloadListener {
    void handleStatus(String videoId, int status);

    void handleProcess(long start, long end, String videoId);

    void handleException(HuodeException exception, int status);

    void handleCancel(String videoId);

    void getFormat(String videoId);
}
