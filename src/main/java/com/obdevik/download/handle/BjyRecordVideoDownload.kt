/*
 * Starts downloads of recorded videos through the Baijiayun download SDK and reports progress,
 * completion and errors to an IDownloadStateListener. initArkDownload sets the folder and
 * preferred definitions on the shared DownloadManager, creates a task asynchronously through
 * RxJava, stores it on the queue item, starts it and attaches a listener. When the task fails with
 * a code treated as an expired token, getNewToken fetches a new token, writes it onto the queue
 * item and calls initArkDownload again. The two paths share freshTokenIds: an id is added after a
 * refresh and removed on progress or on the next error, so a token that fails before any progress
 * is not refreshed again.
 */
package com.obdevik.download.handle

import android.text.TextUtils
import android.util.Log
import com.baijiayun.download.DownloadListener
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadTask
import com.baijiayun.constant.VideoDefinition
import com.baijiayun.network.HttpException
import com.obdevik.catalog.api.CatalogApiManager
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.DownloadQueueData
import com.obdevik.download.service.IDownloadStateListener
import com.obdevik.download.utils.BiyErrorMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 录播视频下载
 */

class BjyRecordVideoDownload : IDownload {

    /**
     * Holds only the latest subscription, since each call to initArkDownload, including the one
     * made after a token refresh, overwrites it.
     */
    private var videoDownloadDisposable:Disposable?=null
    /**
     * Ids whose token has been refreshed and not yet confirmed by download progress.
     */
    private val freshTokenIds = mutableSetOf<String>()
    /**
     * Passed to the SDK in this order, so 720P is preferred first, then SHD, then HD.
     */
    private val definitionList= mutableListOf(VideoDefinition._720P, VideoDefinition.SHD, VideoDefinition.HD)

