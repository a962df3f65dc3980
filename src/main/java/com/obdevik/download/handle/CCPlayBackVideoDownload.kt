/*
 * Downloads the CC live replay offline package for one queue entry and unpacks it. If the entry
 * has no package URL, initArkDownload first asks the record search API, and
 * OfflinePackageUrlCallback stores the URL and calls back into startDownload. startDownload
 * creates one HdDownLoadUtils per entry and keeps it on the entry, so a later call resumes a
 * paused downloader instead of starting over. DownloadProgressListener forwards progress and calls
 * startUnzip on FINISH, which reports the outcome through the listener. The helper callbacks read
 * the listener field, so initArkDownload must run before they can report anything.
 */
package com.obdevik.download.handle

import android.text.TextUtils
import android.util.Log

import com.bokecc.okhttp.OkHttpClient
import com.bokecc.okhttp.Request
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay
import com.obdevik.common.config.Configs
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.DownloadQueueData
import com.obdevik.download.DownloadRefresh
import com.obdevik.download.service.IDownloadStateListener
import com.obdevik.download.utils.CatalogFileUtil
import com.obdevik.download.utils.HdDownLoadUtils
import com.obdevik.download.utils.SignUtils
import com.obdevik.download.utils.UnZiper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import org.greenrobot.eventbus.EventBus

class CCPlayBackVideoDownload : IDownload {
    /**
     * DownloadProgressListener also uses this tag for its log lines.
     */
    var TAG = "ArkCCPlayBackVideoDownload"
    /**
     * Shared with DownloadProgressListener and OfflinePackageUrlCallback, which report through it;
     * it stays null until initArkDownload sets it.
     */
    var listener: IDownloadStateListener? = null
    override fun initArkDownload(
        downloadQueueData: DownloadQueueData,
        listener: IDownloadStateListener
    ) {
        this.listener = listener
        // A null or empty URL means the package address is unknown, so startDownload runs later
        // from the OkHttp response callback rather than here.
        if (TextUtils.isEmpty(downloadQueueData.courseInfoNodeResource.ccReplayInfo.offlinePackageUrl)) {
            queryOfflinePackageUrl(downloadQueueData)
        } else {
            startDownload(downloadQueueData)
        }
    }

    /**
     * 请求直播回放下载地址
     */
    private fun queryOfflinePackageUrl(videoDownloadInfo: DownloadQueueData) {
        // The signer gets the timestamp and salt with the parameters and returns the whole query
        // string, which is appended to the URL as is.
        val timeStamp = System.currentTimeMillis()
        val map = HashMap<String, String>().apply {
            put("userid", Configs.USERID_LIVE_ARK)
            // A missing vid sends an empty recordid, and the request is still made.
            put("recordid", videoDownloadInfo.courseInfoNodeResource.vid ?: "")
        }
        val sign = SignUtils.createHashedQueryString(map, timeStamp, Configs.SALT)
        val callback = OfflinePackageUrlCallback(videoDownloadInfo, this)
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().get()
            .url("https://api.csslcloud.net/api/v2/record/search?$sign")
            .build()
        okHttpClient.newCall(request).enqueue(callback)
    }

    fun startDownload(videoDownloadInfo: DownloadQueueData) {
        // A null downloader means this is the first start for the entry; any later call takes the
        // else branch and reuses the stored instance.
        if (videoDownloadInfo.hdDownloader == null) {
            val catalogBean = videoDownloadInfo.courseInfoNodeResource
            val roomId = catalogBean.roomId ?: ""
            val downloadPath = CatalogDownloadManager.downloadStart(catalogBean, roomId)
            val hds = HdDownLoadUtils(catalogBean.ccReplayInfo.offlinePackageUrl ?: "", downloadPath)
            getSubtitles(catalogBean.ccReplayInfo.ccId.toString())
            // Stored before start(), so a repeated startDownload call sees it and only resumes.
            videoDownloadInfo.hdDownloader = hds
            hds.setDownloadListener(DownloadProgressListener(videoDownloadInfo, this))
            hds.reconnectLimit = 10
            hds.start()
        } else {
            // 300: paused
            if (videoDownloadInfo.hdDownloader?.status == HdDownLoadUtils.PAUSE) {
                videoDownloadInfo.hdDownloader?.resume()
            }
            // The status is set to DOWNLOAD whether or not the downloader was paused.
            videoDownloadInfo.courseInfoNodeResource.downloadStatus =
                DownloadStatus.DOWNLOAD.code
        }
    }

