/*
 * Runs a bound and started Android service that schedules the course resource downloads held by
 * CatalogDownloadManager. It picks a downloader by resource type (recorded, live, handout) and
 * source (CC or BAIJIA). startNextTask takes the next pending item, records its key in
 * downloadingQueue, and either builds a downloader through DownloadIProxy or resumes the one
 * already attached. The shared listener feeds progress, success and failure back, and success or
 * failure frees the key and starts the next item. DownloadBinder lets clients mark, pause, pause
 * all or cancel items, and a connectivity receiver pauses everything on a switch to mobile data
 * and restarts scheduling after a connection loss.
 */
package com.obdevik.download.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils

import com.baijiayun.download.constant.TaskStatus
import com.bokecc.sdk.mobile.download.Downloader
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.common.utils.ArkSDCardUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.database.entity.catalog.ResourceSource
import com.obdevik.database.entity.catalog.ResourceType
import com.obdevik.database.entity.catalog.StorageLocation
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.DownloadRefresh
import com.obdevik.download.handle.BjyPlayBackVideoDownload
import com.obdevik.download.handle.BjyRecordVideoDownload
import com.obdevik.download.handle.CCPlayBackVideoDownload
import com.obdevik.download.handle.CCRecordVideoDownload
import com.obdevik.download.handle.DownloadIProxy
import com.obdevik.download.handle.FileDownload
import com.obdevik.download.handle.IDownload
import com.obdevik.download.utils.HdDownLoadUtils
import com.qh.tool.log.QHLog

import java.util.LinkedList

import org.greenrobot.eventbus.EventBus

class DownloadService : Service() {
    private val TAG = "DownloadService"
    private val binder = DownloadBinder()
    /**
     * Holds the ids of tasks this service started that have not yet finished, failed, paused or
     * been cancelled. Its size against MAX_TASK_NUM decides whether startNextTask may start
     * another. LinkedList.remove drops only the first occurrence of a key.
     */
    private val downloadingQueue = LinkedList<String>()
    /**
     * Any message runs startNextTask, whatever its what value; pause posts message 1 to delay the
     * next start. The Handler is built during service construction, so it uses the main thread's
     * looper.
     */
    private val handler: Handler =
        Handler(Handler.Callback {
            startNextTask()
            true
        })

    /**
     * Every downloader created in startNextTask shares this listener, which routes its callbacks
     * to this service by item key.
     */
    private val iArkDownloadStateListener: IDownloadStateListener =
        object : IDownloadStateListener {
            override fun arkDownLoadSuccess(videoInfoKey: String) {
                // The finished key must leave the queue before startNextTask runs, or the
                // full-queue check would still count it.
                deleteDownloadQueueTaskKey(videoInfoKey)
                startNextTask()
            }

            override fun arkHandleExceptionMessage(
                message: String,
                videoInfoKey: String
            ) {
                handleExceptionMessage(message, videoInfoKey)
            }

            override fun arkDownLoadProcess(
                currentSize: Long,
                totalSize: Long,
                videoInfoKey: String
            ) {
                downLoadProcess(currentSize, totalSize, videoInfoKey)
            }
        }

