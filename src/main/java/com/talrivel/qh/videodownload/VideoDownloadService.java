/*
 * Runs video downloads one at a time inside an Android service that clients can both start and
 * bind to, using the com.bokecc Downloader. startNextTask asks VideoDownloadDao for the next
 * record and claims the single slot in downloadingQueue. It then builds and configures a
 * Downloader, which starts only after the definition lookup calls back. The finish and error
 * callbacks free the slot and call startNextTask again, so the queue drains on its own.
 * DownloadBinder lets bound clients pause, pause everything, mark a record for download or cancel,
 * and a connectivity receiver pauses everything when the device moves onto mobile data.
 */
package com.talrivel.qh.videodownload;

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

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.ccvideo.utils.HuodeExceptionUtil;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.Configs;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.ccvideo.utils.MediaUtil;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.SDCardUtils;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoDownloadService extends Service {


    /**
     * Created in onCreate and handed to every bound client; the connectivity receiver also uses it
     * to call pauseAll.
     */
    private DownloadBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        registerReceiver(mReceiver, intentFilter);
        Log.e("ssss", "VideoDownloadService==onCreate===============");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("ssss", "VideoDownloadService==onBind===============");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // A null intent starts nothing; START_NOT_STICKY on both paths means the system will not
        // recreate the service just to deliver a start again.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        Log.e("ssss", "VideoDownloadService==onStartCommand===============");
        // Each start command only tries to fill the one download slot, and it returns at once if a
        // download already holds it.
        startNextTask();
        return START_NOT_STICKY;
    }

    /**
     * Keys of downloads that hold a slot; addDownloadQueueKey and isFullMaxTaskNum cap it at one
     * entry, so at most one download runs at a time.
     */
    private List<String> downloadingQueue=new LinkedList<>();
    /**
     * Holds the most recently created Downloader; the definition listener below reads this field
     * rather than a local variable.
     */
    Downloader downloader;
    /**
     * Any message runs startNextTask on the looper of the thread that constructs the service;
     * pause() posts what=1 with a delay.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startNextTask();
        }
    };
    /**
     * 开始下一个下载任务
     */
    private synchronized void startNextTask() {
        if (isFullMaxTaskNum()) {
            return;
        }
        // The DAO decides which record comes next; null means there is nothing to download.
        VideoDownloadInfo nextDownloadVideoInfo = VideoDownloadDao.getNextDownloadVideoInfo();
        if(nextDownloadVideoInfo!=null){
            // The slot is claimed before the task starts, so later calls from the handler or
            // onStartCommand stop at isFullMaxTaskNum; a record without an id never claims it.
            if("1".equals(nextDownloadVideoInfo.videType)&&!TextUtils.isEmpty(nextDownloadVideoInfo.id)){
                addDownloadQueueKey(nextDownloadVideoInfo.id);
            }
            if("1".equals(nextDownloadVideoInfo.videType)){//CC视频
                // A new Downloader is built only when the record has none; otherwise the else
                // branch resumes the existing one.
                if(nextDownloadVideoInfo.ccvideotask==null){
                    if( TextUtils.isEmpty(nextDownloadVideoInfo.id)){
                        Log.e("sssss","videoId或courseId 空====================");
                        // Returning here leaves no slot held, because the add above also needed a
                        // non-empty id.
                        return;
                    }
                    final String videoInfoKey = nextDownloadVideoInfo.id;
                    final int definition = nextDownloadVideoInfo.bitrate;

                    // "1" is the default storage and "2" the moved SD card, used only if the user
                    // turned it on and the card path is non-empty; the record keeps the choice so
                    // the error handler checks the same volume.
                    String pathType="1";
                    //判断是否存在内存扩展
                    boolean isMoveSDCardUserStatus=SharedPreferenceUtils.getBooleanValue(VideoDownloadService.this, "move_sdcard_cache", false);
                    if(isMoveSDCardUserStatus){//此功能用户已启用
                        if(!TextUtils.isEmpty(SDCardUtils.getExternalMoveSDCardPath())){
                            pathType="2";
                        }
                    }
                    final File filePathFile = FileUtil.getVideoDownloadFilePath(pathType, videoInfoKey);
                    nextDownloadVideoInfo.pathType=pathType;
                    nextDownloadVideoInfo.status= "200";
                    // Built as userId + "_" + courseId + "^0"; for user 42 and course 7 this gives
                    // "42_7^0".
                    String downloadKey =  UserManager.getInstance().getUserId()+"_"+ nextDownloadVideoInfo.courseId+"^0";
                    downloader = new Downloader(filePathFile, nextDownloadVideoInfo.videoId,
                            Configs.USERID, Configs.API_KEY, downloadKey);
                    // Stored on the record so pause, resume and binder calls reach this same task,
                    // and in the field for the definition listener.
                    nextDownloadVideoInfo.ccvideotask=downloader;
                    Downloader ccVideoDownloadTask = downloader;
                    // Plain HTTP, a timeout value of 300000 and up to 10 reconnects are all set
                    // before any start call.
                    ccVideoDownloadTask.setHttps(false);
                    ccVideoDownloadTask.setTimeOut(300000);
                    ccVideoDownloadTask.setReconnectLimit(10);
                    //字幕文件夹
                    String  srtPath=MediaUtil.createDownloadPath();
                    ccVideoDownloadTask.setDownloadSubtitle(srtPath, nextDownloadVideoInfo.videoId);
                    ccVideoDownloadTask.setDownloadListener(new DownloadListener() {
                        // Every callback looks up the record by this captured id, not by the SDK's
                        // videoId argument.
                        String fileName=videoInfoKey;
                        // Downloaded size at the last database write; it starts at 0.
                        long preProcess;
                        @Override
                        public void handleStatus(String videoId, int status) {
                            // Only status 400 acts; 200 and 300 are only logged.
                            switch(status){

                                case 200://下载中
                                    Log.e("downloader","Downloader.DOWNLOAD===============");
                                    break;
                                case 300://暂停
                                    Log.e("downloader","Downloader.PAUSE===============");
                                    break;
                                case 400://完成
                                    Log.e("downloader","Downloader.FINISH===============");
                                    VideoDownloadInfo videoDownloadInfo=null;
                                    if(!TextUtils.isEmpty(fileName)){
                                        // The record is read before it is marked finished so its
                                        // courseId and videoId can go into the event below.
                                        videoDownloadInfo = VideoDownloadDao.getVideoDownloadingByKey(fileName);
                                        VideoDownloadDao.downloadFinished(fileName);
                                        // The slot must be freed before startNextTask, or
                                        // isFullMaxTaskNum returns true and the next download
                                        // never starts.
                                        deleteDownloadQueueTaskKey(fileName);
                                    }
                                    startNextTask();
                                    // Event "11" carries a map with courseid and videoid only when
                                    // the record was found; otherwise it is posted with no data.
                                    MessageEvent messageEvent=new MessageEvent("11");
                                    if(videoDownloadInfo!=null){
                                        Map resultMap=new HashMap<>();
                                        resultMap.put("courseid", videoDownloadInfo.courseId);
                                        resultMap.put("videoid", videoDownloadInfo.videoId);
                                        messageEvent.data=resultMap;
                                    }
                                    EventBus.getDefault().post(messageEvent);
                                    break;
                            }
                        }
                        @Override
                        public void handleProcess(long downloadSize, long totalSize, String videoId) {

                            Log.e("handleProcess","handleProcess==="+downloadSize+"=="+totalSize);
                            // The in-memory record is updated on every callback, but the database
                            // only sometimes.
                            VideoDownloadInfo videoDownloadInfo = VideoDownloadDao.getVideoDownloadingByKey(fileName);//获取当前下载值
                            if(videoDownloadInfo!=null){
                                videoDownloadInfo.currentSize=downloadSize;
                                videoDownloadInfo.totalSize=totalSize;
                                // A write happens only after more than 2 MiB (2,097,152 bytes) of
                                // progress; with updates at 1.5, 2.5 and 4 MiB, only 2.5 MiB is
                                // written, and preProcess becomes 2.5 MiB, so the step to 4 MiB
                                // (1.5 MiB) is skipped.
                                if(downloadSize-preProcess>1024*1024*2L){
                                    VideoDownloadDao.updateOneVideoInfo(fileName);
                                    preProcess=downloadSize;
                                }
                            }
                        }
                        @Override
                        public void handleException(HuodeException e, int status) {//下载出错回调 500
                            Log.e("downloader",e.getMessage()+"==============="+"status:"+status);
                            VideoDownloadInfo videoDownloadInfo = VideoDownloadDao.getVideoDownloadingByKey(fileName);//获取当前下载值
                            if(videoDownloadInfo!=null){
                                // Only the in-memory record is changed here; no updateOneVideoInfo
                                // call follows.
                                videoDownloadInfo.status="500";

                                long freeSpace = 0;
                                String pathType=videoDownloadInfo.pathType;
                                // Free space is measured on the volume the file was written to.
                                if("2".equals(pathType)){
                                    freeSpace=  SDCardUtils.getMoveSDCardExternalMemorySize();
                                }else{
                                    freeSpace=   SDCardUtils.getAvailableExternalMemorySize();
                                }
                                // Below 10485760 bytes (10 MiB) the storage message wins over any
                                // exception text; every tip ends with a comma.
                                if(freeSpace < 10485760L){
                                    videoDownloadInfo.errorTip="内存不足,";
                                }else{
                                    // Empty exception text is reported as an unavailable network.
                                    if(TextUtils.isEmpty(HuodeExceptionUtil.getExceptionStr(e))){
                                        videoDownloadInfo.errorTip="您的网络不可用,请检查网络设置,";
                                    }else{
                                        videoDownloadInfo.errorTip=HuodeExceptionUtil.getExceptionStr(e)+",";
                                    }

                                }

                            }
                            // The slot is freed even when no record was found, so the next
                            // download can still begin.
                            deleteDownloadQueueTaskKey(fileName);
                            //进行下一视频的下载
                            startNextTask();


                        }
                        @Override
                        public void handleCancel(String videoId) {
                            Log.e("downloader","handleCancel===============");
                        }
                        @Override
                        public void getFormat(String videoId) {
                        }
                    });

                    ccVideoDownloadTask.setOnProcessDefinitionListener(new OnProcessDefinitionListener() {
                        //0、按map最小值清晰度下载 1、按map最大值清晰度下载
                        int definitionChoice=definition;

                        @Override
                        public void onProcessException(HuodeException arg0) {
                            // If the lookup fails, the download still starts with whatever
                            // definition the SDK uses by default.
                            if(downloader != null){
                                downloader.start();//开始下载
                            }
                            Log.e("ssss", "清晰度====失败====================");
                        }

                        @Override
                        public void onProcessDefinition(HashMap<Integer, String> hashMap) {
                            if (hashMap != null) {
                                Log.e("ssss", "清晰度====成功====================hashMap!=null");
                                // -1 marks "not seen yet", so the first key seeds both bounds;
                                // keys {10, 20, 30} give min 10 and max 30, and an empty map
                                // leaves both at -1 so no definition is set.
                                int minKey=-1;
                                int maxKey=-1;
                                for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {//遍历map方法
                                    int value = entry.getKey();
                                    if(minKey==-1){
                                        minKey=value;
                                    }
                                    if(maxKey==-1){
                                        maxKey=value;
                                    }
                                    if(minKey>value){
                                        minKey=value;
                                    }
                                    if(maxKey<value){
                                        maxKey=value;
                                    }
                                }
                                if(definitionChoice==0&&minKey!=-1){//最低
                                    downloader.setDownloadDefinition(minKey);
                                    Log.e("ssss", "清晰度====value:" + minKey);
                                }else if(definitionChoice==1&&maxKey!=-1){//最高
                                    downloader.setDownloadDefinition(maxKey);
                                    Log.e("ssss", "清晰度====value:" + maxKey);
                                }
                                // The download starts only after the definition is chosen.
                                downloader.start();//开始下载

                            } else {
                                Log.e("ssss", "清晰度====成功====================hashMap==null");
                                if (downloader != null) {
                                    downloader.start();//开始下载
                                }
                            }
                        }

                    });
                    // This triggers one of the two callbacks above, and only those call start;
                    // startNextTask never starts the download directly.
                    ccVideoDownloadTask.getDefinitionMap();//会回调定义好的对象

                }else{
                    // An existing task is resumed only when paused (300); other states are left
                    // alone, and the status becomes "200" either way.
                    if(nextDownloadVideoInfo.ccvideotask.getStatus()==300){//暂停
                        nextDownloadVideoInfo.ccvideotask.resume();//继续下载
                    }
                    nextDownloadVideoInfo.status="200";
                }

            }else if("2".equals(nextDownloadVideoInfo.videType)){//腾讯视频，暂不处理
            }
        }
    }



    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("ssss", "VideoDownloadService==onUnbind===============");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        Log.e("ssss", "VideoDownloadService==onDestroy===============");
    }

    /**
     * Fetched lazily on the first broadcast.
     */
    private ConnectivityManager cm;
    /**
     * Set from the first available network and updated on each change, so later checks compare
     * with the previous type.
     */
    int preNetType=-1;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Only CONNECTIVITY_ACTION is registered, so other actions do not arrive here.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                if(cm==null){
                    cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                // When no network is available the event is ignored and preNetType is kept, so the
                // next available network is compared with the last available one.
                if (activeNetworkInfo!=null && activeNetworkInfo.isAvailable()) {
                    int type = activeNetworkInfo.getType();
                    if(preNetType==-1){
                        preNetType=type;
                    }else{
                        // Fires only when the current network is mobile and the previous one was
                        // not; the "wifi" preference defaults to true.
                        if(type==ConnectivityManager.TYPE_MOBILE&&preNetType!=ConnectivityManager.TYPE_MOBILE){//不是wifi
                            boolean isPuase=SharedPreferenceUtils.getBooleanValue(VideoDownloadService.this, "wifi", true);
                            if(isPuase){
                                if(binder!=null){
                                    binder.pauseAll();
                                }
                            }
                        }
                    }
                    // Updated after the check so the comparison above sees the previous type.
                    preNetType=type;
                }
            }
        }
    };



    /**
     * Returned from onBind; its methods run on the caller's thread and share downloadingQueue and
     * the records with startNextTask.
     */
    public class DownloadBinder extends Binder{
        public void pause(String key){//暂停下载
            if(TextUtils.isEmpty(key)){
                return ;
            }
            // The slot is freed first, even when no record exists for the key.
            deleteDownloadQueueTaskKey(key);
            VideoDownloadInfo videoDownloadInfo = VideoDownloadDao.getVideoDownloadingByKey( key);
            if(videoDownloadInfo!=null){
                if("1".equals(videoDownloadInfo.videType)){
                    if(videoDownloadInfo.ccvideotask!=null){
                        // Only a running task (200) is paused, but "300" is stored and written
                        // either way.
                        if( videoDownloadInfo.ccvideotask.getStatus() == 200){
                            videoDownloadInfo.ccvideotask.pause();//暂停下载
                        }
                    }
                    videoDownloadInfo.status= "300";
                    VideoDownloadDao.updateOneVideoInfo(key);
                }else if("2".equals(videoDownloadInfo.videType)){//腾讯视频，暂不处理
                }
                if(handler!=null){
                    // Removing the pending message first collapses pauses: pauses at 0 s and 1 s
                    // lead to a single startNextTask at 3.5 s.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,2500);
                }
            }
        }

        public void pauseAll(){//暂停全部下载
            // Every slot is cleared; records become "300" in memory only, and no next task is
            // scheduled, so downloads stay stopped until startNextTask runs again.
            downloadingQueue.clear();//清理当前的下载视频key
            ArrayList<VideoDownloadInfo> downloadingList = VideoDownloadDao.getDownloadingList();
            if(downloadingList!=null&&downloadingList.size()>0){
                for(VideoDownloadInfo videoDownloadInfo:downloadingList){
                    if("1".equals(videoDownloadInfo.videType)){
                        videoDownloadInfo.status="300";
                        if(videoDownloadInfo.ccvideotask!=null){
                            if( videoDownloadInfo.ccvideotask.getStatus() == 200){
                                videoDownloadInfo.ccvideotask.pause();//暂停下载
                            }
                        }
                    }
                }
            }

        }
        /**
         * Marks the record "100" and writes it for both types, but starts nothing; the download
         * begins only when startNextTask next runs from onStartCommand, the handler or a finish or
         * error callback.
         */
        public void download(String key){//开始下载或继续下载
            if(TextUtils.isEmpty(key)){
                return ;
            }
            VideoDownloadInfo videoDownloadInfo = VideoDownloadDao.getVideoDownloadingByKey( key);
            if(videoDownloadInfo!=null){
                if("1".equals(videoDownloadInfo.videType)){
                    videoDownloadInfo.status="100";
                    VideoDownloadDao.updateOneVideoInfo(key);
                }else if("2".equals(videoDownloadInfo.videType)){
                    videoDownloadInfo.status="100";
                    VideoDownloadDao.updateOneVideoInfo(key);
                }
            }
        }

        public void cancel(List<String> keyList){//取消下载
            // Queue keys go first so a cancelled key no longer holds the slot once its records are
            // deleted.
            deleteDownloadQueueTaskKeys(keyList);//删除下载队列
            VideoDownloadDao.deleteVideoInfosBykey(keyList);
        }

    }


    /**
     * 判断是否已经达到最大容量
     */
    public synchronized boolean isFullMaxTaskNum(){
        // Capacity is one: any held key means full.
        return downloadingQueue.size()>=1 ;

    }
    /**
     * 删除下载队列的key  ,以便能进行下一个视频的下载
     */
    public synchronized  void deleteDownloadQueueTaskKey(String fileName) {
        // Removes the first matching key; false when the key is absent, for example after pauseAll
        // cleared the queue.
        boolean remove = downloadingQueue.remove(fileName);
        Log.e("sssss",remove+"======downloadingQueue.remove===========");
    }
    /**
     * 删除多个下载队列的key
     */
    public synchronized  void deleteDownloadQueueTaskKeys(List<String> fileKeys) {
        // Removes every matching key; true if at least one was present.
        boolean remove = downloadingQueue.removeAll(fileKeys);
        Log.e("sssss",remove+"======downloadingQueue.remove===========");
    }

    /**
     * 添加正在下载的视频key
     */
    public synchronized void addDownloadQueueKey(String key) {
        // When full the key is dropped silently; startNextTask checks isFullMaxTaskNum first, so
        // from there the slot is empty at this point.
        if(downloadingQueue.size()<1){
            downloadingQueue.add(key);
        }
    }
}
