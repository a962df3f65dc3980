/*
 * Background service that runs stored download records one at a time. downloadingQueue holds the
 * ids of running tasks and is capped by MAX_TASK_NUM; startNextTask fills a free slot with the
 * next record from ArkVideoDownloadDao, choosing the downloader by videType. The success and error
 * callbacks free the slot and call startNextTask again, while the binder's pause frees it and
 * schedules startNextTask through the handler after a delay. A connectivity receiver pauses all
 * downloads when the network switches to mobile data, unless the WIFI preference is set.
 */
package com.obdevik.ccvideo.download.video;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sdk.mobile.download.Downloader;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.ccvideo.download.bean.ArkDownloadRefresh;
import com.obdevik.common.utils.ArkSDCardUtils;
import com.obdevik.ccvideo.download.video.handle.ArkCCPlayBackVideoDownload;
import com.obdevik.ccvideo.download.video.handle.ArkCCRecordVideoDownload;
import com.obdevik.ccvideo.download.video.handle.ArkDownloadIProxy;
import com.obdevik.ccvideo.download.video.handle.IArkDownloadStateListener;
import com.obdevik.common.utils.SpAppUtils;
import com.obdevik.download.utils.HdDownLoadUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台下载服务
 */

public class ArkVideoDownloadService extends Service {
    public String TAG = "ArkVideoDownloadService";

