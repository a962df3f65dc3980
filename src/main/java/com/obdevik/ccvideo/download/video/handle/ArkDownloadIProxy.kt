/*
 * Wraps another IArkDownload given at construction and forwards initArkDownload to it unchanged.
 */
package com.obdevik.ccvideo.download.video.handle

import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo

class ArkDownloadIProxy(iProxy: IArkDownload) :
    IArkDownload {

    private var mIArkDownload: IArkDownload? = null

    init {
        mIArkDownload = iProxy
    }

    override fun initArkDownload(
        videoDownloadInfo: ArkVideoDownloadInfo, listener: IArkDownloadStateListener
    ) {
        mIArkDownload?.initArkDownload(videoDownloadInfo, listener)
    }
}