    override fun onCreate() {
        super.onCreate()
        // The receiver stays registered for the service's whole life, and onDestroy unregisters
        // the same instance.
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mReceiver, filter)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent starts nothing; any other start command tries to launch one more task,
        // subject to the queue limit and network check.
        if (intent == null) return Service.START_NOT_STICKY
        startNextTask()
        return Service.START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mReceiver)
    }

    /**
     * onBind returns this client interface; its methods change item state in
     * CatalogDownloadManager and in the service's queue.
     */
    inner class DownloadBinder : Binder() {

        /**
         * 下载
         */
        fun download(videoKey: String) {
            // This only marks the item DOWNLOAD and saves it; no downloader is created or resumed
            // here, and unknown keys are ignored.
            if (TextUtils.isEmpty(videoKey)) return
            val videoInfo = CatalogDownloadManager.getVideoDownloadingByKey(videoKey)
            if (videoInfo != null) {
                videoInfo.courseInfoNodeResource.setDownloadStatus(DownloadStatus.DOWNLOAD.code)
                CatalogDownloadManager.updateOneVideoInfo(videoInfo)
            }
        }

        /**
         * 暂停
         */
        fun pause(videoKey: String) {
            if (TextUtils.isEmpty(videoKey)) return
            // The key leaves the queue even when no item matches it, so its slot is free when the
            // delayed startNextTask runs.
            deleteDownloadQueueTaskKey(videoKey)
            val videoInfo = CatalogDownloadManager.getVideoDownloadingByKey(videoKey)
            if (videoInfo != null) {
                val res = videoInfo.courseInfoNodeResource
                // 状态 200: 下载中
                if (res.resourceType == ResourceType.RECORDED.code) {
                    if (res.resourceSource == null
                        || res.resourceSource != ResourceSource.CC.code
                    ) {
                        if (res.resourceSource != null
                            && res.resourceSource == ResourceSource.BAIJIA.code
                        ) {
                            videoInfo.downloadTask?.pause()
                        }
                    } else if (videoInfo.ccvideotask?.status == Downloader.DOWNLOAD) {
                        videoInfo.ccvideotask?.pause()
                    }
                } else if (res.resourceType == ResourceType.LIVE.code) {
                    if (res.resourceSource == null
                        || res.resourceSource != ResourceSource.CC.code
                    ) {
                        if (res.resourceSource != null
                            && res.resourceSource == ResourceSource.BAIJIA.code
                        ) {
                            videoInfo.downloadTask?.pause()
                        }
                    } else if (videoInfo.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD) {
                        videoInfo.hdDownloader?.pause()
                    }
                } else if (res.resourceType == ResourceType.HANDOUT.code) {
                    if (videoInfo.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD) {
                        videoInfo.hdDownloader?.pause()
                    }
                }
                // The status becomes PAUSE even when no downloader was paused, for example with a
                // null source.
                videoInfo.courseInfoNodeResource.setDownloadStatus(DownloadStatus.PAUSE.code)
                //更新为暂停状态
                CatalogDownloadManager.updateOneVideoInfo(videoInfo)
                // Removing any pending message 1 before posting means several pauses within 2500
                // ms lead to one startNextTask call, 2500 ms after the last pause.
                this@DownloadService.handler.removeMessages(1)
                this@DownloadService.handler.sendEmptyMessageDelayed(1, 2500)
            }
        }

        /**
         * 暂停所有下载
         */
        fun pauseAll() {
            // Emptying the queue first frees every slot.
            clearDownloadQueue()
            val allList = CatalogDownloadManager.downloadingList
            // Every listed item becomes PAUSE whatever its prior status. The status is set before
            // the source checks, so the continue for a null or unknown source still leaves the
            // item paused. Unlike pause, nothing is saved and no delayed start is scheduled.
            for (videoInfo in allList) {
                val res = videoInfo.courseInfoNodeResource
                // 设置为暂停状态
                videoInfo.courseInfoNodeResource.setDownloadStatus(DownloadStatus.PAUSE.code)
                if (res.resourceType == ResourceType.RECORDED.code) {
                    if (res.resourceSource == null
                        || res.resourceSource != ResourceSource.CC.code
                    ) {
                        if (res.resourceSource == null
                            || res.resourceSource != ResourceSource.BAIJIA.code
                        ) continue
                        videoInfo.downloadTask?.pause()
                    } else if (videoInfo.ccvideotask?.status == Downloader.DOWNLOAD) {
                        videoInfo.ccvideotask?.pause()
                    }
                } else if (res.resourceType == ResourceType.LIVE.code) {
                    if (res.resourceSource == null
                        || res.resourceSource != ResourceSource.CC.code
                    ) {
                        if (res.resourceSource == null
                            || res.resourceSource != ResourceSource.BAIJIA.code
                        ) continue
                        videoInfo.downloadTask?.pause()
                    } else if (videoInfo.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD) {
                        videoInfo.hdDownloader?.pause()
                    }
                } else if (res.resourceType == ResourceType.HANDOUT.code) {
                    if (videoInfo.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD) {
                        videoInfo.hdDownloader?.pause()
                    }
                }
            }
        }

        /**
         * 移动网络切换的时候暂停下载
         */
        fun mobileNetPauseAll() {
            // The connectivity receiver calls this on a switch to mobile data. It does the same
            // queue clear, PAUSE marking and per-source pause as pauseAll.
            clearDownloadQueue()
            val allList = CatalogDownloadManager.downloadingList
            for (videoInfo in allList) {
                val res = videoInfo.courseInfoNodeResource
                // 设置为暂停状态
                videoInfo.courseInfoNodeResource
                    .setDownloadStatus(DownloadStatus.PAUSE.code)
                if (res.resourceType == ResourceType.RECORDED.code) {
                    if (res.resourceSource == null
                        || res.resourceSource != ResourceSource.CC.code
                    ) {
                        if (res.resourceSource == null
                            || res.resourceSource != ResourceSource.BAIJIA.code
                        ) continue
                        videoInfo.downloadTask?.pause()
                    } else if (videoInfo.ccvideotask?.status == Downloader.DOWNLOAD) {
                        videoInfo.ccvideotask?.pause()
                    }
                } else if (res.resourceType == ResourceType.LIVE.code) {
                    if (res.resourceSource == null
                        || res.resourceSource != ResourceSource.CC.code
                    ) {
                        if (res.resourceSource == null
                            || res.resourceSource != ResourceSource.BAIJIA.code
                        ) continue
                        videoInfo.downloadTask?.pause()
                    } else if (videoInfo.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD) {
                        videoInfo.hdDownloader?.pause()
                    }
                } else if (res.resourceType == ResourceType.HANDOUT.code) {
                    if (videoInfo.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD) {
                        videoInfo.hdDownloader?.pause()
                    }
                }
            }
        }

        /**
         * 暂停所有下载
         */
        fun pauseAllDowning() {
            // This differs from pauseAll in two ways. Only items in DOWNLOAD become PAUSE; other
            // statuses are kept. CC recorded, CC live and handout tasks that do not report
            // DOWNLOAD are cancelled, while BAIJIA tasks are always paused.
            clearDownloadQueue()
            val allList = CatalogDownloadManager.downloadingList
            if (allList != null) {
                for (videoInfo in allList) {
                    val res = videoInfo.courseInfoNodeResource
                    // 下载中的设置为暂停状态
                    if (videoInfo.courseInfoNodeResource.downloadStatus == DownloadStatus.DOWNLOAD.code) {
                        videoInfo.courseInfoNodeResource.setDownloadStatus(
                            DownloadStatus.PAUSE.code
                        )
                    }
                    if (res.resourceType == ResourceType.RECORDED.code) {
                        if (res.resourceSource == null
                            || res.resourceSource != ResourceSource.CC.code
                        ) {
                            if (res.resourceSource == null
                                || res.resourceSource != ResourceSource.BAIJIA.code
                            ) continue

                            videoInfo.downloadTask?.pause()
                        } else {
                            if (videoInfo.ccvideotask?.status == Downloader.DOWNLOAD) {
                                videoInfo.ccvideotask?.pause()
                            } else {
                                // Any CC recorded task not in Downloader.DOWNLOAD reaches this,
                                // including one already paused; a null task makes the call a
                                // no-op.
                                videoInfo.ccvideotask?.cancel()
                            }
                        }
                    } else if (res.resourceType == ResourceType.LIVE.code) {
                        if (res.resourceSource == null
                            || res.resourceSource != ResourceSource.CC.code
                        ) {
                            if (res.resourceSource == null
                                || res.resourceSource != ResourceSource.BAIJIA.code
                            ) continue

                            videoInfo.downloadTask?.pause()
                        } else {
                            if (videoInfo.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD) {
                                videoInfo.hdDownloader?.pause()
                            } else {
                                videoInfo.hdDownloader?.cancel()
                            }
                        }
                    } else if (res.resourceType == ResourceType.HANDOUT.code) {
                        if (videoInfo.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD) {
                            videoInfo.hdDownloader?.pause()
                        } else {
                            videoInfo.hdDownloader?.cancel()
                        }
                    }
                }
            }
        }

        /**
         * 取消下载
         */
        fun cancel(videoKeys: List<String>) {
            // Keys leave the running queue before the items are deleted from
            // CatalogDownloadManager; no downloader is paused within this method.
            deleteDownloadQueueTaskKeys(videoKeys)
            CatalogDownloadManager.deleteVideoInfosByKey(videoKeys)
        }
    }

    /**
     * Starts at most one item per call. It is synchronized on the service, so the size check and
     * the queue insert see one consistent queue across binder, handler, receiver and listener
     * callers. For example, with MAX_TASK_NUM of 2 and keys a and b queued, 2 >= 2 and the call
     * returns. Once a succeeds and is removed, a size of 1 lets the next item start.
     */
    @Synchronized
    private fun startNextTask() {
        // 当前队列超过最大任务数
        if (isFullMaxTaskNum()) return
        // 无网络
        if (!NetworkUtils.isConnected()) return
        val nextDownloadVideoInfo = CatalogDownloadManager.nextDownloadVideoInfo
        QHLog.i(TAG, "startNextTask:" + nextDownloadVideoInfo?.courseInfoNodeResource?.resourceName)
        if (nextDownloadVideoInfo != null) {
            // An item with an empty id still gets a downloader but takes no queue slot, so it does
            // not count toward MAX_TASK_NUM.
            if (!TextUtils.isEmpty(nextDownloadVideoInfo.id)) {
                addDownloadQueueKey(nextDownloadVideoInfo.id)
            }
            val res = nextDownloadVideoInfo.courseInfoNodeResource
            if (res.resourceType == ResourceType.RECORDED.code) {
                if (res.resourceSource != null
                    && res.resourceSource == ResourceSource.CC.code
                ) {
                    /**
                     * 针对cc
                     */
                    QHLog.i(TAG, "status:" + nextDownloadVideoInfo.ccvideotask?.status)
                    // When no CC task is attached, the proxy builds one wired to the shared
                    // listener. This path does not set DOWNLOAD itself; only the resume path below
                    // does.
                    if (null == nextDownloadVideoInfo.ccvideotask) {
                        val download: IDownload = CCRecordVideoDownload()
                        DownloadIProxy(download).initArkDownload(
                            nextDownloadVideoInfo,
                            iArkDownloadStateListener
                        )
                    } else {
                        //CC 已暂停 (状态 300)
                        if (nextDownloadVideoInfo.ccvideotask != null && nextDownloadVideoInfo.ccvideotask?.status == Downloader.PAUSE) {
                            nextDownloadVideoInfo.ccvideotask?.resume()
                        }
                        // DOWNLOAD is set even when the task was not paused, for example one
                        // already running.
                        res.setDownloadStatus(DownloadStatus.DOWNLOAD.code)
                    }
                } else if (res.resourceSource != null
                    && res.resourceSource == ResourceSource.BAIJIA.code
                ) {
                    if (nextDownloadVideoInfo.downloadTask == null) {
                        val download: IDownload = BjyRecordVideoDownload()
                        DownloadIProxy(download).initArkDownload(
                            nextDownloadVideoInfo,
                            iArkDownloadStateListener
                        )
                    } else {
                        // A BAIJIA task restarts only from Pause or Error; in other states it is
                        // left as is but still marked DOWNLOAD.
                        if (nextDownloadVideoInfo.downloadTask?.getTaskStatus() == TaskStatus.Pause || nextDownloadVideoInfo.downloadTask?.getTaskStatus() == TaskStatus.Error) {
                            nextDownloadVideoInfo.downloadTask?.start()
                        }
                        res.setDownloadStatus(DownloadStatus.DOWNLOAD.code)
                    }
                }
            } else if (res.resourceType == ResourceType.LIVE.code) {
                if (res.resourceSource != null
                    && res.resourceSource == ResourceSource.CC.code
                ) {
                    /**
                     * 针对cc
                     */
                    if (null == nextDownloadVideoInfo.hdDownloader) {
                        // Live CC items keep their downloader in hdDownloader, not ccvideotask,
                        // which matches the checks in pause.
                        val download: IDownload = CCPlayBackVideoDownload()
                        DownloadIProxy(download).initArkDownload(
                            nextDownloadVideoInfo,
                            iArkDownloadStateListener
                        )

                    } else {
                        //CC 已暂停 (状态 300)
                        if (nextDownloadVideoInfo.hdDownloader != null && nextDownloadVideoInfo.hdDownloader?.status == HdDownLoadUtils.PAUSE) {
                            nextDownloadVideoInfo.hdDownloader?.resume()
                        }
                        res.setDownloadStatus(DownloadStatus.DOWNLOAD.code)
                    }
                } else if (res.resourceSource != null
                    && res.resourceSource == ResourceSource.BAIJIA.code
                ) {
                    if (nextDownloadVideoInfo.downloadTask == null) {
                        val download: IDownload = BjyPlayBackVideoDownload()
                        DownloadIProxy(download).initArkDownload(
                            nextDownloadVideoInfo,
                            iArkDownloadStateListener
                        )

                    } else {
                        if (nextDownloadVideoInfo.downloadTask?.taskStatus == TaskStatus.Pause || nextDownloadVideoInfo.downloadTask?.taskStatus == TaskStatus.Error) {
                            nextDownloadVideoInfo.downloadTask?.start()
                        }
                        res.setDownloadStatus(
                            DownloadStatus.DOWNLOAD.code
                        )
                    }
                }
            } else if (res.resourceType == ResourceType.HANDOUT.code) {
                //讲义
                if (null == nextDownloadVideoInfo.hdDownloader) {
                    // Handouts ignore resourceSource: every source goes through FileDownload and
                    // hdDownloader.
                    val download: IDownload = FileDownload()
                    DownloadIProxy(download).initArkDownload(
                        nextDownloadVideoInfo,
                        iArkDownloadStateListener
                    )

                } else {
                    //已暂停 (状态 300)
                    if (nextDownloadVideoInfo.hdDownloader != null && nextDownloadVideoInfo.hdDownloader?.status == HdDownLoadUtils.PAUSE) {
                        nextDownloadVideoInfo.hdDownloader?.resume()
                    }
                    res.setDownloadStatus(DownloadStatus.DOWNLOAD.code)
                }
            }
            // The item is saved whichever branch ran.
            CatalogDownloadManager.updateOneVideoInfo(nextDownloadVideoInfo)
        }
    }

    private fun isFullMaxTaskNum(): Boolean {
        // Returns true once the queue holds MAX_TASK_NUM keys or more. It is not synchronized
        // itself, but its caller startNextTask holds the service lock.
        return downloadingQueue.size >= CatalogDownloadManager.MAX_TASK_NUM
    }

    @Synchronized
    private fun clearDownloadQueue() = downloadingQueue.clear()

    @Synchronized
    private fun deleteDownloadQueueTaskKey(key: String) {
        downloadingQueue.remove(key)
    }

    @Synchronized
    private fun deleteDownloadQueueTaskKeys(keys: List<String>) {
        downloadingQueue.removeAll(keys)
    }

    @Synchronized
    private fun addDownloadQueueKey(key: String) {
        // A key is silently dropped when the queue is full. startNextTask checks fullness under
        // the same lock first, so its own call never hits that case.
        if (downloadingQueue.size < CatalogDownloadManager.MAX_TASK_NUM) downloadingQueue.add(key)
    }

    /**
     * -1 means no available network has been seen yet. After that it holds the type of the last
     * available network, and a connection loss does not reset it.
     */
    private var preNetType = -1

    //网络状态改变
    private var cm: ConnectivityManager? = null
    /**
     * Set when a broadcast reports no available network; cleared once the next available network
     * has triggered startNextTask.
     */
    private var isDisconnectionNet = false
    /**
     * Runs on each progress report. It stores the current and total sizes on the item, copies the
     * total into the resource's fileSize, and saves. Reports for keys no longer in the downloading
     * list are dropped.
     */
    private fun downLoadProcess(
        currentSize: Long,
        totalSize: Long,
        videoInfoKey: String
    ) {
        val downloadQueueData = CatalogDownloadManager.getVideoDownloadingByKey(
            videoInfoKey
        )
        if (downloadQueueData != null) {
            downloadQueueData.currentSize = currentSize
            downloadQueueData.totalSize = totalSize
            downloadQueueData.courseInfoNodeResource.fileSize = totalSize
            CatalogDownloadManager.updateOneVideoInfo(downloadQueueData)
        }
    }

    /**
     * Marks the item ERROR and picks errorTip in this order. Free space below 10485760 bytes (10
     * MiB) gives the out-of-space text, whatever the message. Otherwise an empty message gives the
     * network text, and any other message is used with a trailing comma. For example, 5 MiB free
     * with message "timeout" still yields the out-of-space text.
     */
    private fun handleExceptionMessage(message: String, videoInfoKey: String) {
        val downloadQueueData = CatalogDownloadManager.getVideoDownloadingByKey(
            videoInfoKey
        )
        if (downloadQueueData != null) {
            downloadQueueData.courseInfoNodeResource.setDownloadStatus(
                DownloadStatus.ERROR.code
            )
            // INTERNAL_SDCARD items measure space with getMoveSDCardExternalMemorySize; all other
            // locations use getAvailableExternalMemorySize.
            val externalFreeSpace =
                if (downloadQueueData.courseInfoNodeResource.pathType == StorageLocation.INTERNAL_SDCARD.code) ArkSDCardUtils.getMoveSDCardExternalMemorySize() else ArkSDCardUtils.getAvailableExternalMemorySize()
            // 剩余空间不足 10MB
            if (externalFreeSpace < 10485760L) {
                downloadQueueData.errorTip = "内存不足,"
            } else if (TextUtils.isEmpty(message)) {
                downloadQueueData.errorTip = "您的网络不可用,请检查网络设置,"
            } else {
                downloadQueueData.errorTip = message + ","
            }
        }
        // The refresh event is posted even when the key matched no item. Then the slot is freed
        // and the next item is tried, so one failure does not stall scheduling.
        EventBus.getDefault().post(DownloadRefresh())
        deleteDownloadQueueTaskKey(videoInfoKey)
        startNextTask()
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION, ignoreCase = false)) {
                // The ConnectivityManager is looked up once, on the first broadcast, and reused
                // after that.
                if (null == cm) {
                    cm =
                        this@DownloadService.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                }
                val info = cm?.activeNetworkInfo
                if (info != null && info.isAvailable) {
                    val netType = info.type
                    // The first available network only records its type, so that broadcast never
                    // pauses anything. For example, with Wi-Fi first, preNetType becomes
                    // TYPE_WIFI. A later mobile broadcast has TYPE_MOBILE != TYPE_WIFI and pauses
                    // all unless the "wifi" preference is true. A further mobile broadcast matches
                    // preNetType and does nothing.
                    if (preNetType == -1) {
                        preNetType = netType
                    } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                        if (netType != preNetType && !SpAppUtils.getBoolean(
                                "wifi",
                                false
                            ) && binder != null
                        ) {
                            //切换为手机网络
                            binder.mobileNetPauseAll()
                        }
                    }
                    preNetType = netType
                    // After a loss, the first available network of any type resumes scheduling. On
                    // a switch from Wi-Fi to mobile through a loss, this runs right after
                    // mobileNetPauseAll has cleared the queue.
                    if (isDisconnectionNet) {
                        startNextTask()
                        isDisconnectionNet = false
                    }
                } else {
                    // preNetType is kept, so the next available network is compared with the one
                    // before the loss.
                    isDisconnectionNet = true
                }
            }
        }
    }
}
