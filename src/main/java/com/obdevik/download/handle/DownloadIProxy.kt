/*
 * Forwards initArkDownload unchanged to the IDownload given at construction, so callers can hold
 * any handler behind one type.
 */
package com.obdevik.download.handle

import com.obdevik.download.DownloadQueueData
import com.obdevik.download.service.IDownloadStateListener

class DownloadIProxy(iProxy: IDownload) : IDownload {
    private var mDownload: IDownload? = iProxy

    override fun initArkDownload(
        queueData: DownloadQueueData,
        listener: IDownloadStateListener

    ) {
        mDownload?.initArkDownload(queueData, listener)
    }
}
