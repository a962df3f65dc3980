/*
 * Common contract for handlers that start one queue entry's download and report its state.
 */
package com.obdevik.download.handle

import com.obdevik.download.DownloadQueueData
import com.obdevik.download.service.IDownloadStateListener

interface IDownload {
      fun initArkDownload(
        downloadQueueData: DownloadQueueData,
        listener: IDownloadStateListener
    )
}
