/*
 * Starts a video download through the bokecc SDK Downloader for one queue entry and passes its
 * progress, errors and completion to an IDownloadStateListener. The downloader is stored on the
 * queue entry and configured, and a status listener and a definition listener are attached to it.
 * Then definitionMap is read. start() is called only inside the definition listener, so nothing
 * downloads until that listener is called. On completion, CatalogDownloadManager marks the entry
 * finished before the listener hears of success.
 */
package com.obdevik.download.handle

import android.text.TextUtils
import android.util.Log
import com.bokecc.sdk.mobile.download.DownloadListener
import com.bokecc.sdk.mobile.download.Downloader
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener
import com.bokecc.sdk.mobile.exception.HuodeException
import com.bokecc.sdk.mobile.play.MediaMode
import com.bokecc.sdk.mobile.play.SubtitleModel
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.DownloadQueueData
import com.obdevik.download.service.IDownloadStateListener
import com.obdevik.ccvideo.utils.HuodeExceptionUtil
import com.obdevik.download.utils.CatalogFileUtil
import java.io.File

class CCRecordVideoDownload : IDownload {
    var TAG = "ArkCCRecordVideoDownload"
    override fun initArkDownload(
        downloadQueueData: DownloadQueueData,
        listener: IDownloadStateListener
    ) {
        val infoNodeResource = downloadQueueData.courseInfoNodeResource
        // An entry with an empty id is skipped, so no directory is prepared and the listener is
        // never called.
        if (TextUtils.isEmpty(downloadQueueData.id)) {
            return
        }
        // The vid is also the name passed to downloadStart; a null vid becomes an empty string
        // here, while the Downloader below gets the raw vid.
        val downloadDir = CatalogDownloadManager.downloadStart(
            infoNodeResource, infoNodeResource.vid ?: ""
        )
        val vid = infoNodeResource.vid
        // The last argument joins the current user's id and the entry's userProductId with a
        // colon; user 42 with product 7 gives "42:7".
        val downloader = Downloader(File(downloadDir), vid, Configs.USER_ID_ARK, Configs.API_KEY_ARK,
            "" + UserInfoHolder.getUserInfo().id+
                    ":"+ downloadQueueData.userProductId
        )
        // Kept on the queue entry so other code holding the entry can reach this downloader.
        downloadQueueData.ccvideotask = downloader
        downloader.setHttps(true)
        downloader.setTimeOut(5 * 60 * 1000)
        downloader.setReconnectLimit(10)
        downloader.downloadMode = MediaMode.VIDEOAUDIO
        // The subtitle directory is created before its path is handed to the downloader, along
        // with the fixed subtitle model.
        CatalogFileUtil.createSubtitleDownloadPath()
        downloader.setDownloadSubtitle(CatalogFileUtil.getSubtitleDownloadPath(), vid, SubtitleModel.FIXED.value())
        downloader.downloadListener = object : DownloadListener {
            // Read once from the queue entry; every callback reports under this id, not under the
            // vid the SDK passes in.
            var videoInfoKey: String = downloadQueueData.id

            override fun handleStatus(vid: String, status: Int) {
                when (status) {
                    Downloader.DOWNLOAD -> {
                        Log.e(
                            TAG, "Downloader.DOWNLOAD===============")
                    }

                    Downloader.PAUSE -> {
                        Log.e(
                            TAG, "Downloader.PAUSE===============")
                    }

                    Downloader.FINISH -> {
                        Log.e(
                            TAG, "Downloader.FINISH===============")
                        // The manager records the finish before the listener is told of success.
                        CatalogDownloadManager.downloadFinished(videoInfoKey)
                        listener.arkDownLoadSuccess(videoInfoKey)
                    }
                }
            }

            override fun handleProcess(downsize: Long, size: Long, vid: String) {
                listener.arkDownLoadProcess(downsize, size, videoInfoKey)
            }

            // Only the status code becomes a message; the exception object itself is not passed
            // on.
            override fun handleException(exception: HuodeException, status: Int) {
                listener.arkHandleExceptionMessage(HuodeExceptionUtil.getExceptionStr(status), videoInfoKey)
            }

            override fun handleCancel(arg0: String) {
                Log.e(
                    TAG, "handleCancel===============")
            }

            override fun getFormat(vid: String) {

            }
        }
        downloader.setOnProcessDefinitionListener(
            object : OnProcessDefinitionListener {
                override fun onProcessDefinition(hashMap: HashMap<Int, String>) {
                    // Keys are definition levels. An empty map gives -1 for both, and -1 is then
                    // passed as the definition. For keys {10, 20}, max is 20, so definition 20 is
                    // downloaded.
                    var min = hashMap.keys.minOrNull() ?: -1
                    var max = hashMap.keys.maxOrNull() ?: -1
                    Log.e(
                        TAG, "onProcessDefinition===============max：${max}   min${min}")
                    downloader.setDownloadDefinition(max)
                    downloader.start()
                }

                override fun onProcessException(e: HuodeException) {
                    // If fetching the definitions fails, the download still starts, without a
                    // definition being chosen here.
                    downloader.start()
                }
            })
        downloader.definitionMap

    }
}
