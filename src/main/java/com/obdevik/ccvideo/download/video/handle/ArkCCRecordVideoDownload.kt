/*
 * Starts a recorded video download straight from its video id. It picks the storage location with
 * the same SD-card rule as playback, builds a Downloader with the account keys and a
 * "userId:courseId" extra string, and sets https, a timeout, a reconnect limit and subtitle
 * download. The download does not start right away: getDefinitionMap asks for the available
 * definitions, and that callback chooses one from bitrate and then calls start(). Progress and
 * errors go to the listener, and FINISH marks the DAO record finished, reports success and posts a
 * refresh with the ids.
 */
package com.obdevik.ccvideo.download.video.handle

import android.text.TextUtils
import android.util.Log

import com.bokecc.sdk.mobile.download.DownloadListener
import com.bokecc.sdk.mobile.download.Downloader
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener
import com.bokecc.sdk.mobile.exception.HuodeException
import com.bokecc.sdk.mobile.play.SubtitleModel
import com.obdevik.ccvideo.download.bean.ArkDownloadRefresh
import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.common.utils.ArkSDCardUtils
import com.obdevik.ccvideo.download.util.ArkSPUtils
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo
import com.obdevik.ccvideo.utils.HuodeExceptionUtil
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder

import org.greenrobot.eventbus.EventBus

/**
 * 录播下载，vid list直接开始下载
 */
public class ArkCCRecordVideoDownload : IArkDownload {
    var TAG = "ArkCCRecordVideoDownload"

    override fun initArkDownload(
        videoDownloadInfo: ArkVideoDownloadInfo, listener: IArkDownloadStateListener
    ) {
        // With an empty id, the method returns before any path, status or listener work, so
        // nothing is reported.
        if (TextUtils.isEmpty(videoDownloadInfo.id)) {
            return
        }
        val vid = videoDownloadInfo.videoId
        // Read later in the definition callback: 0 picks the lowest key, 1 the highest, and any
        // other value keeps the default.
        val definition = videoDownloadInfo.bitrate
        val coursePath: String
        //有sd卡,并且设置了移动到sd卡下载(为了卸载后，能保留下载的文件)
        val mMoveSdCache = ArkSPUtils.getBooleanValue(
            BaseApplication.getAppContext(),
            "move_sdcard_cache",
            false
        )
        val pathType: String
        if (mMoveSdCache) {
            if (!TextUtils.isEmpty(ArkSDCardUtils.getExternalMoveSDCardPath())) {
                pathType = "2"
            } else {
                pathType = "1"
            }
        } else {
            pathType = "1"
        }

        // No extension is added here, unlike the playback ".ccr" file.
        val fileVideo = ArkFileUtil.getVideoDownloadFilePath(pathType, vid)
        coursePath = fileVideo.path

        videoDownloadInfo.path = coursePath
        videoDownloadInfo.pathType = pathType
        videoDownloadInfo.status = "200"
        val userInfo = UserInfoHolder.getUserInfo()
        // Builds user id, then a colon, then course id; for example, user 15 with course "c9"
        // gives "15:c9".
        var extraInfo = userInfo.id.toString() + ""
        extraInfo = extraInfo + ":" + videoDownloadInfo.courseId
        val ccvideotask: Downloader =
            Downloader(fileVideo, videoDownloadInfo.videoId, Configs.USER_ID_ARK, Configs.API_KEY_ARK, extraInfo)
        // The task is stored on the info so that code holding the info can reach the downloader.
        videoDownloadInfo.ccvideotask = ccvideotask


        ccvideotask.setHttps(true)
        ccvideotask.setTimeOut(300000)
        ccvideotask.setReconnectLimit(10)
        //设置字幕下载
        ArkFileUtil.createSubtitleDownloadPath()
        ccvideotask.setDownloadSubtitle(ArkFileUtil.getSubtitleDownloadPath(), videoDownloadInfo.videoId, SubtitleModel.FIXED.value())


        ccvideotask.setDownloadListener(object : DownloadListener {
            // The previous currentSize is passed along with each reading, as in the playback
            // download.
            var preProcess: Long = 0
            var videoInfoKey = videoDownloadInfo.id;
            override fun handleStatus(videoId: String, status: Int) {
                when (status) {
                    Downloader.DOWNLOAD -> Log.e(TAG, "Downloader.DOWNLOAD===============")
                    Downloader.PAUSE -> Log.e(TAG, "Downloader.PAUSE===============")
                    Downloader.FINISH -> {
                        Log.e(TAG, "Downloader.FINISH===============")
                        var downLoadBean: ArkVideoDownloadInfo? = null
                        // videoInfoKey holds the id that was checked as non-empty above, so the
                        // record lookup runs here.
                        if (!TextUtils.isEmpty(videoInfoKey)) {
                            downLoadBean = ArkVideoDownloadDao.getVideoDownloadingByKey(videoInfoKey)
                            ArkVideoDownloadDao.downloadFinished(videoInfoKey, downLoadBean)
                            listener.arkDownLoadSuccess(videoInfoKey)
                        }
                        val downloadRefresh = ArkDownloadRefresh()
                        downloadRefresh.setCourseId(downLoadBean!!.courseId)
                        downloadRefresh.setVideoId(downLoadBean.videoId)
                        downloadRefresh.setDownloadInfo(downLoadBean)
                        EventBus.getDefault().post(downloadRefresh)
                    }
                }
            }

            override fun handleProcess(currentSize: Long, totalSize: Long, videoId: String) {
                listener.arkDownLoadProcess(currentSize, totalSize, preProcess, videoInfoKey)
                preProcess = currentSize
            }

            override fun handleException(exception: HuodeException, status: Int) {
                listener.arkHandleExceptionMessage(
                    HuodeExceptionUtil.getExceptionStr(status),
                    videoInfoKey
                )

            }

            override fun handleCancel(videoId: String) {
                Log.e(TAG, "handleCancel===============")
            }

            override fun getFormat(s: String) {
            }
        })

        ccvideotask.setOnProcessDefinitionListener(object : OnProcessDefinitionListener {
            override fun onProcessDefinition(hashMap: java.util.HashMap<Int, String>) {
                // -1 means no key seen yet; both values are set from the first entry.
                var min = -1
                var max = -1
                // For keys {10, 20, 30}, min ends at 10 and max at 30; an empty map leaves both at
                // -1.
                for ((key, _) in hashMap.entries) {
                    if (min == -1) {
                        min = key;
                    }
                    if (max == -1) {
                        max = key;
                    }
                    if (min > key) {
                        min = key;
                    }
                    if (max < key) {
                        max = key;
                    }
                }

                // 0 选最低清晰度，1 选最高清晰度，其余用默认
                if (definition == 0 && min != -1) {

                    ccvideotask.setDownloadDefinition(min);
                } else if (definition == 1 && max != -1) {

                    ccvideotask.setDownloadDefinition(max);
                }
                // start() runs whatever the choice, so an empty map or another bitrate value
                // downloads at the default definition.
                ccvideotask.start();
            }

            override fun onProcessException(e: HuodeException) {

                // If the definition lookup fails, the download still starts at the default
                // definition.
                ccvideotask.start();
            }
        })

        // This call drives the start: the download begins only from one of the two callbacks
        // above.
        ccvideotask.getDefinitionMap()
    }
}
