/*
 * Builds and converts the records the offline-download code keeps: per-video download records,
 * course records and menu records, plus the string ids that key them. videoInfo2VideoDownloadInfo
 * and videoDownloadInfo2VideoInfo map between the stored ArkVideoInfo form and the in-memory
 * ArkVideoDownloadInfo that the service works on. downloadVideo stores new records through
 * ArkVideoDownloadDao and then starts ArkVideoDownloadService, which picks the queued ones up.
 * Each existence check looks up the current user's record in the Dao, matches its videType code,
 * and only then tests for the file on disk.
 */
package com.obdevik.ccvideo.download.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obdevik.ccvideo.download.bean.ArkCourseInfo;
import com.obdevik.ccvideo.download.bean.ArkMenuInfo;
import com.obdevik.ccvideo.download.bean.ArkVideoInfo;
import com.obdevik.ccvideo.download.util.ArkFileUtil;
import com.obdevik.common.bean.arkcatalog.CourseResource;
import com.obdevik.common.config.UserInfoHolder;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ArkVideoDownloadHelper {


    //下载状态标记
    public static final String NORMAL = "000";
    /**
     * Three-digit status codes held in the record's status string; new records get WAIT, and the
     * service writes DOWNLOAD, PAUSE and ERROR.
     */
    public static final String WAIT = "100";
    public static final String DOWNLOAD = "200";
    public static final String PAUSE = "300";
    public static final String FINISH = "400";
    public static final String ERROR = "500";


    //zip解压状态
    public static final String ZIP_WAIT = "601";
    /**
     * Unzip states sit in the 6xx range, apart from the download status codes above.
     */
    public static final String ZIP_START = "602";
    public static final String ZIPING = "603";
    public static final String ZIP_PAUSE = "605";
    public static final String ZIP_FINISH = "606";
    public static final String ZIP_ERROR = "607";


    //cc视频下载的清晰度
    public static final int DEFINATION_LOW = 0;
    public static final int DEFINATION_HIGH = 1;


    //视频下载的类型
    public static final String DOWNLOAD_VIDEO_TYPE_BJY = "4";//用于标识百家云视频
    /**
     * videType codes; the service only starts downloaders for "1" and "2", and the file checks
     * below match "1", "2" or "3".
     */
    public static final String DOWNLOAD_VIDEO_TYPE_BJY_PLAYBACK = "5";//用于标识百家云回放
    public static final String DOWNLOAD_VIDEO_TYPE_CC = "1";//用于标识cc的点播直播视频
    public static final String DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK = "2";//用于标识cc的回放
    public static final String DOWNLOAD_FILE = "3";//堡垒机下载的文件

    //下载路径
    public static final String DOWNLOAD_PATH_NOEXPAND = "1";//内存下载的路径
    /**
     * pathType values passed to ArkFileUtil to pick the storage root; the service also reads "2"
     * to measure free space on the removable card instead of internal storage.
     */
    public static final String DOWNLOAD_PATH_EXPAND = "2";//扩展卡下载的路径

    //同一个时间下载中的任务
    public static final int MAX_TASK_NUM = 1;

    //学习到多少比例记录进度
    public final static double STUDYPERCENT = 0.95;

    /*
    * VideoInfo--->>>转ArkVideoDownloadInfo
    * */
    public static ArkVideoDownloadInfo videoInfo2VideoDownloadInfo(ArkVideoInfo videoInfo) {
        // Null in gives null out, so callers can map a missing row straight through.
        if (videoInfo == null) return null;

        ArkVideoDownloadInfo downloadInfo = new ArkVideoDownloadInfo();
        downloadInfo.id = videoInfo.id;
        downloadInfo.courseId = videoInfo.courseId;
        downloadInfo.pId = videoInfo.pId;
        downloadInfo.videoName = videoInfo.videoName;
        downloadInfo.chapterId = videoInfo.chapterId;
        downloadInfo.videoId = videoInfo.vid;
        downloadInfo.status = videoInfo.status;
        downloadInfo.currentSize = videoInfo.currentSize;
        downloadInfo.totalSize = videoInfo.totalSize;
        downloadInfo.createTime = videoInfo.createTime;
        downloadInfo.userId = videoInfo.userId;
        downloadInfo.sort = videoInfo.sort;
        downloadInfo.videType = videoInfo.videType;
        downloadInfo.pathType = videoInfo.pathType;
        downloadInfo.bitrate = videoInfo.bitrate;
        downloadInfo.offlinePackageUrl = videoInfo.offlinePackageUrl;
        downloadInfo.isOpenGroup = videoInfo.isOpenGroup;
        // expandParam1 is carried as the video token and, below, also parsed as the resource's
        // record id.
        downloadInfo.videoToken = videoInfo.expandParam1;
        // The CourseResource is rebuilt from the flat fields; duration and image URL are not set
        // here.
        CourseResource resource = new CourseResource();
        resource.setResourceId(videoInfo.resourceId);
        resource.setResourceName(videoInfo.resourceName);
        resource.setResourceType(videoInfo.resourceType);
        resource.setTeacherIds(videoInfo.teacherIds);
        resource.setType(videoInfo.type);
        resource.setVid(videoInfo.vid);
        resource.setRoomId(videoInfo.roomId);
        // Only parsed when non-empty; a value that is not a decimal integer makes Integer.parseInt
        // throw NumberFormatException, e.g. "1234" becomes 1234.
        if (!TextUtils.isEmpty(videoInfo.expandParam1)) {
            resource.setRecordId(Integer.parseInt(videoInfo.expandParam1));
        }
        downloadInfo.mCourseResource = resource;
        return downloadInfo;
    }

    /**
     * ArkVideoDownloadInfo--->>>转VideoInfo
     */
    public static ArkVideoInfo videoDownloadInfo2VideoInfo(ArkVideoDownloadInfo downloadInfo) {
        // Null in gives null out.
        if (downloadInfo == null) return null;

        ArkVideoInfo videoInfo = new ArkVideoInfo();
        videoInfo.id = downloadInfo.id;
        videoInfo.courseId = downloadInfo.courseId;
        videoInfo.pId = downloadInfo.pId;
        videoInfo.videoName = downloadInfo.videoName;
        videoInfo.chapterId = downloadInfo.chapterId;
        videoInfo.videoId = downloadInfo.videoId;
        videoInfo.status = downloadInfo.status;
        videoInfo.currentSize = downloadInfo.currentSize;
        videoInfo.totalSize = downloadInfo.totalSize;
        videoInfo.createTime = downloadInfo.createTime;
        videoInfo.userId = downloadInfo.userId;
        videoInfo.sort = downloadInfo.sort;
        videoInfo.videType = downloadInfo.videType;
        videoInfo.pathType = downloadInfo.pathType;
        videoInfo.bitrate = downloadInfo.bitrate;
        videoInfo.offlinePackageUrl = downloadInfo.offlinePackageUrl;
        videoInfo.isOpenGroup = downloadInfo.isOpenGroup;
        // When a resource is attached, the branch below replaces this with the resource's record
        // id as text, and vid likewise comes from the resource.
        videoInfo.expandParam1 = downloadInfo.videoToken;
        if (downloadInfo.mCourseResource != null) {
            videoInfo.duration = downloadInfo.mCourseResource.getDuration();
            videoInfo.imageUrl = downloadInfo.mCourseResource.getImageUrl();
            videoInfo.resourceId = downloadInfo.mCourseResource.getResourceId();
            videoInfo.resourceName = downloadInfo.mCourseResource.getResourceName();
            videoInfo.resourceType = downloadInfo.mCourseResource.getResourceType();
            videoInfo.duration = downloadInfo.mCourseResource.getDuration();
            videoInfo.teacherIds = downloadInfo.mCourseResource.getTeacherIds();
            videoInfo.type = downloadInfo.mCourseResource.getType();
            videoInfo.vid = downloadInfo.mCourseResource.getVid();
            videoInfo.roomId = downloadInfo.mCourseResource.getRoomId();
            // The int record id is turned into text, so record id 0 gives "0" rather than an empty
            // string.
            videoInfo.expandParam1 = downloadInfo.mCourseResource.getRecordId() + "";
        }
        return videoInfo;
    }


    /*生成一个音视频记录*/
    public static ArkVideoDownloadInfo newVideoDownloadInfo(String vid, String chapterId, String videoName, String courseId, String productId, String idPath, String userId, long sort, String videType, int bitrate, String videoToken) {

        // An empty caller-supplied user id falls back to the logged-in user's id.
        if (TextUtils.isEmpty(userId)) {
            userId = UserInfoHolder.INSTANCE.getUserInfo().getId() + "";
        }


        ArkVideoDownloadInfo downloadInfo = new ArkVideoDownloadInfo();
        downloadInfo.videoId = vid;
        downloadInfo.chapterId = chapterId;
        downloadInfo.videoName = videoName;
        downloadInfo.courseId = courseId;
        downloadInfo.pId = idPath;
        downloadInfo.userId = userId;
        // New records start queued; the service's startNextTask is what moves them on.
        downloadInfo.status = WAIT;
        downloadInfo.sort = sort;
        downloadInfo.videType = videType;
        downloadInfo.createTime = new Date().getTime();
        downloadInfo.videoToken = videoToken;
        // The id is set only when both vid and courseId are present, and it is built from course,
        // idPath and product without the vid, e.g. "c1", "p9", "prod3" gives "c1_p9_prod3". An
        // empty id keeps the service from taking a slot for the record, and a CC record with an
        // empty id is not started.
        if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(courseId)) {
            downloadInfo.id = getDownloadVideoId(courseId, idPath, productId);
        } else {
            downloadInfo.id = "";
        }

        downloadInfo.bitrate = bitrate;
        return downloadInfo;
    }

    //生成一个课程记录
    public static ArkCourseInfo newCourseInfo(String courseId, String productId, String productCurriculumId, String courseName, String courseImg, long courseExpiredTime) {
        // Empty course id returns null, which downloadVideo passes to the Dao unchanged.
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }

        ArkCourseInfo courseInfo = new ArkCourseInfo();
        courseInfo.id = courseId;
        courseInfo.productId = productId;
        courseInfo.productCurriculumId = productCurriculumId;
        courseInfo.courseName = courseName;
        courseInfo.courseImg = courseImg;
        courseInfo.courseExpiredTime = courseExpiredTime;
        // Always stamped with the logged-in user, unlike newVideoDownloadInfo, which accepts a
        // caller's user id.
        courseInfo.userId = UserInfoHolder.INSTANCE.getUserInfo().getId() + "";
        courseInfo.createTime = new Date().getTime();

        return courseInfo;
    }

    //生成一个菜单记录
    public static ArkMenuInfo newMenuInfo(String menuId, String courseId, String menuName, String menuIds, long sort) {

        ArkMenuInfo menuInfo = new ArkMenuInfo();

        // Returns null when either id is empty; the object created above is then discarded.
        if (TextUtils.isEmpty(menuId) || TextUtils.isEmpty(courseId)) {
            return null;
        }

        // Composite key, e.g. course "12" and menu "5" give "12_5", so equal menu ids under
        // different courses stay distinct.
        menuInfo.id = courseId + "_" + menuId;
        menuInfo.menuId = menuId;
        menuInfo.courseId = courseId;
        menuInfo.menuName = menuName;
        menuInfo.pId = menuIds;
        menuInfo.sort = sort;
        menuInfo.userId = UserInfoHolder.INSTANCE.getUserInfo().getId() + "";
        menuInfo.createTime = new Date().getTime();

        return menuInfo;
    }


    /**
     * Records are written before the service is started so that onStartCommand's startNextTask
     * finds them; starting an already running service just runs onStartCommand again.
     */
    public static void downloadVideo(final Context context, List<ArkVideoDownloadInfo> videoDownloadInfos, List<ArkMenuInfo> menuInfos, ArkCourseInfo courseInfo) {
        ArkVideoDownloadDao.addDownloadVideos(videoDownloadInfos);
        ArkVideoDownloadDao.insertMenus(menuInfos);
        ArkVideoDownloadDao.insertCourseInfo(courseInfo);
        context.startService(new Intent(context, ArkVideoDownloadService.class));
    }


    public static boolean isVideoFileExist(String courseId, String vid) {
        // Returns true only when the current user has a CC record ("1") for this vid and its file
        // exists; a record of any other type gives false even if a file is on disk.
        if (TextUtils.isEmpty(vid)) {
            return false;
        }

        ArkVideoInfo videoDownloadInfo = ArkVideoDownloadDao.getArkVideoInfoToVid(UserInfoHolder.INSTANCE.getUserInfo().getId() + "", courseId, vid);
        if (videoDownloadInfo != null && DOWNLOAD_VIDEO_TYPE_CC.equals(videoDownloadInfo.videType)) {

            // The file location depends on the record's pathType, so the same vid is looked for on
            // internal or removable storage.
            File videoFile = ArkFileUtil.getVideoDownloadFilePath(videoDownloadInfo.pathType, vid);
            if (videoFile != null && videoFile.exists()) {
                Log.e("sssss", "本地视频文件存在===cc===========" + vid);
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isPlaybackFileExist(String courseId, String resourceId) {
        if (TextUtils.isEmpty(resourceId)) {
            return false;
        }

        // The record is found by resource id, but the file path below uses the record's stored
        // videoId.
        ArkVideoInfo videoDownloadInfo = ArkVideoDownloadDao.getArkVideoInfoToResourceId(UserInfoHolder.INSTANCE.getUserInfo().getId() + "", courseId, resourceId);
        if (videoDownloadInfo != null && DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK.equals(videoDownloadInfo.videType)) {

            File videoFile = ArkFileUtil.getPlaybackDownloadFilePath(videoDownloadInfo.pathType, videoDownloadInfo.videoId);
            if (videoFile != null && videoFile.exists()) {
                Log.e("sssss", "本地视频回放文件===cc===========" + videoDownloadInfo.videoId);
                return true;
            }
            return false;
        }
        return false;
    }

    //生成一个下载记录的id
    public static String getDownloadVideoId(String courseId, String idPath, String productId) {
        // Joins the parts with underscores, e.g. "12", "3", "7" gives "12_3_7".
        return courseId + "_" + idPath + "_" + productId;
    }

    //目录中一节课的下载记录id：课程、父节点、课节、资源
    public static String getDownloadVideoId(String courseId, String idPath, String chapterId, String resourceId) {
        // Four-part key, e.g. course "12", parent "3", lesson "40", resource "9" gives
        // "12_3_40_9".
        return courseId + "_" + idPath + "_" + chapterId + "_" + resourceId;
    }

    //百家云点播或回放是否已下载
    public static boolean isBjyFileExist(String courseId, String chapterId) {
        // Delegates to a different class with the same simple name in package com.obdevik.ccvideo,
        // hence the full name; true if either the on-demand path or the playback path is found.
        return com.obdevik.ccvideo.ArkVideoDownloadHelper.INSTANCE.getBjyFilePath(courseId, chapterId) != null
                || com.obdevik.ccvideo.ArkVideoDownloadHelper.INSTANCE.getBjyPlayBackFilePath(courseId, chapterId) != null;
    }

    //已下载讲义的本地路径，没有时为null
    public static String getPdfFilePath(String courseId, String chapterId) {
        // The chapter id serves as the resource id in the Dao lookup; empty gives null.
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        ArkVideoInfo info = ArkVideoDownloadDao.getArkVideoInfoToResourceId(UserInfoHolder.INSTANCE.getUserInfo().getId() + "", courseId, chapterId);
        // All four must hold: a record exists, it is a file download ("3"), its path is set, and
        // that file is on disk.
        if (info != null && DOWNLOAD_FILE.equals(info.videType) && !TextUtils.isEmpty(info.path) && new File(info.path).exists()) {
            return info.path;
        }
        return null;
    }

    public static boolean isPdfFileExist(String courseId, String chapterId) {
        // True exactly when getPdfFilePath finds a path.
        return getPdfFilePath(courseId, chapterId) != null;
    }

    //播放页去下载时，视频在后台下载（播放页随后关闭）
    public static boolean isBackgroundDownloadVideo = false;

    /**
     * Plain static flag, so the value is seen by every caller in the process until it is set
     * again.
     */
    public static void setIsBackgroundDownloadVideo(boolean isBackground) {
        isBackgroundDownloadVideo = isBackground;
    }
}
