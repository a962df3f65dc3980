/*
 * Downloads a playback recording as a package and unpacks it. If the info has no offline package
 * address, a signed record search runs asynchronously, stores the returned address and then starts
 * the download; otherwise the download starts at once. startDownload builds an HdDownLoadUtils
 * downloader that writes a ".ccr" file, or resumes one already attached to the info. When the
 * downloader reports FINISH, startUnzip extracts the file, points the stored record at the
 * extracted directory and marks it finished through ArkVideoDownloadDao. The listener field, set
 * in initArkDownload, is read by every later callback, and each ending path posts an
 * ArkDownloadRefresh.
 */
package com.obdevik.ccvideo.download.video.handle

import android.text.TextUtils
import android.util.Log

import com.bokecc.download.HdDownloadListener
import com.bokecc.download.HdHuodeException
import com.bokecc.okhttp.Call
import com.bokecc.okhttp.Callback
import com.bokecc.okhttp.OkHttpClient
import com.bokecc.okhttp.Request
import com.bokecc.okhttp.Response
import com.obdevik.ccvideo.download.bean.ArkDownloadRefresh
import com.obdevik.download.utils.CatalogFileUtil
import com.obdevik.download.utils.HdDownLoadUtils
import com.obdevik.download.utils.UnZiper
import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.common.utils.ArkSDCardUtils
import com.obdevik.ccvideo.download.util.ArkSPUtils
import com.obdevik.download.utils.SignUtils
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo
import com.obdevik.ccvideo.utils.HuodeExceptionUtil
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.Configs

import java.io.File
import java.io.IOException
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 回放下载时，走地址接口，拿到下载地址后开始下载
 */
public class ArkCCPlayBackVideoDownload : IArkDownload {

    /**
     * Used only as the log tag for messages from this class.
     */
    var TAG = "ArkCCPlayBackVideoDownload"


    /**
     * Replaced on each initArkDownload call and read later from the HTTP, downloader and unzip
     * callbacks; while it is null, those reports are skipped.
     */
    var listener: IArkDownloadStateListener? = null
    override fun initArkDownload(
        videoDownloadInfo: ArkVideoDownloadInfo, listener: IArkDownloadStateListener
    ) {
        this.listener = listener
        // TextUtils.isEmpty treats both null and "" as missing, so either one triggers the address
        // query first.
        if (TextUtils.isEmpty(videoDownloadInfo.offlinePackageUrl)) {
            queryOfflinePackageUrl(videoDownloadInfo)
        } else {
            startDownload(videoDownloadInfo)
        }
    }


    /**
     * 获取offlinePackageUrl
     */
    private fun queryOfflinePackageUrl(videoDownloadInfo: ArkVideoDownloadInfo) {

        // The current time and the salt are signed together with the parameters, so every query
        // gets a fresh signed string.
        val time = System.currentTimeMillis()
        val params: MutableMap<String, String> = HashMap()
        params["userid"] = Configs.USERID_LIVE_ARK
        params["recordid"] = videoDownloadInfo.videoId
        val hash = SignUtils.createHashedQueryString(params, time, Configs.SALT)
        val url =
            "https://api.csslcloud.net/api/v2/record/search?" + hash
        // A new client is built for every query and is not shared with the downloader.
        val okHttpClient = OkHttpClient()
        val request: Request = Request.Builder().get().url(url).build()
        val newCall: Call = okHttpClient.newCall(request)
        // enqueue returns at once, and the callbacks run off the caller's thread, so startDownload
        // may run on the HTTP callback thread.
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                reportAddressError(videoDownloadInfo)
            }