    /**
     * Called by DownloadProgressListener once a download reports FINISH; the !! below throws if
     * the key is no longer registered.
     */
    fun startUnzip(videoInfoKey: String) {
        val videoDownloadInfo = CatalogDownloadManager.getVideoDownloadingByKey(videoInfoKey)
        val downloadPath = videoDownloadInfo!!.courseInfoNodeResource.downloadPath
        val downFile = File(downloadPath)
        val unZipListener: UnZiper.UnZipListener = object : UnZiper.UnZipListener {
            override fun onError(errorCode: Int, message: String) {
                Log.e(TAG, "onUnZipFinish==解压失败===============")
                // The entry is looked up again inside the callback and may be gone by then; if so,
                // the error tip is skipped.
                val downloadData = CatalogDownloadManager.getVideoDownloadingByKey(videoInfoKey)
                if (downloadData != null) downloadData.errorTip = "解压失败"
                EventBus.getDefault().post(DownloadRefresh())
                // A failed unzip still ends through arkDownLoadSuccess; the errorTip set above is
                // what marks the entry as failed.
                listener?.arkDownLoadSuccess(videoInfoKey)
            }

            override fun onUnZipFinish() {
                Log.e(TAG, "onUnZipFinish==解压完成===============")
                // The manager records the finish before the listener is told, so the listener sees
                // the finished state.
                CatalogDownloadManager.downloadFinished(videoInfoKey)
                listener?.arkDownLoadSuccess(videoInfoKey)
            }
        }
        // The unzip target directory is derived from the downloaded file's location.
        val parentFile = CatalogFileUtil.getUnzipDir(downFile)
        val unZiper = UnZiper(unZipListener, downFile, parentFile)
        unZiper.unZipFile()
    }

    companion object {
        /**
         * SubtitleCallback appends the replay id to this prefix to build the preferences key for
         * the stored subtitle list.
         */
        var PLAYBACK_SUBTITLE_DATA = "PLAYBACK_SUBTITLE_DATA"
        /**
         * 获取字幕列表
         */
        fun getSubtitles(replayId: String?) {
            // A null or empty id skips the request, so no SubtitleCallback ever runs.
            if (!replayId.isNullOrEmpty()) {
                DWLiveLocalReplay.getInstance().getReplaySubtitle(
                    Configs.USERID_LIVE_ARK, replayId, SubtitleCallback(replayId)
                )
            }
        }

        /**
         * Blocking GET that writes the response body to downLoadPath; SubtitleCallback calls it on
         * the IO dispatcher. Connect and read each time out after 5000 ms.
         */
        fun downLoadSubtitle(subtitleUrl: String, downLoadPath: String) {
            var connection: HttpURLConnection? = null
            try {
                val url = URL(subtitleUrl)
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 5000
                connection.readTimeout = 5000

                val outputFile = File(downLoadPath)
                val parentDir = outputFile.parentFile
                // Missing parent folders are created first so that FileOutputStream can open the
                // file.
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs() // 创建缺失的文件夹
                }
                // use closes both streams even if the copy throws, and any existing file at the
                // path is overwritten.
                connection.inputStream.use { input ->
                    FileOutputStream(outputFile).use { output ->
                        input.copyTo(output)
                    }
                }

                Log.e("CCVideoViewDemo", "下载字幕成功: ${outputFile.absolutePath}")

            } catch (e: IOException) {
                Log.e("CCVideoViewDemo", "下载字幕失败: ${e.message}")
            } finally {
                // connection is still null if the URL or openConnection failed, so there is
                // nothing to disconnect.
                connection?.disconnect()
            }
        }
    }
}
