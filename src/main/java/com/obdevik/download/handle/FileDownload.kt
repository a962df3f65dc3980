/*
 * Downloads a lecture PDF through HdDownLoadUtils for one queue entry and reports progress, errors
 * and completion to the listener given to initArkDownload. On the first call for an entry, a
 * downloader is built, stored on the entry and started. Later calls reuse that stored downloader,
 * resume it only if it is paused, and mark the node as downloading. The listener is kept in one
 * field for all entries this instance handles. Each call therefore replaces the listener that the
 * callbacks of earlier downloads report to.
 */
package com.obdevik.download.handle

import android.text.TextUtils
import android.util.Log
import com.bokecc.download.HdDownloadListener
import com.bokecc.download.HdHuodeException
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.DownloadQueueData
import com.obdevik.download.service.IDownloadStateListener
import com.obdevik.ccvideo.utils.HuodeExceptionUtil
import com.obdevik.download.utils.HdDownLoadUtils

class FileDownload : IDownload {
    var listener: IDownloadStateListener? = null
    var TAG = "ArkFileDownload"

    override fun initArkDownload(
        videoDownloadInfo: DownloadQueueData,
        listener: IDownloadStateListener
    ) {
        // Must be set before startDownload, because its callbacks read this field only when they
        // fire.
        this.listener = listener
        startDownload(videoDownloadInfo)
    }

    private fun startDownload(videoDownloadInfo: DownloadQueueData) {
        // Whether a downloader is already stored decides between a fresh download and a resume.
        if (videoDownloadInfo.hdDownloader == null) {
            val nodeResource = videoDownloadInfo.courseInfoNodeResource
            // Resource "Intro" with id "12" gives "Intro-12.pdf".
            val fileName =
                nodeResource.resourceName + "-" + videoDownloadInfo.id + ".pdf"
            // Runs before the URL check, so an entry with no lectureUrl still has its directory
            // prepared before it is reported as failed.
            val downloadDir = CatalogDownloadManager.downloadStart(nodeResource, fileName)
            if (TextUtils.isEmpty(nodeResource.lectureUrl)) {
                // The user sees a toast, and the listener gets the message for status -1. No
                // downloader is stored, so a later call for this entry takes this branch again.
                ArkToastUtils.showToast("文件地址为空～")
                listener?.arkHandleExceptionMessage(
                    HuodeExceptionUtil.getExceptionStr(-1),
                    videoDownloadInfo.id
                )
                return
            }
            val downloader =
                HdDownLoadUtils(
                    nodeResource.lectureUrl ?: "",
                    downloadDir
                )
            // Stored before start so the next call for this entry goes to the resume branch.
            videoDownloadInfo.hdDownloader = downloader
            downloader.downloadListener = object : HdDownloadListener {
                // Read once, so callbacks keep reporting this entry's id even if the entry object
                // changes later.
                var videoInfoKey: String = videoDownloadInfo.id
                override fun handleProcess(downsize: Long, size: Long, url: String?) {
                    listener?.arkDownLoadProcess(downsize, size, videoInfoKey)
                }

                override fun handleException(
                    exception: HdHuodeException,
                    status: Int,
                    url: String?
                ) {
                    listener?.arkHandleExceptionMessage(
                        HuodeExceptionUtil.getExceptionStr(status),
                        videoInfoKey
                    )
                }

                override fun handleStatus(url: String?, status: Int) {
                    when (status) {
                        HdDownLoadUtils.DOWNLOAD -> {
                            Log.e(
                                TAG,
                                "Downloader.DOWNLOAD===============" + url + "===videoInfoKey:" + videoInfoKey
                            )
                            // An empty URL in the DOWNLOAD status is reported as a failure, but
                            // the download is not stopped here.
                            if (TextUtils.isEmpty(url)) {
                                listener?.arkHandleExceptionMessage(
                                    "下载失败，文件地址为空～",
                                    videoDownloadInfo.id
                                )
                            }
                        }

                        HdDownLoadUtils.FINISH -> {
                            Log.e(
                                TAG,
                                "Downloader.FINISH===============" + url + "===videoInfoKey:" + videoInfoKey
                            )
                            // The finish is recorded in the manager before the listener is told of
                            // success.
                            CatalogDownloadManager.downloadFinished(videoInfoKey)
                            listener?.arkDownLoadSuccess(videoInfoKey)
                        }
                    }
                }

                override fun handleCancel(url: String?) {

                }
            }
            // Set before start so the limit covers the first run.
            downloader.reconnectLimit = 10
            downloader.start()

        } else {
            // Any status other than paused leaves the downloader alone, yet the node is still
            // marked as downloading below.
            var downloader = videoDownloadInfo.hdDownloader
            // 300: paused
            if (null != downloader && downloader.status == HdDownLoadUtils.PAUSE) {
                videoDownloadInfo.hdDownloader?.resume()
            }
            videoDownloadInfo.courseInfoNodeResource.setDownloadStatus(DownloadStatus.DOWNLOAD.code)
        }

    }
}
