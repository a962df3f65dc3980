/*
 * Keeps the local watch history and the server in step, and also sends watch time and checks the
 * version of web resources. syncDataInfo compares a server version number with the one stored per
 * user under "SYNC_WATCH_RECORD" plus the user id. When they differ it pulls every server record,
 * merges it on a worker thread and posts MessageEvent "14". Every path, errors included, then ends
 * in uploadSyncData, which pushes the records still marked unsynced. The stored version moves
 * forward from download or upload replies, and only when the value is positive. One lazily built
 * shared instance also holds a course-to-class-hours map, loaded once and reused by both upload
 * paths.
 */
package com.talrivel.qh.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obdevik.common.bean.event.MessageEvent;
import com.squareup.okhttp.Request;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.bean.H5SourseVersion;
import com.talrivel.qh.bean.HistoryRequestAllBean;
import com.talrivel.qh.bean.RecordRestoreResponseBean;
import com.talrivel.qh.bean.WatchHistoryBean;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.service.H5SourseDownloadService;
import com.talrivel.qh.videodownload.VideoDownloadDao;
import com.talrivel.qh.videodownload.VideoDownloadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HistoryRecordRestoreIntance {
    /**
     * Filled on first need from VideoDownloadHelper.getCourseExpandInfo and then kept for the
     * instance's life; a null result is loaded again on the next upload.
     */
    Map<String, Integer> mapCourseExpand;

    private static HistoryRecordRestoreIntance intance;

    private HistoryRecordRestoreIntance() {

    }

    public static HistoryRecordRestoreIntance getIntance() {
        if (intance == null) {
            intance = new HistoryRecordRestoreIntance();
        }
        return intance;
    }

    /**
     * Holds the server records only from the download reply until the worker thread has merged
     * them.
     */
    List<HistoryRequestAllBean.DataBean.VideoRecordBean> list;

    /**
     * 同步播放记录
     */
    public void syncDataInfo() {

        // Downloading before uploading means server records are merged locally before local
        // unsynced records are sent. An error or an unparsable reply skips the download and only
        // uploads.
        OkHttpClientManager.getAsyn(HTTPInterface.GET_TIME_HistoryInfo + UserManager.getInstance().getUserId(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                uploadSyncData();
            }

            @Override
            public void onResponse(String response) {
                final RecordRestoreResponseBean recordRestoreResponseBean = GsonUtils.fromJson(response, RecordRestoreResponseBean.class);
                if (recordRestoreResponseBean != null) {
                    // With the default of 0, a user with no stored version downloads unless the
                    // server also reports 0.
                    long oldVersion = SharedPreferenceUtils.getLongValue(IxnoTixApplication.context, "SYNC_WATCH_RECORD" + UserManager.getInstance().getUserId(), 0);
                    if (oldVersion != recordRestoreResponseBean.getData()) {
                        getAllWatchHistory();
                    }else {
                        uploadSyncData();
                    }
                }else
                    uploadSyncData();
            }
        });
    }

    /**
     * 获取服务器所有播放记录
     */
    public void getAllWatchHistory() {

        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        // The request body is JSON holding only the user id. The reply needs status "0" and
        // non-null data; anything else goes straight to the upload.
        OkHttpClientManager.postAsynJson(HTTPInterface.GET_ALL_HistoryInfo, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                uploadSyncData();
            }

            @Override
            public void onResponse(String response) {
                final HistoryRequestAllBean historyRequestAllBean = GsonUtils.fromJson(response, HistoryRequestAllBean.class);
                if (historyRequestAllBean != null && historyRequestAllBean.getData() != null && "0".equals(historyRequestAllBean.getStatus())) {
                    long version = historyRequestAllBean.getData().getVersion();
                    // A version of 0 or less is not stored, so the next syncDataInfo compares
                    // against the previous value again.
                    if (version > 0) {
                        SharedPreferenceUtils.putLongValue(IxnoTixApplication.context, "SYNC_WATCH_RECORD" + UserManager.getInstance().getUserId(), version);
                    }
                    list = historyRequestAllBean.getData().getVideoRecord();
                    if (list != null && list.size() > 0) {
                        // The merge runs off the callback thread, and the event and the upload
                        // follow it in that order, so both come after the merge. The version was
                        // already stored above, before this merge finishes.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                VideoDownloadHelper.updateWatchHistory(list);
                                // Cleared once merged, so the field holds no records after this
                                // run.
                                list = null;
                                EventBus.getDefault().post(new MessageEvent("14"));
                                uploadSyncData();
                            }
                        }).start();
                    } else {
                        uploadSyncData();
                    }
                } else {
                    uploadSyncData();
                }
            }
        }, map);
    }

    //上传同步的播放记录
    private void uploadSyncData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isHasUnSyncData = VideoDownloadHelper.isHasNeedSyncData();
                if (isHasUnSyncData) {
                    //获取所有未同步信息，post请求服务端
                    final List<WatchHistoryInfo> list = VideoDownloadHelper.getUnSyncWatchHistorys();
                    if (null == mapCourseExpand) {
                        mapCourseExpand = VideoDownloadHelper.getCourseExpandInfo();
                    }
                    if (list != null && list.size() > 0) {
                        List<WatchHistoryBean> historyBeanList = new ArrayList<>();
                        WatchHistoryBean bean;
                        for (WatchHistoryInfo info : list) {
                            bean = new WatchHistoryBean();
                            bean.setUserid(info.userId);
                            bean.setCourseId(info.courseId);
                            bean.setCreatedAt(info.createTime);
                            bean.setProgress(info.getPosition());
                            bean.setTotalDuration(info.totalTime);
                            bean.setViewingNode(info.currentTime);
                            bean.setVideoId(info.videoId);
                            bean.setVideoName(info.videoName);
                            // Only the string "1" maps to type 1; any other value, null included,
                            // is sent as 2.
                            bean.setVideoType("1".equals(info.videoType) ? 1 : 2);
                            bean.setViewingTimes(info.learnCount);
                            // Records whose course is missing from the map are sent without class
                            // hours.
                            if (null != mapCourseExpand && mapCourseExpand.containsKey(info.courseId)) {
                                bean.setClassHours(mapCourseExpand.get(info.courseId));
                            }
                            historyBeanList.add(bean);
                        }
                        String json = GsonUtils.toJson(historyBeanList);
                        OkHttpClientManager.postAsynJson(HTTPInterface.AddUpdateHistoryInfo, new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                final RecordRestoreResponseBean recordRestoreResponseBean = GsonUtils.fromJson(response, RecordRestoreResponseBean.class);

                                // The version is stored only when positive. Only the records that
                                // were sent are marked synced, and only on a positive version; a
                                // record written again while the upload ran (a new createTime)
                                // keeps its newer values and stays unsynced.
                                if (recordRestoreResponseBean != null && recordRestoreResponseBean.getData() > 0) {
                                    SharedPreferenceUtils.putLongValue(IxnoTixApplication.context, "SYNC_WATCH_RECORD" + UserManager.getInstance().getUserId(), recordRestoreResponseBean.getData());
                                    for (WatchHistoryInfo sent : list) {
                                        WatchHistoryInfo stored = VideoDownloadDao.loadWatchHistoryByKey(sent.id);
                                        if (stored != null && stored.createTime == sent.createTime) {
                                            stored.expandParam2 = "1";
                                            VideoDownloadDao.updateSyncStateByKey(stored);
                                        }
                                    }
                                }
                            }
                        }, json);
                    }
                }
            }
        }).start();
    }

    /**
     * 将单条播放记录立刻保存到服务端
     */
    public void syncOneWatchInfo(final WatchHistoryInfo info) {
        // Does nothing for a null record or one with an empty id. Otherwise the record is mapped
        // the same way as in uploadSyncData and sent on its own.
        if (info != null && !TextUtils.isEmpty(info.id)) {
            if (null == mapCourseExpand) {
                mapCourseExpand = VideoDownloadHelper.getCourseExpandInfo();
            }
            List<WatchHistoryBean> historyBeanList = new ArrayList<>();
            WatchHistoryBean bean = new WatchHistoryBean();
            bean.setUserid(info.userId);
            bean.setCourseId(info.courseId);
            bean.setCreatedAt(info.createTime);
            bean.setProgress(info.getPosition());
            bean.setTotalDuration(info.totalTime);
            bean.setViewingNode(info.currentTime);
            bean.setVideoId(info.videoId);
            bean.setVideoName(info.videoName);
            bean.setVideoType("1".equals(info.videoType) ? 1 : 2);
            bean.setViewingTimes(info.learnCount);
            if (null != mapCourseExpand && mapCourseExpand.containsKey(info.courseId)) {
                bean.setClassHours(mapCourseExpand.get(info.courseId));
            }
            historyBeanList.add(bean);
            String json = GsonUtils.toJson(historyBeanList);
            OkHttpClientManager.postAsynJson(HTTPInterface.AddUpdateHistoryInfo, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    final RecordRestoreResponseBean recordRestoreResponseBean = GsonUtils.fromJson(response, RecordRestoreResponseBean.class);

                    // On a positive version the passed object itself is marked synced and written
                    // back by key.
                    if (recordRestoreResponseBean != null && recordRestoreResponseBean.getData() > 0) {
                        SharedPreferenceUtils.putLongValue(IxnoTixApplication.context, "SYNC_WATCH_RECORD" + UserManager.getInstance().getUserId(), recordRestoreResponseBean.getData());
                        info.expandParam2 = "1";
                        VideoDownloadDao.updateSyncStateByKey(info);
                    }
                }
            }, json);
        }
    }

    public void watchTimeUpload(String courseId, String userId, int spendTime, String videoId, String sort) {
        // Sends no request for an empty course, user or video id, or when spendTime is 0 or
        // negative. sort is sent as given, even when null.
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(videoId)||spendTime<1) {
            return ;
        }
        Map<String, String> param = new HashMap<>();
        param.put("courseId", courseId);
        param.put("userId", userId);
        param.put("spendTime", "" + spendTime);
        param.put("videoId", videoId);
        param.put("sort", sort);
        // The reply and any error are both ignored.
        OkHttpClientManager.postAsynJson(HTTPInterface.WHATCH_TIME_UPLOAD, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                
            }

            @Override
            public void onResponse(String response) {
                
            }
        }, param);
    }
    /**
     * Only reads the stored H5_SOURSE_VERSION value; this method never writes it.
     */
    public static void checkVersionH5Sourse(){
        OkHttpClientManager.getAsyn(HTTPInterface.H5_SOURSE_VERSION, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                
            }

            @Override
            public void onResponse(String response) {
                H5SourseVersion  h5SourseVersion  =  GsonUtils.fromJson(response, H5SourseVersion.class);
                if(h5SourseVersion !=null&&!TextUtils.isEmpty(h5SourseVersion.version)) {
                    String oldVersion =SharedPreferenceUtils.getValue(IxnoTixApplication.context,"H5_SOURSE_VERSION");
                    Log.e("h5_sourse","oldVersion=:"+oldVersion+"newVersion=:"+h5SourseVersion.version);
                    // A missing stored version counts as different: with nothing stored and a
                    // non-empty server version, the download service is started.
                    if (TextUtils.isEmpty(oldVersion) || !oldVersion.equals(h5SourseVersion.version)) {
                        Intent intent = new Intent(IxnoTixApplication.context, H5SourseDownloadService.class);
                        intent.putExtra("oldVersion", oldVersion);
                        intent.putExtra("newVersion", h5SourseVersion.version);
                        intent.putExtra("url", h5SourseVersion.url);
                        // While the app is judged to be in the background no service starts, and
                        // this method does not try again.
                        if (!IqhUtils.isBackground(IxnoTixApplication.context)) {
                            IxnoTixApplication.context.startService(intent);
                        }
                    }
                }
            }
        });
    }

}