    /**
     * Fetched lazily on the first connectivity broadcast and reused afterwards.
     */
    private ConnectivityManager cm;
    //执行中的下载idQueue
    private List<String> downloadingQueue = new LinkedList<>();
    //用于延迟下载
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, whatever its what, just tries to fill a free slot; pause posts what 1
            // here after a delay.
            startNextTask();
        }
    };

    // 第一次进来时preNetType初值为-1
    int preNetType = -1;

    /**
     * Created in onCreate, returned from onBind, and used by the receiver for pauseAll.
     */
    private DownloadBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        // The binder is created before the receiver is registered, so a broadcast finds it already
        // set.
        binder = new DownloadBinder();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, mFilter);
        Log.e(TAG, "VideoDownloadService==onCreate===============");

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "VideoDownloadService==onBind===============");
        return binder;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // A null intent starts nothing; each real start request makes one attempt to fill the
        // slot.
        if(intent == null){
            return Service.START_NOT_STICKY;
        }
        Log.e(TAG, "VideoDownloadService==onStartCommand===============");
        startNextTask();
        return Service.START_NOT_STICKY;
    }

    /*
     * 执行下载任务，每次最多执行一条
     * */
    private synchronized void startNextTask() {

        // With MAX_TASK_NUM at 1, any running task blocks a new one.
        if (isFullMaxTaskNum()) {
            return;
        }

        // A null record means nothing is waiting, so the method ends with the slot still free.
        ArkVideoDownloadInfo info = ArkVideoDownloadDao.getNextDownloadVideoInfo();

        if (info != null) {

            // The id is queued before the downloader starts so the slot is held at once; a record
            // with an empty id takes no slot.
            if (!TextUtils.isEmpty(info.id)) {
                addDownloadQueueKey(info.id);
            }

            if (ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC.equals(info.videType)) {
                // No downloader attached yet means a fresh start; a CC record with an empty id is
                // not started.
                if (info.ccvideotask == null) {
                    if (TextUtils.isEmpty(info.id)) {
                        return;
                    }
                    ArkCCRecordVideoDownload downloader = new ArkCCRecordVideoDownload();
                    ArkDownloadIProxy proxy = new ArkDownloadIProxy(downloader);
                    // Success frees the slot and moves to the next record; errors go to
                    // handleExceptionMessage, which also frees the slot; progress only updates
                    // sizes.
                    proxy.initArkDownload(info, new IArkDownloadStateListener() {
                        @Override
                        public void arkDownLoadSuccess(String downloadId) {
                            deleteDownloadQueueTaskKey(downloadId);
                            startNextTask();
                        }

                        @Override
                        public void arkHandleExceptionMessage(String errorMessage, String downloadId) {
                            handleExceptionMessage(errorMessage, downloadId);
                        }

                        @Override
                        public void arkDownLoadProcess(long currentSize,long totalSize, long speed, String downloadId) {
                            downLoadProcess(currentSize, totalSize, speed, downloadId);
                        }
                    });
                } else {
                    // 300 为已暂停状态
                    if (info.ccvideotask.getStatus() == Downloader.PAUSE) {
                        // An attached downloader is resumed only from the paused state; the
                        // DOWNLOAD status is set in memory and not written to the Dao here.
                        info.ccvideotask.resume();
                    }
                    info.status = ArkVideoDownloadHelper.DOWNLOAD;
                }
            } else if (ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK.equals(info.videType)) {
                // Playback records get no empty-id check before their downloader is created.
                if (info.hdDownloader == null) {
                    ArkCCPlayBackVideoDownload downloader = new ArkCCPlayBackVideoDownload();
                    ArkDownloadIProxy proxy = new ArkDownloadIProxy(downloader);
                    proxy.initArkDownload(info, new IArkDownloadStateListener() {
                        @Override
                        public void arkDownLoadSuccess(String downloadId) {
                            deleteDownloadQueueTaskKey(downloadId);
                            startNextTask();
                        }

                        @Override
                        public void arkHandleExceptionMessage(String errorMessage, String downloadId) {
                            handleExceptionMessage(errorMessage, downloadId);
                        }

                        @Override
                        public void arkDownLoadProcess(long currentSize,long totalSize, long speed, String downloadId) {
                            downLoadProcess(currentSize,totalSize, speed, downloadId);
                        }
                    });
                } else {
                    if (info.hdDownloader.getStatus() == HdDownLoadUtils.PAUSE) {
                        info.hdDownloader.resume();
                    }
                    info.status = ArkVideoDownloadHelper.DOWNLOAD;
                }
            } else if(ArkVideoDownloadHelper.DOWNLOAD_FILE.equals(info.videType)){

            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (cm == null) {
                    cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                // With no usable network the baseline is left as it was, so wifi, then no network,
                // then mobile still counts as a switch from wifi.
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null || !info.isAvailable())
                    return;

                int curNetType = info.getType();
                // The first usable network only records the baseline and pauses nothing.
                if (preNetType == -1) {
                    preNetType = curNetType;
                    return;
                }

                // 表明wifi连接没有变化，那就不用暂停下载了
                if (curNetType == preNetType)
                    return;
                //只有从WiFi连接到网络的时候，才暂停下载。也就是避免wifi网络到数字网络的重复暂停。
                if (curNetType == ConnectivityManager.TYPE_MOBILE && preNetType != ConnectivityManager.TYPE_MOBILE) {
                    // The preference defaults to false, so downloads pause on mobile data unless
                    // the user has turned it on.
                    boolean wifi = SpAppUtils.getBoolean(DownSharedPreferencesAPI.WIFI, false);
                    if (!wifi) {
                        if (binder != null) {
                            binder.pauseAll();
                        }
                    }
                }
                // The baseline follows every type change, so mobile to wifi to mobile pauses
                // again.
                preNetType = curNetType;

            }
        }
    };


    public class DownloadBinder extends Binder {


        public void pause(String id) {

            if (TextUtils.isEmpty(id)) {
                return;
            }
            // The slot is freed before pausing, so the delayed startNextTask can take another
            // record.
            deleteDownloadQueueTaskKey(id);

            ArkVideoDownloadInfo info = ArkVideoDownloadDao.getVideoDownloadingByKey(id);
            if (info != null) {
                // 200 为下载中状态
                if (ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC.equals(info.videType)) {
                    if (info.ccvideotask != null && info.ccvideotask.getStatus() == Downloader.DOWNLOAD) {
                        info.ccvideotask.pause();
                    }
                } else if (ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK.equals(info.videType)) {
                    if (info.hdDownloader != null && info.hdDownloader.getStatus() == HdDownLoadUtils.DOWNLOAD) {
                        info.hdDownloader.pause();
                    }
                }
                // PAUSE is set and persisted even when no downloader was running.
                info.status = ArkVideoDownloadHelper.PAUSE;
                ArkVideoDownloadDao.updateOneVideoInfo(id);
                if (handler != null) {
                    // Pending retries are dropped first, so several quick pauses give one
                    // startNextTask after 5 * 500 = 2500 ms.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,5 *500);
                }
            }
        }

        public void pauseAll() {
            // All slots are cleared, but the statuses are not written to the Dao and no next task
            // is scheduled; only CC and playback records are marked PAUSE.
            downloadingQueue.clear();

            ArrayList<ArkVideoDownloadInfo> videoInfos = ArkVideoDownloadDao.getDownloadingList();
            if (videoInfos != null && videoInfos.size() > 0) {
                for (ArkVideoDownloadInfo info : videoInfos) {
                    if (ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC.equals(info.videType)) {
                        info.status = ArkVideoDownloadHelper.PAUSE;
                        if (info.ccvideotask != null && info.ccvideotask.getStatus() == Downloader.DOWNLOAD) {
                            info.ccvideotask.pause();
                        }
                    } else if (ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK.equals(info.videType)) {
                        info.status = ArkVideoDownloadHelper.PAUSE;
                        if (info.hdDownloader != null && info.hdDownloader.getStatus() == HdDownLoadUtils.DOWNLOAD) {
                            info.hdDownloader.pause();
                        }
                    }
                }
            }
        }

        public void download(String id) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            ArkVideoDownloadInfo info = ArkVideoDownloadDao.getVideoDownloadingByKey(id);
            if (info != null) {
                // Only marks the record WAIT and stores it; nothing starts until startNextTask
                // runs again.
                info.status = ArkVideoDownloadHelper.WAIT;
                ArkVideoDownloadDao.updateOneVideoInfo(id);
            }
        }


        public void cancel(List<String> ids) {
            // Frees the slots and deletes the records.
            deleteDownloadQueueTaskKeys(ids);
            ArkVideoDownloadDao.deleteVideoInfosBykey(ids);
        }
    }

    /**
     * 判断是否超过了最大下载任务数
     */
    public synchronized boolean isFullMaxTaskNum() {
        return downloadingQueue.size() >= ArkVideoDownloadHelper.MAX_TASK_NUM;
    }

    /**
     * 删除某个下载任务key
     */
    public synchronized void deleteDownloadQueueTaskKey(String key) {
        // LinkedList.remove drops the first equal key; an absent key leaves the list unchanged.
        downloadingQueue.remove(key);
    }

    /**
     * 删除多个下载任务key
     */
    public synchronized void deleteDownloadQueueTaskKeys(List<String> key) {
        downloadingQueue.removeAll(key);
    }

    /**
     * 添加下载的任务
     */
    public synchronized void addDownloadQueueKey(String key) {
        // A key is silently dropped when the queue is full.
        if (downloadingQueue.size() < ArkVideoDownloadHelper.MAX_TASK_NUM) {
            downloadingQueue.add(key);
        }
    }


    //下载进度变化
    private void downLoadProcess(long currentSize, long totalSize, long speed, String downloadID) {
        ArkVideoDownloadInfo downloadInfo = ArkVideoDownloadDao.getVideoDownloadingByKey(downloadID);
        if (downloadInfo != null) {
            downloadInfo.currentSize = currentSize;
            downloadInfo.totalSize = totalSize;
            // Writes only when currentSize exceeds speed by more than 2 MiB, e.g. 3,000,000 minus
            // 500,000 is 2,500,000, above 2,097,152, so the record is written.
            if(currentSize - speed > 2*1024*1024){ //减少数据库操作
                ArkVideoDownloadDao.updateOneVideoInfo(downloadID);
            }
        }
    }

    //下载错误
    private void handleExceptionMessage(String errorMessage, String downloadID) {

        ArkVideoDownloadInfo downloadInfo = ArkVideoDownloadDao.getVideoDownloadingByKey(downloadID);
        if (downloadInfo != null) {
            downloadInfo.status = ArkVideoDownloadHelper.ERROR;
            // Free space is read from the removable card for pathType "2", otherwise from internal
            // storage.
            long sdCardSize = ArkVideoDownloadHelper.DOWNLOAD_PATH_EXPAND.equals(downloadInfo.pathType) ? ArkSDCardUtils.getMoveSDCardExternalMemorySize() : ArkSDCardUtils.getAvailableExternalMemorySize();

            // Below 10 * 1024 * 1024 = 10,485,760 bytes free, low storage is reported; otherwise
            // an empty message is taken as a network problem.
            if (sdCardSize < 10 * 1024 * 1024) {
                downloadInfo.errorTip = "内存不足,";
            } else if (TextUtils.isEmpty(errorMessage)) {
                downloadInfo.errorTip = "您的网络不可用,请检查网络设置,";
            } else {
                downloadInfo.errorTip = errorMessage + ",";
            }

        }
        // The refresh event is posted even when no record matched the id.
        EventBus.getDefault().post(new ArkDownloadRefresh());

        // The failed task's slot is freed and the queue moves on rather than stalling.
        deleteDownloadQueueTaskKey(downloadID);
        startNextTask();

    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(mReceiver);
    }
}