            override fun onResponse(call: Call, response: Response) {

                // The body can be read only once; a null body reaches JSONObject as null.
                val string = response.body()?.string()
                try {
                    val jsonObject = JSONObject(string)
                    // Only a result of "OK" goes on; any other value is handled like a network
                    // failure, and missing keys throw a JSONException that is caught below.
                    if (jsonObject.getString("result") == "OK") {
                        val record = jsonObject.getJSONObject("record")
                        val offlinePackageUrl = record.getString("offlinePackageUrl")

                        // If the address is present but empty, the stored tip is set and the id is
                        // reported as done without any download and without
                        // arkHandleExceptionMessage.
                        if (!TextUtils.isEmpty(offlinePackageUrl)) {
                            // Storing the address on the info means a later initArkDownload with
                            // this same info skips the query.
                            videoDownloadInfo.offlinePackageUrl = offlinePackageUrl
                            startDownload(videoDownloadInfo)
                        } else {

                            // The tip is written on the record the DAO holds for this id, not on
                            // the passed info, so refresh subscribers read it from there.
                            val info =
                                ArkVideoDownloadDao.getVideoDownloadingByKey(videoDownloadInfo.id)
                            info.errorTip = "暂无下载地址，请稍后再试"

                            EventBus.getDefault().post(ArkDownloadRefresh())
                            listener?.arkDownLoadSuccess(videoDownloadInfo.id)
                        }

                    } else {

                        reportAddressError(videoDownloadInfo)
                    }

                } catch (e: JSONException) {
                    // A parse failure takes the same path as a failed request.
                    e.printStackTrace()
                    reportAddressError(videoDownloadInfo)
                }
            }
        })

    }

    /**
     * The download address could not be had: the tip is stored and shown, a refresh is posted and
     * this id is still reported through arkDownLoadSuccess.
     */
    private fun reportAddressError(videoDownloadInfo: ArkVideoDownloadInfo) {
        val info = ArkVideoDownloadDao.getVideoDownloadingByKey(videoDownloadInfo.id)
        info.errorTip = "请求下载地址错误，请稍后再试"
        EventBus.getDefault().post(ArkDownloadRefresh())
        listener?.arkHandleExceptionMessage(info.errorTip, videoDownloadInfo.id)
        listener?.arkDownLoadSuccess(videoDownloadInfo.id)
    }

    private fun startDownload(
        videoDownloadInfo: ArkVideoDownloadInfo
    ) {
        // A null downloader means this info has never started; otherwise the existing downloader
        // is reused so the partial file is kept.
        if (videoDownloadInfo.hdDownloader == null) {
            val vid = videoDownloadInfo.videoId
            val coursePath: String
            //有sd卡,并且设置了移动到sd卡下载(为了卸载后，能保留下载的文件)
            val mMoveSdCache = ArkSPUtils.getBooleanValue(
                BaseApplication.getAppContext(),
                "move_sdcard_cache",
                false
            )
            val pathType: String
            // "2" is chosen only when the move-to-SD preference is on and the external path is
            // non-empty; for example, preference on but no path gives "1".
            if (mMoveSdCache) {
                if (!TextUtils.isEmpty(ArkSDCardUtils.getExternalMoveSDCardPath())) {
                    pathType = "2"

                } else {
                    pathType = "1"
                }
            } else {
                pathType = "1"
            }

            // ".ccr" is added to the path of the file ArkFileUtil returns, and startUnzip later
            // reopens this path through the DAO record.
            coursePath = ArkFileUtil.getPlaybackDownloadFilePath(pathType, vid).path + ".ccr"

            // The path has to be set before the downloader is built, because the downloader is
            // given videoDownloadInfo.path.
            videoDownloadInfo.path = coursePath
            videoDownloadInfo.pathType = pathType
            videoDownloadInfo.status = "200"

            val hdDownloader = HdDownLoadUtils(
                videoDownloadInfo.offlinePackageUrl,
                videoDownloadInfo.path
            )
            // The downloader is attached before start(), so a repeated init with this info takes
            // the resume branch instead of creating a second downloader.
            videoDownloadInfo.hdDownloader = hdDownloader
            hdDownloader.setDownloadListener(object : HdDownloadListener {
                // Captured once, so every callback reports under the id the info had when the
                // download was set up.
                var videoInfoKey = videoDownloadInfo.id
                // Holds the previous start value, so the listener gets both readings; for example,
                // calls with 300 then 500 pass (500, end, 300) on the second call.
                var preProcess: Long = 0
                override fun handleException(
                    exception: HdHuodeException,
                    status: Int,
                    url: String
                ) {
                    // Only the status code is turned into text; the exception object and the url
                    // are not used.
                    listener?.arkHandleExceptionMessage(
                        HuodeExceptionUtil.getExceptionStr(status),
                        videoInfoKey
                    )

                }

                override fun handleStatus(url: String, status: Int) {
                    when (status) {
                        HdDownLoadUtils.DOWNLOAD -> Log.e(TAG, "Downloader.DOWNLOAD===============")
                        HdDownLoadUtils.PAUSE -> Log.e(TAG, "Downloader.PAUSE===============")
                        // Extraction starts on the thread that delivers the FINISH status.
                        HdDownLoadUtils.FINISH -> {
                            Log.e(TAG, "Downloader.FINISH===============")
                            startUnzip(videoInfoKey)
                        }
                    }
                }

                override fun handleProcess(start: Long, end: Long, url: String) {

                    listener?.arkDownLoadProcess(start, end, preProcess, videoInfoKey)
                    preProcess = start
                }

                override fun handleCancel(url: String) {

                }
            })
            // The limit is set before start() so that it applies to the first transfer.
            hdDownloader.setReconnectLimit(10)
            hdDownloader.start()

        } else {
            val hdDownloader = videoDownloadInfo.hdDownloader

            // Only a paused downloader is resumed; in any other state it is left alone, but the
            // status is still set to "200".
            if (hdDownloader.status == HdDownLoadUtils.PAUSE) {
                videoDownloadInfo.hdDownloader.resume()
            }

            videoDownloadInfo.status = "200"

        }
    }

    private fun startUnzip(videoInfoKey: String) {
        val downLoadBean = ArkVideoDownloadDao.getVideoDownloadingByKey(videoInfoKey)
        // The record's status is changed before extraction begins, while the unzip runs.
        downLoadBean.status = "603"
        // The path comes from the stored record, which startDownload set to the ".ccr" file.
        val ccrFile = File(downLoadBean.path)
        val unZipTask = UnZiper(object : UnZiper.UnZipListener {
            override fun onUnZipFinish() {
                Log.e(TAG, "onUnZipFinish==解压完成===============")
                val info = ArkVideoDownloadDao.getVideoDownloadingByKey(videoInfoKey)
                // The finished record points to the extracted directory rather than the ".ccr"
                // file, and this path is saved by downloadFinished.
                info.path = CatalogFileUtil.getUnzipDir(ccrFile).path
                ArkVideoDownloadDao.downloadFinished(videoInfoKey, info)
                // Success is reported only after the DAO has marked the record finished.
                listener?.arkDownLoadSuccess(videoInfoKey)
                val downloadRefresh = ArkDownloadRefresh()
                // Unlike the error paths, this refresh carries the course id, the video id and the
                // record.
                downloadRefresh.setCourseId(downLoadBean.courseId)
                downloadRefresh.setVideoId(downLoadBean.videoId)
                downloadRefresh.setDownloadInfo(downLoadBean)
                EventBus.getDefault().post(downloadRefresh)
            }

            override fun onError(errorCode: Int, message: String) {
                Log.e(TAG, "onUnZipFinish==解压失败===============")
                val info = ArkVideoDownloadDao.getVideoDownloadingByKey(videoInfoKey)
                // On failure the path stays the ".ccr" file, and the id is still reported through
                // arkDownLoadSuccess so that the caller can move on.
                info.errorTip = "解压失败"
                EventBus.getDefault().post(ArkDownloadRefresh())
                listener?.arkDownLoadSuccess(videoInfoKey)
            }
        }, ccrFile, CatalogFileUtil.getUnzipDir(ccrFile))
        // Starts extraction from the ".ccr" file into the directory that CatalogFileUtil derives
        // from it; the result arrives through the listener above.
        unZipTask.unZipFile()

    }
}
