/*
 * Downloads a room's replay video through the Baijiayun download SDK after fetching a playback
 * token, and fetches a new token when the download fails with a token error. initArkDownload
 * starts with getPlayBackToken. On success, that call stores the token on the queue item, marks
 * the id as fresh and calls startBjyReplayDownload. That method builds the task on the main thread
 * and passes progress, finish and errors to the IDownloadStateListener. freshTokenIds is shared by
 * the token fetch and the task listener, so a token that fails before any progress is reported
 * instead of being fetched again in a loop.
 */
package com.obdevik.download.handle

import android.text.TextUtils
import com.baijiayun.constant.VideoDefinition
import com.baijiayun.download.DownloadListener
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadTask
import com.baijiayun.network.HttpException
import com.obdevik.catalog.api.CatalogApiManager
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.TokenDetail
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.DownloadQueueData
import com.obdevik.download.service.IDownloadStateListener
import com.obdevik.download.utils.BiyErrorMessage
import com.obdevik.network.bean.HttpResult
import com.qh.tool.log.QHLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class BjyPlayBackVideoDownload : IDownload {
    /**
     * Each call to startBjyReplayDownload replaces this subscription; the earlier value is
     * overwritten without being disposed here.
     */
    private var videoDownloadDisposable: Disposable? = null
    /**
     * Ids whose token has been refreshed and not yet confirmed by download progress.
     */
    private val freshTokenIds = mutableSetOf<String>()
    /**
     * Passed to the SDK in this order as the preferred definitions: 720P is tried first and 1080P
     * last.
     */
    private val definitionList: List<VideoDefinition> = ArrayList(
        listOf(
            VideoDefinition._720P,
            VideoDefinition.SHD,
            VideoDefinition.HD,
            VideoDefinition.SD,
            VideoDefinition._1080P
        )
    )

    override fun initArkDownload(
        videoDownloadInfo: DownloadQueueData, listener: IDownloadStateListener
    ) {
        // A fresh token is always requested before the first download, so a token already stored
        // on the item is not used to start.
        getPlayBackToken(videoDownloadInfo, listener)
    }

    fun startBjyReplayDownload(
        videoDownloadInfo: DownloadQueueData, listener: IDownloadStateListener
    ) {
        // An empty id returns without any listener callback, so the caller hears nothing for that
        // item.
        if (TextUtils.isEmpty(videoDownloadInfo.id))
            return
        val courseInfoNodeResource = videoDownloadInfo.courseInfoNodeResource
        val vid = courseInfoNodeResource.vid ?: ""
        // The folder returned here becomes the download manager's target folder for the task.
        val targetFolder = CatalogDownloadManager.downloadStart(
            courseInfoNodeResource, vid
        )

        val downloadManager = DownloadManager.getInstance(
            BaseApplication.appContext
        )
        // The target folder and definitions are set before loadDownloadInfo and before the task is
        // created.
        downloadManager.targetFolder = targetFolder
        downloadManager.setPreferredDefinitionList(definitionList)

        downloadManager.loadDownloadInfo()
        // A missing roomId becomes 0. A non-numeric roomId makes toLong throw here, before any
        // subscription is made.
        val roomId = courseInfoNodeResource.roomId ?: "0"
        val videoToken =
            courseInfoNodeResource.baiJiaYunInfo?.videoToken ?: ""
        val videoDownloadDisposableObservable = downloadManager.newPlaybackDownloadTask(
            vid, roomId.toLong(), 0L, videoToken, "extraInfo"
        ).observeOn(AndroidSchedulers.mainThread())
        videoDownloadDisposable =
            videoDownloadDisposableObservable.subscribe({ task: DownloadTask? ->
                QHLog.d(TAG, "Downloader.taskStatus===============" + task?.taskStatus)
                // The created task (possibly null) is kept on the queue item.
                videoDownloadInfo.downloadTask = task
                task?.start()
                task?.setDownloadListener(object : DownloadListener {
                    // The id is captured once, so every callback reports against the item this
                    // task was created for.
                    var videoInfoKey: String = videoDownloadInfo.id
                    override fun onProgress(task: DownloadTask) {
                        QHLog.d(
                            TAG,
                            "Downloader.onProgress===============" + task.downloadedLength + "/" + task.totalLength
                        )
                        // Any progress shows the current token works, so a later token error may
                        // trigger a new fetch.
                        freshTokenIds.remove(videoInfoKey)
                        listener.arkDownLoadProcess(
                            task.downloadedLength, task.totalLength, videoInfoKey
                        )
                    }

                    override fun onError(task: DownloadTask?, e: HttpException?) {
                        QHLog.d(
                            TAG,
                            "Downloader.onError===============" + e?.code + ":" + e?.message
                        )
                        // 403 and 5101..5103 mean the token is no longer valid: fetch a new one,
                        // unless the token in use was just fetched and made no progress
                        val freshToken = freshTokenIds.remove(videoInfoKey)
                        // For example, code 5102 with no fresh mark fetches a new token and
                        // restarts. Code 5102 right after a refresh with no progress finds
                        // freshToken true, so the error is reported instead.
                        if ((e?.code == 403 || (5101..5103).contains(e?.code)) && !freshToken) {
                            getPlayBackToken(videoDownloadInfo, listener)
                        } else {
                            val errorMessage = BiyErrorMessage.getErrorMessage(
                                e!!.code
                            )
                            listener.arkHandleExceptionMessage(
                                errorMessage, videoInfoKey
                            )
                        }
                    }

                    override fun onPaused(task: DownloadTask) {
                        QHLog.d(TAG, "Downloader.onPaused===============")
                    }

                    override fun onStarted(task: DownloadTask) {
                        QHLog.d(TAG, "Downloader.onStarted===============")
                    }

                    override fun onFinish(task: DownloadTask) {
                        QHLog.d(TAG, "Downloader.FINISH===============")
                        // The catalog record is marked finished before the listener is told of
                        // success.
                        CatalogDownloadManager.downloadFinished(videoInfoKey)
                        listener.arkDownLoadSuccess(videoInfoKey)
                    }

                    override fun onDeleted(task: DownloadTask) {
                        QHLog.d(TAG, "Downloader.onDeleted===============")
                    }
                })
            }, { throwable: Throwable ->
                QHLog.d(TAG, throwable.message.toString())
                // Failure to create the task is reported with the throwable's message.
                listener.arkHandleExceptionMessage(
                    throwable.message.toString(), videoDownloadInfo.id
                )
            })
    }

    fun getPlayBackToken(
        videoDownloadInfo: DownloadQueueData, listener: IDownloadStateListener
    ) {
        "获取百家云token失败".let {
            // The same literal message is reported whether the request fails or returns no data.
            CoroutineLaunchers.launchUIWithResult(
                errorBlock = { _, _ ->
                    listener.arkHandleExceptionMessage(
                        it, videoDownloadInfo.id
                    )
                },
                responseBlock = {
                    CatalogApiManager.api.getBjyTokenList(
                        videoDownloadInfo.userProductId,
                        videoDownloadInfo.courseInfoNodeResource.roomId ?: ""
                    )
                },
                successBlock = { bjyToken: HttpResult<TokenDetail>? ->
                    bjyToken?.data?.let {
                        with(videoDownloadInfo) {
                            courseInfoNodeResource.baiJiaYunInfo.apply {
                                // If baiJiaYunInfo is null, nothing is written, and the item keeps
                                // no token.
                                this?.videoToken = it.token
                                courseInfoNodeResource.baiJiaYunInfo = this
                            }
                        }
                        // The mark is added before the restart, so the first token error from the
                        // new task is reported rather than retried.
                        freshTokenIds.add(videoDownloadInfo.id)
                        // Restarting creates a new task with the stored token and replaces
                        // videoDownloadDisposable.
                        startBjyReplayDownload(videoDownloadInfo, listener)
                    } ?: listener.arkHandleExceptionMessage(
                        it, videoDownloadInfo.id
                    )
                },
            )
        }
    }

    companion object {
        /**
         * Log tag used by every QHLog call in this class.
         */
        var TAG: String = "ArkBjyPlayBackVideoDownload"
    }
}
