/*
 * Static helpers between the video screens and VideoDownloadDao. They build VideoDownloadInfo,
 * CourseInfo, MenuInfo, WatchHistoryInfo and CourseExpandInfo records, convert between VideoInfo
 * and VideoDownloadInfo, and query or update the stored rows. Row ids are composite strings:
 * courseId_videoId for videos, courseId_menuId for menus and courseId_videoId_userId for watch
 * history, so builders and lookups must build them the same way. Most queries use the current user
 * id from UserManager. downloadVideo stores the records and then starts VideoDownloadService,
 * while addWatchHistory stores progress locally and syncs it at once.
 */
package com.talrivel.qh.videodownload;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.bean.HistoryRequestAllBean;
import com.talrivel.qh.bean.downloadBean.CourseExpandInfo;
import com.talrivel.qh.bean.downloadBean.CourseInfo;
import com.talrivel.qh.bean.downloadBean.MenuInfo;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.HistoryRecordRestoreIntance;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDownloadHelper {

    //带目录路径
    public final static String DOWNLOAD_PATH_EXPAND = "2";
    //不带目录路径
    public final static String DOWNLOAD_PATH_NOEXPAND = "1";

    //porly视频
    public final static String DOWNLOAD_VIDEO_TYPE_POLY = "2";
    //cc视频
    public final static String DOWNLOAD_VIDEO_TYPE_CC = "1";


    //下载状态
    public final static String FINISH = "400";
    /**
     * Statuses are strings and are compared by value; newVideoDownloadInfo starts every new record
     * at WAIT ("100").
     */
    public final static String PAUSE = "300";
    public final static String DOWNLOAD = "200";
    public final static String WAIT = "100";
    public final static String ERROR = "500";
    public final static String NORMAL = "000";

    //高清
    public static final int DEFINATION_HIGH = 1;
    //低清
    public static final int DEFINATION_LOW = 0;

    public static final int MAX_TASK_NUM = 1;

    public static final double STUDYPERCENT = 0.95;

    /**
     * A null input returns null. videoIdIqh is read back from expandParam1, where the reverse
     * conversion writes it.
     */
    public static VideoDownloadInfo videoInfo2VideoDownloadInfo(VideoInfo videoInfo) {
        VideoDownloadInfo videoDownloadInfo = null;
        if (videoInfo != null) {
            videoDownloadInfo = new VideoDownloadInfo();
            // The copy goes field by field, so a field added to either type must be added here and
            // in videoDownloadInfo2VideoInfo to survive the round trip.
            videoDownloadInfo.id = videoInfo.id;
            videoDownloadInfo.courseId = videoInfo.courseId;
            videoDownloadInfo.pId = videoInfo.pId;
            videoDownloadInfo.videoName = videoInfo.videoName;
            videoDownloadInfo.videoId = videoInfo.videoId;
            videoDownloadInfo.status = videoInfo.status;
            videoDownloadInfo.currentSize = videoInfo.currentSize;
            videoDownloadInfo.totalSize = videoInfo.totalSize;
            videoDownloadInfo.createTime = videoInfo.createTime;
            videoDownloadInfo.userId = videoInfo.userId;
            videoDownloadInfo.sort = videoInfo.sort;
            videoDownloadInfo.videType = videoInfo.videType;
            videoDownloadInfo.pathType = videoInfo.pathType;
            videoDownloadInfo.bitrate = videoInfo.bitrate;
            videoDownloadInfo.videoIdIqh = videoInfo.expandParam1;
        }
        return videoDownloadInfo;
    }

    /**
     * Inverse of videoInfo2VideoDownloadInfo, also returning null for null input. videoIdIqh goes
     * into expandParam1, where the forward conversion reads it back.
     */
    public static VideoInfo videoDownloadInfo2VideoInfo(VideoDownloadInfo videoDownloadInfo) {
        VideoInfo videoInfo = null;
        if (videoDownloadInfo != null) {
            videoInfo = new VideoInfo();
            videoInfo.id = videoDownloadInfo.id;
            videoInfo.courseId = videoDownloadInfo.courseId;
            videoInfo.pId = videoDownloadInfo.pId;
            videoInfo.videoName = videoDownloadInfo.videoName;
            videoInfo.videoId = videoDownloadInfo.videoId;
            videoInfo.status = videoDownloadInfo.status;
            videoInfo.currentSize = videoDownloadInfo.currentSize;
            videoInfo.totalSize = videoDownloadInfo.totalSize;
            videoInfo.createTime = videoDownloadInfo.createTime;
            videoInfo.userId = videoDownloadInfo.userId;
            videoInfo.sort = videoDownloadInfo.sort;
            videoInfo.videType = videoDownloadInfo.videType;
            videoInfo.pathType = videoDownloadInfo.pathType;
            videoInfo.bitrate = videoDownloadInfo.bitrate;
            videoInfo.expandParam1 = videoDownloadInfo.videoIdIqh;
        }
        return videoInfo;
    }


    /**
     * 创建单个视频的下载信息
     */
    public static VideoDownloadInfo newVideoDownloadInfo(String videoId, String videoName, String courseId, String pId, String userId, long sort, String videType, int bitrate, String videoIdIqh) {
        // A null or empty userId falls back to the logged-in user from UserManager.
        String targetUserId = "";
        if (TextUtils.isEmpty(userId)) {
            targetUserId = UserManager.getInstance().getUserId();
        } else {
            targetUserId = userId;
        }
        VideoDownloadInfo videoDownloadInfo = new VideoDownloadInfo();
        videoDownloadInfo.videoId = videoId;
        videoDownloadInfo.videoName = videoName;
        videoDownloadInfo.courseId = courseId;
        videoDownloadInfo.pId = pId;
        videoDownloadInfo.userId = targetUserId;
        videoDownloadInfo.status = WAIT;
        videoDownloadInfo.sort = sort;
        videoDownloadInfo.videType = videType;
        videoDownloadInfo.createTime = new Date().getTime();
        videoDownloadInfo.videoIdIqh = videoIdIqh;
        // The record is filled in before this check, but a missing videoId or courseId still
        // returns null, so callers must handle a null result.
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(courseId)) {
            return null;
        }
        // Example: courseId "12" and videoId "ab" give the id "12_ab".
        videoDownloadInfo.id = courseId + "_" + videoId;
        videoDownloadInfo.bitrate = bitrate;
        return videoDownloadInfo;
    }

    /**
     * 创建课程信息
     */
    public static CourseInfo newCourseInfo(String id, String courseName, String courseImg, long expiredTime) {
        // Only the id is required. The name, image and expiry may be empty, and the owner is
        // always the current user.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        CourseInfo courseInfo = new CourseInfo();
        courseInfo.id = id;
        courseInfo.courseName = courseName;
        courseInfo.courseImg = courseImg;
        courseInfo.courseExpiredTime = expiredTime;
        courseInfo.userId = UserManager.getInstance().getUserId();
        courseInfo.createTime = new Date().getTime();
        return courseInfo;
    }

    /**
     * 分类column
     */
    public static MenuInfo newMenuInfo(String menuId, String courseId, String menuName, String pId, long sort) {
        MenuInfo menuInfo = new MenuInfo();
        if (TextUtils.isEmpty(menuId) || TextUtils.isEmpty(courseId)) {
            return null;
        }
        // menuId is also stored on its own, while id carries the course prefix; for example menuId
        // "7" in course "12" gives the id "12_7".
        menuInfo.id = courseId + "_" + menuId;
        menuInfo.menuId = menuId;
        menuInfo.courseId = courseId;
        menuInfo.menuName = menuName;
        menuInfo.pId = pId;
        menuInfo.sort = sort;
        menuInfo.userId = UserManager.getInstance().getUserId();
        menuInfo.createTime = new Date().getTime();
        return menuInfo;
    }

    /**
     * 更新数据库存储的数据,分类和课程, 视频
     *
     * @param context
     * @param videoDownloadInfoList 视频下载信息
     * @param menuInfoList          分类信息
     * @param courseInfo            课程信息
     */
    public static void downloadVideo(Context context, List<VideoDownloadInfo> videoDownloadInfoList, List<MenuInfo> menuInfoList, CourseInfo courseInfo) {
        //更新数据库保存数据
        VideoDownloadDao.addDownloadVideos(videoDownloadInfoList);
        VideoDownloadDao.insertMenus(menuInfoList);
        VideoDownloadDao.insertCourseInfo(courseInfo);
        //开始下载
        Intent intent = new Intent(context, VideoDownloadService.class);
        // The three inserts above run before startService, so the rows are stored by the time the
        // service is started.
        context.startService(intent);

    }

    /**
     * @param courseId 课程Id
     * @return <videoId, 视频信息>
     */
    public static Map<String, VideoInfo> getVideosByCourseId(String courseId) {
        // Only courseId is passed to the DAO. Rows without a videoId are skipped, a later row with
        // the same videoId replaces an earlier one, and the result is an empty map rather than
        // null when nothing is found.
        List<VideoInfo> videoInfoList = VideoDownloadDao.loadVideoInfoByCourseId(courseId);
        Map<String, VideoInfo> videoInfoMap = new HashMap<>();
        if (videoInfoList != null && videoInfoList.size() > 0) {
            for (VideoInfo videoInfo : videoInfoList) {
                if (videoInfo != null && !TextUtils.isEmpty(videoInfo.videoId)) {
                    videoInfoMap.put(videoInfo.videoId, videoInfo);
                }
            }
        }
        return videoInfoMap;
    }

    /**
     * * 查询观看记录历史业务 根据课程ID
     */
    public static Map<String, WatchHistoryInfo> getWatchHistoryByCourseId(String courseId) {
        List<WatchHistoryInfo> watchHistoryInfoList = VideoDownloadDao.loadWatchHistoryByCourseId(courseId, UserManager.getInstance().getUserId());
        // Unlike getVideosByCourseId, this returns null rather than an empty map when the user has
        // no history for the course.
        Map<String, WatchHistoryInfo> watchHistoryInfoMap = null;
        if (watchHistoryInfoList != null && watchHistoryInfoList.size() > 0) {
            watchHistoryInfoMap = new HashMap<>();
            for (WatchHistoryInfo watchHistoryInfo : watchHistoryInfoList) {
                if (watchHistoryInfo != null && !TextUtils.isEmpty(watchHistoryInfo.videoId)) {
                    watchHistoryInfoMap.put(watchHistoryInfo.videoId, watchHistoryInfo);
                }
            }
        }
        return watchHistoryInfoMap;
    }

    public static void addWatchHistory(String courseId, String videoId, String videoName, String videType, long currentTime, long totalTime) {
        addWatchHistory(courseId, videoId, videoName, videType, currentTime, totalTime, "");
    }

    /**
     * 添加观看记录历史
     * 播放进度低于0.05或高于1时不记录
     *
     * @param courseId  课程ID
     * @param videoId   视频ID
     * @param videoName 视频名字
     * @param videType  视频类型:cc， porly
     */
    public static void addWatchHistory(String courseId, String videoId, String videoName, String videType, long currentTime, long totalTime, String articleId) {
        // A negative position or a total of zero or less is rejected before the division, so
        // totalTime is never zero below.
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(videoId) || totalTime <= 0 || currentTime < 0) {
            return;
        }
        BigDecimal b = new BigDecimal(((double) currentTime / totalTime));
        // The ratio is rounded up to four decimals. For example, 300 of 600 gives 0.5 and is kept,
        // 600 of 600 gives 1.0 and is kept, 29 of 600 rounds up to 0.0484 and is dropped, and 601
        // of 600 gives 1.0017 and is dropped.
        double position = b.setScale(4, RoundingMode.UP).doubleValue();
        if (position < 0.05 || position > 1) {
            return;
        }
        WatchHistoryInfo watchHistoryInfo = new WatchHistoryInfo();
        // The id ends with the current user id; loadWatchHistoryByKey builds the same key to find
        // this row again.
        watchHistoryInfo.id = courseId + "_" + videoId + "_" + UserManager.getInstance().getUserId();
        watchHistoryInfo.courseId = courseId;
        watchHistoryInfo.videoId = videoId;
        watchHistoryInfo.position = position;
        watchHistoryInfo.userId = UserManager.getInstance().getUserId();
        watchHistoryInfo.createTime = new Date().getTime();
        watchHistoryInfo.videoName = videoName;
        watchHistoryInfo.videoType = videType;
        watchHistoryInfo.currentTime = currentTime;
        watchHistoryInfo.totalTime = totalTime;
        watchHistoryInfo.expandParam2 = "0";
        // The row is inserted before syncOneWatchInfo, so the local record is written whatever the
        // sync outcome.
        VideoDownloadDao.insertWatchHistory(watchHistoryInfo);
        //立即同步一条数据
        HistoryRecordRestoreIntance.getIntance().syncOneWatchInfo(watchHistoryInfo);
    }

    /**
     * 添加附加信息,如课程总数信息
     *
     * @param courseId   课程长Id
     * @param num
     * @param courseType 课程类型
     */
    public static void addCourseExtendInfo(String courseId, int num, String courseType) {
        // A count of zero is accepted; only a negative count or an empty id or type is rejected.
        if (TextUtils.isEmpty(courseType) || TextUtils.isEmpty(courseId) || num < 0) {
            return;
        }
        CourseExpandInfo courseExpandInfo = new CourseExpandInfo();
        // The course id is used directly as the row id, the same key getCourseExtendInfo passes to
        // the DAO.
        courseExpandInfo.id = courseId;
        courseExpandInfo.num = num;
        courseExpandInfo.courseType = courseType;
        VideoDownloadDao.insertCourseExtendInfo(courseExpandInfo);
    }

    /**
     * 查询课程统计信息
     *
     * @param courseId 课程长Id
     * @return
     */
    public static CourseExpandInfo getCourseExtendInfo(String courseId) {
        // An empty id returns null without querying the DAO.
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        return VideoDownloadDao.loadCourseExtendInfo(courseId);
    }


    public static List<CourseExpandInfo> getAllCourseExtendInfos() {

        return VideoDownloadDao.loadCourseExtendInfos();
    }


    /**
     * 查询有在线观看的课程，及其视频总量
     *
     * @return <courseId, Integer:课程下的视频所有数量>
     */
    public static Map<String, Integer> loadWatchVideoNum() {
        return VideoDownloadDao.loadWatchVideoNum(UserManager.getInstance().getUserId());
    }

    /**
     * 查询最近观看的视频历史,该课程下的最近播放记录
     *
     * @param courseId
     * @return
     */
    public static WatchHistoryInfo getWatchVideoLately(String courseId) {
        // An empty course id returns null without a query; otherwise the lookup is limited to the
        // current user.
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        return VideoDownloadDao.loadWatchVideoLately(courseId, UserManager.getInstance().getUserId());
    }

    /**
     * @return 有观看记录的课程Id列表
     */
    public static List<String> getCourseIdsOfWatched() {
        return VideoDownloadDao.loadCourseIdsOfWatchVideo(UserManager.getInstance().getUserId());
    }


    /**
     * 判断视频文件是否存在(下载的文件)
     * true 存在
     * false 不存在
     *
     * @param key
     * @return
     */
    public static boolean isVideoFileExist(String key) {
        boolean result = false;
        VideoDownloadInfo videoDownloadInfo = null;
        // The key is passed to the DAO unchanged, and the same key is later used to build the file
        // path for CC videos.
        videoDownloadInfo = VideoDownloadDao.getVideoDownloadedByKey(key);
        if (videoDownloadInfo == null) { //若是没找到,则初始化数据库,再次查找
            VideoDownloadDao.initData();
            videoDownloadInfo = VideoDownloadDao.getVideoDownloadedByKey(key);
        }
        if (videoDownloadInfo != null) {
            // Only CC videos (videType "1") are checked on disk. A record of any other type leaves
            // result false and shows no toast.
            if (DOWNLOAD_VIDEO_TYPE_CC.equals(videoDownloadInfo.videType)) {
                File file = FileUtil.getVideoDownloadFilePath(videoDownloadInfo.pathType, key);
                if (file != null && file.exists()) {
                    Log.e("sssss", "本地视频文件存在===cc===========" + key);
                    result = true;
                } else {
                    ToastUtils.showMsg(IxnoTixApplication.context, "本地视频文件不存在");
                    Log.e("sssss", "本地视频文件不存在===cc===========" + key);
                    result = false;
                }

            }
        } else {
            ToastUtils.showMsg(IxnoTixApplication.context, "没有找到视频资源");
            result = false;
        }
        return result;
    }

    public static List<WatchHistoryInfo> getUnSyncWatchHistorys() {
        // Without a logged-in user id this returns null instead of querying.
        String userId = UserManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            return VideoDownloadDao.loadUnSyncWatchHistorys(userId);
        } else {
            return null;
        }
    }

    /**
     * 更新数据库,状态
     *
     * @param videoRecordBeans 需要更新的请求集合
     */
    public static void updateWatchHistory(List<HistoryRequestAllBean.DataBean.VideoRecordBean> videoRecordBeans) {
        String userId = UserManager.getInstance().getUserId();
        // A null list or an empty user id leaves the database untouched.
        if (videoRecordBeans == null || TextUtils.isEmpty(userId)) {
            return;
        }
        VideoDownloadDao.updateWatchHistory(videoRecordBeans, userId);
    }

    //是否有需要同步的数据
    public static boolean isHasNeedSyncData() {
        String userId = UserManager.getInstance().getUserId();
        boolean hasNeedSyncData = false;
        // With no logged-in user this reports false without querying.
        if (!TextUtils.isEmpty(userId)) {
            hasNeedSyncData = VideoDownloadDao.isHasNeedSyncData(userId);
        }
        return hasNeedSyncData;
    }


    /**
     * 所有同步完成,更新同步状态
     */
    public static void updateSyncStateAll() {
        // Unlike the guarded methods above, this passes the user id to the DAO even when it is
        // empty.
        VideoDownloadDao.updateSyncStateAll(UserManager.getInstance().getUserId());
    }

    public static WatchHistoryInfo loadWatchHistoryByKey(String courseId, String videoId) {
        WatchHistoryInfo ret = null;
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(videoId)) {
            // Builds the same courseId_videoId_userId key as addWatchHistory, so only the current
            // user's row is found; an empty course or video id returns null.
            ret = VideoDownloadDao.loadWatchHistoryByKey(courseId + "_" + videoId + "_" + UserManager.getInstance().getUserId());
        }
        return ret;
    }

    /**
     * 返回课程总视频数
     *
     * @return <courseId, 课程视频总数>
     */
    public static Map<String, Integer> getCourseExpandInfo() {
        Map<String, Integer> map = null;
        List<CourseExpandInfo> courseExpandInfoList = VideoDownloadDao.loadCourseExtendInfos();
        // The result is null only when the DAO returns null; an empty list gives an empty map. A
        // record with a null id is stored under HashMap's null key, and a later record with a
        // duplicate id overwrites the earlier count.
        if (courseExpandInfoList != null) {
            map = new HashMap<>();
            for (CourseExpandInfo courseExpandInfo : courseExpandInfoList) {
                if (courseExpandInfo != null) {
                    map.put(courseExpandInfo.id, courseExpandInfo.num);
                }
            }
        }
        return map;
    }

}