    override fun initArkDownload(videoDownloadInfo: DownloadQueueData, listener:IDownloadStateListener) {
        // An item with an empty id is dropped without any listener callback.
        if(TextUtils.isEmpty(videoDownloadInfo.id))return
        val courseInfoNodeResource = videoDownloadInfo.courseInfoNodeResource
        // The target folder comes from CatalogDownloadManager; a null vid is passed as an empty
        // string here and parsed as 0 for the numeric id below.
        val downLoadPath = CatalogDownloadManager.downloadStart(courseInfoNodeResource,courseInfoNodeResource.vid?:"")
        //拿到下载器实例
        val downloader = DownloadManager.getInstance(BaseApplication.appContext);
        //设置资源存储文件夹
        downloader.setTargetFolder(downLoadPath);
        downloader.setPreferredDefinitionList(definitionList);
        downloader.loadDownloadInfo();


        //利用rxjava来获取下载实例
        videoDownloadDisposable = downloader.newVideoDownloadTask(
                courseInfoNodeResource.vid?:"",
                courseInfoNodeResource.vid?.toLong() ?: 0,
                //百家云token
                courseInfoNodeResource.baiJiaYunInfo?.videoToken?:"",
                //额外信息
                "extraInfo")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ downloadTask ->
                    val downloadModel = downloadTask?.videoDownloadInfo
                    Log.e(TAG, "Downloader.hashCode===============" + (downloadTask?.hashCode() ?: 0))
                    Log.e(TAG, "Downloader.videoName===============" + downloadModel?.videoName)
                    Log.e(TAG, "Downloader.taskStatus===============" + downloadTask?.taskStatus)
                    // Keeps the task on the queue item so it can be reached outside this
                    // subscription.
                    videoDownloadInfo.downloadTask = downloadTask
                    //下载开始
                    downloadTask?.start()
                    //设置监听
                    downloadTask?.setDownloadListener(object : DownloadListener {
                        // The queue item's id at the time the listener is created, used as the key
                        // in every callback and in freshTokenIds.
                        var videoInfoKey: String = videoDownloadInfo.id
                        override fun onProgress(downloader: DownloadTask) {
                            Log.e(TAG, "Downloader.onProgress===============" + downloader.getDownloadedLength() + "/" + downloader.getTotalLength())
                            // Progress shows the current token works, so clearing the mark lets a
                            // later expiry trigger another refresh.
                            freshTokenIds.remove(videoInfoKey)
                            listener.arkDownLoadProcess(downloader.getDownloadedLength(),downloader.totalLength,videoInfoKey)
                        }

                        override fun onError(downloader: DownloadTask?, e: HttpException?) {
                            Log.e(TAG, "Downloader.onError===============" + e?.code + ':' + e?.message)
                            // Codes 403 and 5101 to 5103 are treated as an expired token: a new
                            // token is fetched and the whole setup runs again, unless the token in
                            // use was just fetched and made no progress. Any other code is
                            // mapped to a message for the listener.
                            val freshToken = freshTokenIds.remove(videoInfoKey)
                            // Example: code 5102 with no mark calls getNewToken; if the refreshed
                            // task then fails with 403 before any progress, the mark is present,
                            // so the code goes to the error message path instead of looping.
                            if((e?.code == 403||e?.code in 5101..5103) && !freshToken){// token过期
                                //获取真实token
                                getNewToken(videoDownloadInfo, listener)
                            }else{
                                val message = BiyErrorMessage.getErrorMessage(e!!.code)
                                // The message is reported under the same key used for progress, so
                                // the listener can match it to the item.
                                listener.arkHandleExceptionMessage(message,videoInfoKey)
                            }
                        }

                        override fun onPaused(task: DownloadTask) {
                            Log.e(TAG, "Downloader.onPaused===============")
                        }

                        override fun onStarted(basicTask: DownloadTask) {
                            Log.e(TAG, "Downloader.onStarted===============")
                        }

                        override fun onFinish(downloader: DownloadTask) {
                            Log.e(TAG, "Downloader.FINISH===============")
                            // The catalog is updated as finished before the listener is told of
                            // success.
                            CatalogDownloadManager.downloadFinished(videoInfoKey)
                            listener.arkDownLoadSuccess(videoInfoKey)
                        }

                        override fun onDeleted(task: DownloadTask) {
                            Log.e(TAG, "Downloader.onDeleted===============")
                        }
                    })
                }) {
                    // Failures in creating the task are logged and passed to the listener.
                    throwable -> Log.i(TAG, throwable.message.toString())
                    // Reported under the queue item's id, the same key the task listener uses.
                    listener.arkHandleExceptionMessage(throwable.message.toString(), videoDownloadInfo.id)
                }
    }

    /**
     * 获取百家云token
     */
    fun getNewToken(videoDownloadInfo: DownloadQueueData, listener:IDownloadStateListener) {
        // The first lambda handles a failed request, the second makes the token request and the
        // third handles its result.
        CoroutineLaunchers.launchUIWithResult(
                { _, _ ->
                    //获取token 失败
                    listener.arkHandleExceptionMessage("获取百家云token失败",videoDownloadInfo.id)
                },
                {
                    CatalogApiManager.api.getBjyToken(videoDownloadInfo.courseInfoNodeResource.vid ?: "",
                            courseId = videoDownloadInfo.courseInfoNodeResource.resourceId,
                            userProductId = videoDownloadInfo.userProductId,0)
                },
                {
                        it->
                    val tokenDetail = it?.data
                    // A response without data is reported with the same message as a failed
                    // request.
                    if (tokenDetail != null) {
                        //设置
                        var baiJiaYunInfo = videoDownloadInfo.courseInfoNodeResource.baiJiaYunInfo
                        // The token is written into the existing info object, which is then
                        // assigned back to the resource.
                        baiJiaYunInfo.videoToken = tokenDetail.token
                        videoDownloadInfo.courseInfoNodeResource.baiJiaYunInfo = baiJiaYunInfo
                        // Re-runs the full setup with the refreshed token, creating a new task and
                        // a new subscription. The error handler allows this once until progress is made.
                        freshTokenIds.add(videoDownloadInfo.id)
                        // The retry reads the new token from the resource, because initArkDownload
                        // takes it from baiJiaYunInfo.videoToken.
                        initArkDownload(videoDownloadInfo,listener)
                    }else{
                        listener.arkHandleExceptionMessage("获取百家云token失败",videoDownloadInfo.id)
                    }
                })
    }


    companion object{
        /**
         * Prefix for every log line written by this class.
         */
        var TAG = "ArkBjyRecordVideoDownload"
    }

}
