/*
 * Keeps two static in-memory download queues, unfinished and finished maps keyed by download id,
 * in step with greenDAO tables for videos, course menus and courses, and runs raw SQL reports over
 * the VIDEO_INFO and WATCH_HISTORY_INFO tables. setDatabase, usually through initData, must run
 * before any other method, because every DAO field and the session start out null. A video enters
 * through addDownloadVideos with status "100" and is picked by getNextDownloadVideoInfo.
 * updateOneVideoInfo writes its progress back, and downloadFinished moves it into the finished map
 * with status "400". The delete methods drop map entries and rows at once, then remove files on a
 * separate thread. Most methods that touch the maps are static synchronized and so share the class
 * lock.
 */
package com.obdevik.ccvideo.download.video;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.ccvideo.download.bean.ArkCourseInfo;
import com.obdevik.ccvideo.download.bean.ArkCourseInfoDownloadBean;
import com.obdevik.ccvideo.download.bean.ArkMenuInfo;
import com.obdevik.ccvideo.download.bean.ArkVideoInfo;
import com.obdevik.ccvideo.download.file.ArkFileInfo;
import com.obdevik.ccvideo.download.util.ArkFileUtil;
import com.obdevik.ccvideo.greendao.ArkCourseInfoDao;
import com.obdevik.ccvideo.greendao.ArkFileInfoDao;
import com.obdevik.ccvideo.greendao.ArkMenuInfoDao;
import com.obdevik.ccvideo.greendao.ArkVideoInfoDao;
import com.obdevik.ccvideo.greendao.DaoManager;
import com.obdevik.ccvideo.greendao.DaoSession;
import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.bean.arkcatalog.ArkCatalogList;
import com.obdevik.common.bean.arkcatalog.CatalogConstat;
import com.obdevik.common.bean.arkcatalog.CourseResource;
import com.obdevik.common.bean.other.Node;
import com.obdevik.common.config.UserInfoHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class ArkVideoDownloadDao {
    /**
     * Insertion-ordered, so getNextDownloadVideoInfo and getDownloadingList see entries in the
     * order they were put; putting an existing id again replaces the value but keeps its original
     * position.
     */
    public static Map<String,ArkVideoDownloadInfo> downloadUnFinishQueue = new LinkedHashMap<>(); //正在下载队列
    /**
     * Filled by initData from rows with status "400", and by downloadFinished, which reuses the
     * key the entry had in the unfinished map.
     */
    public static Map<String,ArkVideoDownloadInfo> downloadFinishQueue = new LinkedHashMap<>(); //下载完成队列
    /**
     * Cleared by initData along with the two maps.
     */
    public static LinkedList<ArkVideoDownloadInfo> unZipquery = new LinkedList<>();  //解压队列
    /**
     * These three DAOs are bound by setDatabase and are null before it runs.
     */
    public static ArkVideoInfoDao videoInfoDao;
    public static ArkMenuInfoDao menuInfoDao;
    public static ArkCourseInfoDao courseInfoDao;

    /**
     * The raw-SQL methods and loadCourseInfos reach the database and the file DAO through this
     * session.
     */
    public static DaoSession mDaoSession = null;

    public static void setDatabase() {
        // The manager is initialised with the app context before its session is requested; each
        // DAO field below is then taken from that one session.
        MigrationHelper.DEBUG = BaseApplication.Companion.getApplication().isDebug();
        DaoManager.getInstance().init(BaseApplication.getAppContext());
        mDaoSession = DaoManager.getInstance().getDaoSession();
        videoInfoDao = mDaoSession.getArkVideoInfoDao();
        menuInfoDao = mDaoSession.getArkMenuInfoDao();
        courseInfoDao = mDaoSession.getArkCourseInfoDao();
    }

    /**
     *初始化数据
     */
    public static void initData() {
        // Binds the DAOs before the queries below, and the clears make a second call rebuild the
        // maps rather than add to them.
        setDatabase();
        downloadUnFinishQueue.clear();
        downloadFinishQueue.clear();
        unZipquery.clear();
        //下载中的视频
        List<ArkVideoInfo> videoInfos = videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.Status.notEq("400")).orderAsc(ArkVideoInfoDao.Properties.CreateTime).list();
        if (videoInfos != null && videoInfos.size() > 0) {
            for (ArkVideoInfo videoInfo : videoInfos) {
                ArkVideoDownloadInfo info = ArkVideoDownloadHelper.videoInfo2VideoDownloadInfo(videoInfo);
                if (info != null && !TextUtils.isEmpty(info.id)) {
                    //数据库里的情况统一加入下载列队
                    info.status = "300";
                    downloadUnFinishQueue.put(info.id, info);
                }
            }
        }
        //已完成的视频
        List<ArkVideoInfo> videoInfos1 = videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.Status.eq("400")).list();
        if (videoInfos1 != null && videoInfos1.size() > 0) {
            for (ArkVideoInfo videoInfo : videoInfos1) {
                ArkVideoDownloadInfo info = ArkVideoDownloadHelper.videoInfo2VideoDownloadInfo(videoInfo);
                if (info != null && !TextUtils.isEmpty(info.id)) {
                    downloadFinishQueue.put(info.id, info);
                }
            }
        }

    }

    /**
     * 批量添加并下载视频
     *
     * @param videoDownloadInfos
     */
    public static void addDownloadVideos(List<ArkVideoDownloadInfo> videoDownloadInfos) {
        // Null entries and entries with an empty id are skipped silently; an id already queued or
        // finished shows a Toast instead, so this should run on a thread with a Looper, such as
        // the main thread.
        if (videoDownloadInfos != null && videoDownloadInfos.size() > 0) {
            List<ArkVideoDownloadInfo> infos = new ArrayList<>();
            for (ArkVideoDownloadInfo info : videoDownloadInfos) {
                if (info != null && !TextUtils.isEmpty(info.id)) {
                    if (isInDownloadingQueue(info.id)) {
                        Toast toast = Toast.makeText(BaseApplication.getAppContext(), "视频已存在", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else if (isInDownloaedQueue(info.id)) {
                        Toast toast = Toast.makeText(BaseApplication.getAppContext(), "视频已下载", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        // "100" is the only status getNextDownloadVideoInfo hands out, so new
                        // items become eligible for download. Example: a batch of ids A and B
                        // where B is already finished adds only A, and B shows the
                        // already-downloaded toast.
                        info.status = "100";
                        infos.add(info);
                    }
                }
            }
            if (infos.size() > 0) {
                // Duplicates are checked one item at a time against the maps before this call, so
                // two items with the same id in one batch both pass, and the later one replaces
                // the earlier in the map and the table.
                addVideoToDownloadingQueue(infos);
            }
        }
    }

    /*********************************** 下载队列相关 ***********************************/

    /**
     * 是否已在下载队列
     *
     * @param id
     * @return
     */
    public static synchronized boolean isInDownloadingQueue(String id) {
        // containsKey on the unfinished map; a null id gives false unless a null key was stored.
        return downloadUnFinishQueue.containsKey(id);
    }

    /**
     * 是否已在下载完成队列
     *
     * @param id
     * @return
     */
    public static synchronized boolean isInDownloaedQueue(String id) {
        return downloadFinishQueue.containsKey(id);
    }

    /**
     * 添加到下载队列
     */
    public static synchronized void addVideoToDownloadingQueue(List<ArkVideoDownloadInfo> infos) {
        // The map is updated first and the rows after; if the batch insert throws, the error is
        // only logged and the entries stay in the map without matching rows.
        if (infos != null && infos.size() > 0) {
            List<ArkVideoInfo> videoInfos = new ArrayList<>();
            for (ArkVideoDownloadInfo info : infos) {
                if (info != null && !TextUtils.isEmpty(info.id)) {
                    downloadUnFinishQueue.put(info.id, info);
                    ArkVideoInfo videoInfo = ArkVideoDownloadHelper.videoDownloadInfo2VideoInfo(info);
                    if (videoInfo != null) {
                        videoInfos.add(videoInfo);
                    }
                }
            }
            try {
                if (videoInfos.size() > 0) {
                    // All rows go in one transaction, and a row with an existing key is
                    // overwritten rather than rejected.
                    videoInfoDao.insertOrReplaceInTx(videoInfos);
                }
            } catch (Exception e) {
                Log.e("sssss", e.getMessage()+"=========videoDownloadDao======");
            }
        }
    }

    /**
     * 获取需要下载的
     *
     * @return
     */
    public static synchronized ArkVideoDownloadInfo getNextDownloadVideoInfo() {
        // Scans in insertion order and stops at the first entry whose status is "200" or "100": a
        // "200" ahead of any "100" yields null, while other statuses such as "300" are stepped
        // over. Example: statuses "300", "200", "100" give null, while "300", "100", "200" give
        // the "100" entry.
        Iterator<Map.Entry<String, ArkVideoDownloadInfo>> iterator = downloadUnFinishQueue.entrySet().iterator();
        if (iterator == null) {
            return null;
        }
        while (iterator.hasNext()) {
            ArkVideoDownloadInfo info = iterator.next().getValue();
            if (info != null) {
                if ("200".equals(info.status)) {
                    return null;
                } else if ("100".equals(info.status)) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * 下载完成移到下载完成队列
     *
     * @param oldKey
     * @param info
     */
    public static synchronized void downloadFinished(String oldKey, ArkVideoDownloadInfo info) {
        // The entry is looked up by oldKey, not by info.id, and only info.path is taken from info,
        // so info must be non-null whenever oldKey is in the map.
        if (TextUtils.isEmpty(oldKey)) {
            return;
        }
        ArkVideoDownloadInfo downloadInfo = downloadUnFinishQueue.get(oldKey);
        if (downloadInfo != null) {
            // Marks the entry finished and sets its progress to the full size, e.g. currentSize
            // 3000 of totalSize 5000 becomes 5000, before converting it to a row.
            downloadInfo.status = "400";
            downloadInfo.currentSize = downloadInfo.totalSize;
            ArkVideoInfo videoInfo = ArkVideoDownloadHelper.videoDownloadInfo2VideoInfo(downloadInfo);
            if (videoInfo != null) {
                videoInfo.path = info.path;
                // The path is written to the row only, not to the in-memory entry. A failed row
                // update is swallowed, yet the entry still moves between the maps below; the next
                // initData would then restore it as unfinished.
                try {
                    videoInfoDao.update(videoInfo);
                } catch (Exception e) {
                }
            }
            // The same key is used in both maps, so getVideoDownloadedByKey(oldKey) finds it
            // afterwards and isInDownloadingQueue(oldKey) turns false.
            downloadUnFinishQueue.remove(oldKey);
            downloadFinishQueue.put(oldKey, downloadInfo);

        }
    }

    /**
     * 修改下载器中的数据
     *
     * @param key
     */
    public static synchronized void updateOneVideoInfo(String key) {
        // Writes the in-memory state of an unfinished entry to its row with update, so the row
        // must already exist, as addVideoToDownloadingQueue normally inserts it; keys not in the
        // unfinished map, including finished ones, are ignored, and failures are swallowed.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ArkVideoDownloadInfo downloadInfo = downloadUnFinishQueue.get(key);
        if (downloadInfo != null) {
            ArkVideoInfo videoInfo = ArkVideoDownloadHelper.videoDownloadInfo2VideoInfo(downloadInfo);
            if (videoInfo != null) {
                try {
                    videoInfoDao.update(videoInfo);
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * 按key从下载队列获取
     *
     * @param key
     * @return
     */
    public static synchronized ArkVideoDownloadInfo getVideoDownloadingByKey(String key) {
        return downloadUnFinishQueue.get(key);
    }

    /**
     * 按key从下载完成队列获取
     *
     * @param key
     * @return
     */
    public static synchronized ArkVideoDownloadInfo getVideoDownloadedByKey(String key) {
        return downloadFinishQueue.get(key);
    }

    /**
     * 下载列表
     *
     * @return
     */
    public static synchronized ArrayList<ArkVideoDownloadInfo> getDownloadingList() {
        // A copy of the values in insertion order; later map changes don't alter the list, but its
        // elements are the same objects the map holds.
        ArrayList<ArkVideoDownloadInfo> videoDownloadInfos = new ArrayList<>(downloadUnFinishQueue.values());
        return videoDownloadInfos;
    }

    /**
     * 多选删除
     *
     * @param keys
     */
    public static synchronized void deleteVideoInfosBykey(List<String> keys) {
        // For each key still in the unfinished map, cancels its running task and removes it; keys
        // absent from that map are still passed to the row delete below.
        if (keys == null || keys.size() == 0)
            return;
        final List<ArkVideoDownloadInfo> deleteVideos = new ArrayList<>();
        for (String key : keys) {
            ArkVideoDownloadInfo info = downloadUnFinishQueue.get(key);
            if (info != null) {
                deleteVideos.add(info);
                //正在下载，要停止
                if ("1".equals(info.videType)) {
                    if (info.ccvideotask != null) {
                        info.ccvideotask.cancel();
                    }
                }
                else if ("2".equals(info.videType)) {
                    if (info.hdDownloader != null) {
                        info.hdDownloader.cancel();
                    }
                }

                downloadUnFinishQueue.remove(key);
            }
        }
        //删除已下载的文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                // File removal runs off the calling thread on the collected entries, so it no
                // longer depends on the map after the removes above. Paths come from pathType and
                // videoId, with "1" using the video path and "2" the playback path.
                if (deleteVideos.size() > 0) {
                    for (ArkVideoDownloadInfo info : deleteVideos) {
                        if ("1".equals(info.videType)) {
                            ArkFileUtil.deleteDownloadedFile(ArkFileUtil.getVideoDownloadFilePath(info.pathType, info.videoId));
                        } else if ("2".equals(info.videType)) {
                            ArkFileUtil.delFile(ArkFileUtil.getPlaybackDownloadFilePath(info.pathType, info.videoId));
                        }
                    }
                }
            }
        }).start();
        // Row deletion runs right away on the caller's thread and its errors are ignored; it may
        // finish before or after the file thread.
        try {
            videoInfoDao.deleteByKeyInTx(keys);
        } catch (Exception e) {

        }
    }

    /**
     * 全选视频删除
     *
     * @param selectList
     * @param userId
     */
    public static void deleteSeleteAll(List<Node<ArkCatalogList>> selectList, String userId) {
        // Builds download keys as userId_pid_resourceId for every selected node that is not a
        // catalog entry, e.g. userId "7", pid "3" and resourceId "15" give "7_3_15". selectList
        // must not be null; this method takes no lock, but the delete it calls does.
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            ArkCatalogList catalogList = selectList.get(i).getData();
            if (catalogList.getType() != CatalogConstat.Companion.getCATALOG_TYPR()) {
                CourseResource courseResource = catalogList.getMCourseResource();
                idList.add(userId + "_" + selectList.get(i).getPid() + "_" + courseResource.getResourceId());

            }
        }
        deleteVideoInfosDownloadedByKeys(idList);
    }

    /**
     * 多选删除
     * 已下载视频
     *
     * @param keys
     */
    public static synchronized void deleteVideoInfosDownloadedByKeys(List<String> keys) {
        if (keys == null || keys.size() == 0)
            return;

        // Rows go first, so the file check below no longer sees them and only the remaining rows
        // decide whether a file stays. Errors are logged, and the map and file steps still run.
        try {
            videoInfoDao.deleteByKeyInTx(keys);
        } catch (Exception e) {
            Log.i("zxzx", e.getMessage());
        }

        //删除已下载视频

        final List<ArkVideoDownloadInfo> deleteVideos = new ArrayList<>();
        for (String key : keys) {
            // remove returns the removed entry, so this both collects and drops finished entries;
            // keys not in the finished map are skipped.
            ArkVideoDownloadInfo info = downloadFinishQueue.remove(key);
            if (info != null) {
                deleteVideos.add(info);
            }
        }
        // The user id is read on the calling thread and captured, and the query below matches by
        // videoId and this user, not by the deleted key.
        final String userId = "" + UserInfoHolder.INSTANCE.getUserInfo().getId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (deleteVideos.size() > 0) {
                    for (ArkVideoDownloadInfo info : deleteVideos) {
                        if (info == null) {
                            continue;
                        }
                        //查询下载表中是否有记录
                        List<ArkVideoInfo> list = videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.Vid.eq(info.videoId)
                                , ArkVideoInfoDao.Properties.UserId.eq(userId)).list();
                        // A file is deleted only when no row with this videoId remains for the
                        // user. Example: two rows with the same videoId keep the shared file until
                        // both keys have been deleted.
                        if (list != null && list.size() > 0) {//数据库中有记录，不删除
                            continue;
                        }
                        if ("1".equals(info.videType)) {
                            ArkFileUtil.deleteDownloadedFile(ArkFileUtil.getVideoDownloadFilePath(info.pathType, info.videoId));
                        } else if ("2".equals(info.videType)) {
                            ArkFileUtil.delFile(ArkFileUtil.getPlaybackDownloadFilePath(info.pathType, info.videoId));
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 同步课程信息
     */
    public static synchronized void insertCourseInfo(ArkCourseInfo courseInfo) {
        // An existing row's createTime and userId are kept, so re-syncing a course does not reset
        // when it was first saved or who owns it; a new course gets the current time in
        // milliseconds and the current user's id as a string.
        if (courseInfo == null || TextUtils.isEmpty(courseInfo.id))
            return;
        String courseId = courseInfo.id;
        try {
            ArkCourseInfo info = courseInfoDao.load(courseId);
            if (info != null) {
                courseInfo.createTime = info.createTime;
                courseInfo.userId = info.userId;
            } else {
                courseInfo.createTime = new Date().getTime();
                courseInfo.userId = UserInfoHolder.INSTANCE.getUserInfo().getId() + "";
            }
            // Every other column is replaced with the passed object's values.
            courseInfoDao.insertOrReplace(courseInfo);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage()+"============");
        }

    }

    /**
     * Deletes only the course row; its videos, menus and files are left to the other delete
     * methods.
     */
    public static void deleteCourseInfo(String courseId) {
        if (TextUtils.isEmpty(courseId))
            return;
        try {
            courseInfoDao.deleteByKey(courseId);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage()+"============");
        }
    }

    public static synchronized void insertMenus(List<ArkMenuInfo> menuInfos) {
        if (menuInfos == null || menuInfos.size() <= 0)
            return;
        try {
            // One transaction, replacing rows that share a key.
            menuInfoDao.insertOrReplaceInTx(menuInfos);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage()+"============");
        }
    }

    public static void deleteMenus(List<ArkMenuInfo> menuInfos) {
        if (menuInfos == null || menuInfos.size() <= 0)
            return;
        try {
            menuInfoDao.deleteInTx(menuInfos);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage()+"============");
        }
    }

    /**
     * 加载课程信息
     *
     * @return
     */
    public static List<ArkCourseInfoDownloadBean> loadCourseInfos() {
        // Only this user's courses are loaded, and each is followed by two more queries: its
        // finished videos, and its file records matched through productCurriculumId. Example:
        // finished videos of size 100 and 200 plus one file of 50 give num 3 and size 350; a
        // course with none of either is left out.
        final String userId = "" + UserInfoHolder.INSTANCE.getUserInfo().getId();
        List<ArkCourseInfoDownloadBean> collectInfos = new ArrayList<>();
        List<ArkCourseInfo> courseInfos = courseInfoDao.queryBuilder().where(ArkCourseInfoDao.Properties.UserId.eq(userId)).build().list();
        for (int i = 0; i < courseInfos.size(); i++) {
            ArkCourseInfo courseInfo = courseInfos.get(i);
            //加载下载完成的课程中视频和讲义的个数和占用空间大小
            List<ArkVideoInfo> videoDownloadInfos = videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.UserId.eq(userId), ArkVideoInfoDao.Properties.CourseId.eq(courseInfo.id), ArkVideoInfoDao.Properties.Status.eq("400")).build().list();
            long videoSize = 0;
            for (int k = 0; k < videoDownloadInfos.size(); k++) {
                videoSize += videoDownloadInfos.get(k).getTotalSize();
            }

            List<ArkFileInfo> fileInfos = mDaoSession.getArkFileInfoDao().queryBuilder().where(ArkFileInfoDao.Properties.UserId.eq(userId), ArkFileInfoDao.Properties.CurriculumId.eq(courseInfo.productCurriculumId)).build().list();
            long fileSize = 0;
            for (int k = 0; k < fileInfos.size(); k++) {
                fileSize += fileInfos.get(k).getFileSize();
            }
            ArkCourseInfoDownloadBean collectInfo = new ArkCourseInfoDownloadBean();
            collectInfo.id = courseInfo.id;
            collectInfo.productId = courseInfo.productId;
            collectInfo.productCurriculumId = courseInfo.productCurriculumId;
            collectInfo.courseName = courseInfo.courseName;
            collectInfo.courseImg = courseInfo.courseImg;
            collectInfo.courseExpiredTime = courseInfo.courseExpiredTime;
            collectInfo.createTime = courseInfo.createTime;
            collectInfo.userId = courseInfo.userId;
            collectInfo.num = videoDownloadInfos.size() + fileInfos.size();
            collectInfo.size = videoSize + fileSize;
            if (collectInfo.num > 0) {
                collectInfos.add(collectInfo);
            }
        }
        return collectInfos;
    }

    /**
     * 根据课程id查询视频表
     *
     * @param courseId
     * @return
     */
    public static List<ArkVideoInfo> loadVideoInfoByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId))
            return null;

        // Unlike the next method, this is not filtered by user or status and does not detach, so
        // cached entities may be returned.
        return videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.CourseId.eq(courseId)).list();

    }

    /**
     * 根据课程id查询当前用户已下载的视频
     *
     * @param courseId
     * @return
     */
    public static List<ArkVideoInfo> loadVideoInfoFinishByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId))
            return null;
        // detachAll clears the DAO's identity scope, so the query builds fresh entities from the
        // rows instead of returning cached objects that may hold older values.
        videoInfoDao.detachAll();
        String userId = "" + UserInfoHolder.INSTANCE.getUserInfo().getId();
        return videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.CourseId.eq(courseId), ArkVideoInfoDao.Properties.UserId.eq(userId), ArkVideoInfoDao.Properties.Status.eq("400")).orderAsc(ArkVideoInfoDao.Properties.Sort).list();
    }

    /**
     * 根据课程id查询菜单的数量
     *
     * @param courseId
     * @return menu表中该课程的记录数
     */
    public static long loadMenuCountByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId))
            return 0;
        // Counts menu rows for the course across all users, unlike loadMenuInfoByCourseId, which
        // also filters by user.
        return menuInfoDao.queryBuilder().where(ArkMenuInfoDao.Properties.CourseId.eq(courseId)).count();
    }

    /**
     * 根据课程id查询菜单表
     *
     * @param courseId
     * @return
     */
    public static List<ArkMenuInfo> loadMenuInfoByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId))
            return null;
        menuInfoDao.detachAll();
        String userId = "" + UserInfoHolder.INSTANCE.getUserInfo().getId();
        return menuInfoDao.queryBuilder().where(ArkMenuInfoDao.Properties.CourseId.eq(courseId), ArkMenuInfoDao.Properties.UserId.eq(userId)).list();
    }

    /**
     * 按课程删除
     *
     * @param courseId
     */
    public static synchronized boolean deleteVideosByCourseId(String courseId) {
        // Only the finished map is searched. Returns false for an empty id or an empty finished
        // map and true otherwise, even when no key matched; the underscore in the prefix keeps
        // course "12" from matching keys that begin "123_".
        if (TextUtils.isEmpty(courseId))
            return false;
        List<String> keys = new ArrayList<>();
        if (downloadFinishQueue.size() > 0) {
            for (String key : downloadFinishQueue.keySet()) {
                // Download ids start with the course id ("12_-1_9"), so only this course's keys match.
                if (!TextUtils.isEmpty(key) && key.startsWith(courseId + "_")) {
                    keys.add(key);
                }
            }
            if (keys.size() > 0) {
                deleteVideoInfosDownloadedByKeys(keys);
            }
            return true;
        }
        return false;
    }

    /**
     * 加载各个课程看的视频
     *
     * @param userId
     * @return 每个课程已经看的数量
     */
    public static Map<String, Integer> loadWatchVideoNum(String userId) {

        // Counts history rows per course where LEARN_COUNT is above zero; courses with a null or
        // empty id are dropped. An error is printed and what was read so far is returned, so an
        // empty map can mean no history or a failure.
        Map<String, Integer> numbers = new HashMap<>();
        if (TextUtils.isEmpty(userId)) {
            return numbers;
        }
        Cursor cursor = null;
        try {
            Database database = mDaoSession.getDatabase();
            cursor = database.rawQuery("select COURSE_ID,count(ID) NUM from WATCH_HISTORY_INFO where LEARN_COUNT >0 and USER_ID=? group by COURSE_ID", new String[]{userId});

            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));
                int num = cursor.getInt(cursor.getColumnIndex("NUM"));
                if (!TextUtils.isEmpty(courseId)) {
                    numbers.put(courseId, num);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return numbers;
    }

    /**
     * 加载已看过的视频所属的所有课程
     *
     * @param userId
     * @return
     */
    public static List<String> loadCourseIdsOfWatchVideo(String userId) {
        // Same grouping without the LEARN_COUNT filter, so a course appears even if none of its
        // rows has a count above zero.
        List<String> courseIds = new LinkedList<>();
        if (TextUtils.isEmpty(userId)) {
            return courseIds;
        }
        Cursor cursor = null;
        try {
            Database database = mDaoSession.getDatabase();
            cursor = database.rawQuery("select COURSE_ID from WATCH_HISTORY_INFO where USER_ID=? group by COURSE_ID", new String[]{userId});

            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));

                if (!TextUtils.isEmpty(courseId)) {
                    courseIds.add(courseId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return courseIds;
    }

    /**
     * 获取已下载视频占用的空间
     *
     * @return
     */
    public static long getVideoDownloadTotalSize() {
        Cursor cursor = null;
        long size = 0;
        try {
            Database database = mDaoSession.getDatabase();
            // Sums CURRENT_SIZE over all rows, of every user and status, partly downloaded ones
            // included; errors leave the result at 0.
            cursor = database.rawQuery("select  sum(CURRENT_SIZE) size from VIDEO_INFO", null);

            if (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex("size"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return size;
    }

    /**
     * 加载有视频已经下载完了，但是没有观看的课程
     *
     * @return 课程id
     */
    public static List<String> getDownloadVideoUnfinishCourseIds() {

        Cursor cursor = null;
        // Stays null when no row matches or the query fails, so callers must handle null as well
        // as a list.
        List<String> courseIds = null;
        try {
            Database database = mDaoSession.getDatabase();
            // The left join keeps finished videos with no history row, whose LEARN_COUNT is then
            // null and counts as unwatched; VIDEO_INFO.ID is compared with WATCH_HISTORY_INFO.ID
            // directly, and no user filter applies.
            cursor = database.rawQuery("select VIDEO_INFO.COURSE_ID from VIDEO_INFO left join WATCH_HISTORY_INFO on WATCH_HISTORY_INFO.ID=VIDEO_INFO.ID" +
                    " where VIDEO_INFO.STATUS=? and ( WATCH_HISTORY_INFO.LEARN_COUNT is null or WATCH_HISTORY_INFO.LEARN_COUNT=0)", new String[]{"400"});

            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));
                if (courseIds == null) {
                    courseIds = new LinkedList<>();
                }

                // contains keeps each course id once, in first-seen order.
                if (!courseIds.contains(courseId)) {
                    courseIds.add(courseId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return courseIds;
    }

    /**
     * 判断一个视频是否已存在
     *
     * @param userId
     * @param productCurriculumId
     * @return
     */
    public static boolean isVideoExist(String userId, String productCurriculumId) {
        // The key checked in both maps is userId_productCurriculumId, e.g. "7" and "40" check
        // "7_40"; this read takes no lock.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(productCurriculumId)) {
            return false;
        }
        String id = userId + "_" + productCurriculumId;
        if (downloadUnFinishQueue.containsKey(id) || downloadFinishQueue.containsKey(id)) {
            return true;
        }
        return false;
    }

    public static synchronized void resetWatchInfoID() {
        Database database = null;
        try {
            // Appends an underscore and USER_ID to every history ID in one transaction, e.g. ID
            // "5" with USER_ID "9" becomes "5_9", and a second run makes it "5_9_9". If the
            // statement throws, setTransactionSuccessful is skipped, endTransaction rolls the
            // change back, and the exception is dropped.
            database = mDaoSession.getDatabase();
            if (database != null) {
                database.beginTransaction();
                database.execSQL("update WATCH_HISTORY_INFO set ID =ID||\"_\"||USER_ID");
                database.setTransactionSuccessful();
            }

        } catch (Exception e) {

        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * 获取所有下载过视频的课程id
     *
     * @return
     */
    public static List<String> getDownloadCourseIds() {
        List<String> courseIds = new LinkedList<>();
        Cursor cursor = null;
        try {
            Database database = mDaoSession.getDatabase();
            // Distinct course ids over all rows, regardless of user or status; a null COURSE_ID is
            // added as null, and errors give an empty or partial list.
            cursor = database.rawQuery("SELECT DISTINCT COURSE_ID FROM VIDEO_INFO", new String[]{});
            while (cursor.moveToNext()) {
                courseIds.add(cursor.getString(cursor.getColumnIndex("COURSE_ID")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return courseIds;
    }


    /**
     * id查询ArkCourseInfo
     * @param id
     * @return
     */
    public static ArkCourseInfo getArkCourseInfo(String id){
        // unique returns null when nothing matches and throws when more than one row does; that
        // exception is not caught here.
        return courseInfoDao.queryBuilder().where(ArkCourseInfoDao.Properties.Id.eq(id)).unique();
    }

    /**
     * id查询ArkVideoInfo
     * @param id
     * @return
     */
    public static ArkVideoInfo getArkVideoInfo(String id){
        return videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.Id.eq(id)).unique();
    }

    /**
     * vid查询ArkVideoInfo
     * @return
     */
    public static ArkVideoInfo getArkVideoInfoToVid(String userId,String courseId,String vid){
        // Matches by vid, course and user together, so the same vid under another course or user
        // is not returned.
        return videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.Vid.eq(vid)
                                                ,ArkVideoInfoDao.Properties.CourseId.eq(courseId)
                                                ,ArkVideoInfoDao.Properties.UserId.eq(userId)).unique();
    }
    public static ArkVideoInfo getArkVideoInfoToResourceId(String userId,String courseId,String resourceId){
        // The resourceId is compared against the ChapterId column, together with course and user.
        return videoInfoDao.queryBuilder().where(ArkVideoInfoDao.Properties.ChapterId.eq(resourceId)
                                                ,ArkVideoInfoDao.Properties.CourseId.eq(courseId)
                                                ,ArkVideoInfoDao.Properties.UserId.eq(userId)).unique();
    }
}
