/*
 * Adapts HdDownloadListener callbacks for one queue entry to the CCPlayBackVideoDownload that
 * created it. Progress and exception messages go to that object's listener under the entry id, and
 * a FINISH status starts the unzip step.
 */
package com.obdevik.download.handle

import android.util.Log

import com.bokecc.download.HdDownloadListener
import com.bokecc.download.HdHuodeException
import com.obdevik.download.DownloadQueueData
import com.obdevik.download.utils.HdDownLoadUtils
import com.obdevik.ccvideo.utils.HuodeExceptionUtil

class DownloadProgressListener(videoInfo: DownloadQueueData, private val download: CCPlayBackVideoDownload ): HdDownloadListener {
    /**
     * Copied once at construction so every callback reports under the same key.
     */
    var videoInfoKey: String = videoInfo.id
    override fun handleProcess(start: Long, end: Long, url: String) {
        //进度
        download.listener?.arkDownLoadProcess(start, end, videoInfoKey)
    }

    override fun handleException(exception: HdHuodeException, status: Int, url: String) {
        //下载异常
        val errorStr: String = HuodeExceptionUtil.getExceptionStr(status)
        download.listener?.arkHandleExceptionMessage(errorStr, videoInfoKey)
    }

    override fun handleStatus(url: String, status: Int) {
        when (status) {
            // DOWNLOAD and PAUSE only log; any other status value falls through without action.
            HdDownLoadUtils.DOWNLOAD -> {
                //下载中
                Log.e(download.TAG, "Downloader.DOWNLOAD===============")
            }

            HdDownLoadUtils.PAUSE -> {
                //暂停
                Log.e(download.TAG, "Downloader.PAUSE===============")
            }

            HdDownLoadUtils.FINISH -> {
                //完成
                Log.e(download.TAG, "Downloader.FINISH===============")
                // The only route into startUnzip; it runs on whichever thread delivers this
                // status.
                download.startUnzip(videoInfoKey)
            }
        }
    }

    /**
     * Cancellation is ignored: no listener call and no status change.
     */
    override fun handleCancel(url: String) {}
}
