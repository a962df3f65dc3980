/*
 * The single start call that both download handlers implement, reporting through the listener.
 */
package com.obdevik.ccvideo.download.video.handle

import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo

public interface IArkDownload {

    fun initArkDownload(
        videoDownloadInfo: ArkVideoDownloadInfo,
        listener: IArkDownloadStateListener
    )
}
