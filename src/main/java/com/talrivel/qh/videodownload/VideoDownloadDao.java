/*
 * Tracks offline video downloads in two in-memory insertion-ordered maps, one for unfinished and
 * one for finished entries, mirrored into the VIDEO_INFO table through greenDAO. It also reads and
 * writes the course, menu, course-expand and watch-history tables. initData rebuilds both maps
 * from the table. addDownloadVideos and addVideoToDownloadingQueue enqueue,
 * getNextDownloadVideoInfo chooses what to fetch, updateOneVideoInfo stores progress, and
 * downloadFinished moves an entry to the finished map. Most methods that touch the maps are
 * synchronized on the class, so a map change and its table write happen under one lock.
 */
package com.talrivel.qh.videodownload;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.bean.HistoryRequestAllBean;
import com.talrivel.qh.bean.downloadBean.CourseExpandInfo;
import com.talrivel.qh.bean.downloadBean.CourseInfo;
import com.talrivel.qh.bean.downloadBean.CourseInfoDownloadBean;
import com.talrivel.qh.bean.downloadBean.MenuInfo;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.greendao.CourseExpandInfoDao;
import com.talrivel.qh.greendao.CourseInfoDao;
import com.talrivel.qh.greendao.MenuInfoDao;
import com.talrivel.qh.greendao.VideoInfoDao;
import com.talrivel.qh.greendao.WatchHistoryInfoDao;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.UserManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.database.Database;

public class VideoDownloadDao {
    // 双向链表  已下载队列
    public static Map<String, VideoDownloadInfo> downloadFinishQueue = new LinkedHashMap<>();
    // 双向链表  下载中队列
    public static Map<String, VideoDownloadInfo> downloadUnFinishQueue = new LinkedHashMap<>();

    /**
     * These run when the class loads, and each one calls getDaoSession(). The application's
     * session must therefore exist before any member of this class is first used.
     */
    public static VideoInfoDao videoInfoDao = IxnoTixApplication.getDaoSession().getVideoInfoDao();
    public static MenuInfoDao menuInfoDao = IxnoTixApplication.getDaoSession().getMenuInfoDao();
    public static CourseInfoDao courseInfoDao = IxnoTixApplication.getDaoSession().getCourseInfoDao();
    public static WatchHistoryInfoDao watchHistoryInfoDao = IxnoTixApplication.getDaoSession().getWatchHistoryInfoDao();
    public static CourseExpandInfoDao courseExpandInfoDao = IxnoTixApplication.getDaoSession().getCourseExpandInfoDao();

    /**
     * Must run before the maps are used, because every other queue method reads only the maps and
     * never the table.
     */
    public static void initData() {
        // Clearing both maps first means a repeated call rebuilds them from the table and does not
        // merge with stale entries.
        downloadUnFinishQueue.clear();
        downloadFinishQueue.clear();

        // The rows are sorted by CreateTime, so the unfinished map is rebuilt in creation order.
        // The finished query below has no ordering.
        List<VideoInfo> unfinishedVideoInfos = videoInfoDao.queryBuilder().where(VideoInfoDao.Properties.Status.notEq("400")).orderAsc(VideoInfoDao.Properties.CreateTime).list();
        if (unfinishedVideoInfos != null && unfinishedVideoInfos.size() > 0) {
            for (VideoInfo videoInfo : unfinishedVideoInfos) {
                VideoDownloadInfo videoDownloadInfo = VideoDownloadHelper.videoInfo2VideoDownloadInfo(videoInfo);
                // Rows that convert to null or to an empty id are dropped, because the id is the
                // map key.
                if (videoDownloadInfo == null || TextUtils.isEmpty(videoDownloadInfo.id)) {
                    continue;
                }
                // Each reloaded unfinished entry is forced to "300", whatever status the row had.
                // getNextDownloadVideoInfo hands out only "100" entries and stops at "200", so
                // none of these is picked until its status is set to "100" again.
                videoDownloadInfo.status = "300";
                downloadUnFinishQueue.put(videoDownloadInfo.id, videoDownloadInfo);
            }
        }

        List<VideoInfo> finishedVideoInfos = videoInfoDao.queryBuilder().where(VideoInfoDao.Properties.Status.eq("400")).list();
        if (finishedVideoInfos != null && finishedVideoInfos.size() > 0) {
            for (VideoInfo videoInfo : finishedVideoInfos) {
                VideoDownloadInfo videoDownloadInfo = VideoDownloadHelper.videoInfo2VideoDownloadInfo(videoInfo);
                if (videoDownloadInfo == null || TextUtils.isEmpty(videoDownloadInfo.id)) {
                    continue;
                }
                downloadFinishQueue.put(videoDownloadInfo.id, videoDownloadInfo);
            }
        }
    }

    /**
     * Shows a Toast for each duplicate, so it needs a thread with a Looper, normally the main
     * thread.
     */
    public static void addDownloadVideos(List<VideoDownloadInfo> videoDownloadInfos) {
        if (videoDownloadInfos == null || videoDownloadInfos.size() <= 0) {
            return;
        }

        List<VideoDownloadInfo> insertInfos = new ArrayList<>();
        for (VideoDownloadInfo videoDownloadInfo : videoDownloadInfos) {
            if (videoDownloadInfo == null || TextUtils.isEmpty(videoDownloadInfo.id)) {
                continue;
            }
            // The unfinished map is checked before the finished one. An id present in both would
            // report "视频已存在".
            if (isInDownloadingQueue(videoDownloadInfo.id)) {
                Toast.makeText(IxnoTixApplication.context, "视频已存在", Toast.LENGTH_SHORT).show();
                continue;
            }
            // Neither map is updated inside this loop. If the same id appears twice in the input,
            // both copies pass, and the later one replaces the earlier in the map and in the
            // table.
            if (isInDownloaedQueue(videoDownloadInfo.id)) {
                Toast.makeText(IxnoTixApplication.context, "视频已下载", Toast.LENGTH_SHORT).show();
                continue;
            }
            // Every newly accepted entry starts as "100", the only status getNextDownloadVideoInfo
            // will return.
            videoDownloadInfo.status = "100";
            insertInfos.add(videoDownloadInfo);
        }
        if (insertInfos.size() > 0) {
            addVideoToDownloadingQueue(insertInfos);
        }
    }

    /**
     * Both lookups read only the in-memory maps. Rows in the table that initData skipped are not
     * seen here.
     */
    public synchronized static boolean isInDownloadingQueue(String videoKey) {
        return downloadUnFinishQueue.containsKey(videoKey);
    }

    public synchronized static boolean isInDownloaedQueue(String videoKey) {
        return downloadFinishQueue.containsKey(videoKey);
    }

    /**
     * Callers other than addDownloadVideos skip the duplicate checks and the "100" status reset.
     * An entry passed in with an existing id replaces the old one in both the map and the table.
     */
    public synchronized static void addVideoToDownloadingQueue(List<VideoDownloadInfo> videoDownloadInfos) {
        if (videoDownloadInfos == null || videoDownloadInfos.size() <= 0) {
            return;
        }
        List<VideoInfo> videoInfos = new ArrayList<>();
        VideoInfo videoInfo;
        for (VideoDownloadInfo videoDownloadInfo : videoDownloadInfos) {
            if (videoDownloadInfo == null || TextUtils.isEmpty(videoDownloadInfo.id)) {
                continue;
            }
            // The map is updated before the table write. If insertOrReplaceInTx throws, the error
            // is only logged and the entries stay queued in memory without a matching row.
            downloadUnFinishQueue.put(videoDownloadInfo.id, videoDownloadInfo);
            videoInfo = VideoDownloadHelper.videoDownloadInfo2VideoInfo(videoDownloadInfo);
            if (videoInfo != null)
                videoInfos.add(videoInfo);
        }
        try {
            if (videoInfos.size() > 0)
                videoInfoDao.insertOrReplaceInTx(videoInfos);
        } catch (Exception e) {
            Log.e("sssss", e.getMessage() + "=========videoDownloadDao======");
        }
    }

    /**
     * Walks the unfinished queue in insertion order. An entry with "200" met before any "100"
     * makes this return null, so nothing new is handed out while it is there and later entries are
     * not examined. Otherwise the first "100" CC (type "1") entry is returned, or null if there is
     * none; the service downloads no other type, so such entries stay waiting without holding back
     * the ones behind them.
     */
    public synchronized static VideoDownloadInfo getNextDownloadVideoInfo() {
        // Keys are ids like userId_videoId, but only the values' status and videType decide the
        // result. Example: for entries in order ["300", "100"/type "2", "100"/type "1"], the third
        // is returned. For ["100"/type "2", "200", "100"/type "1"], null is returned, because the
        // "200" is reached first.
        Set<Map.Entry<String, VideoDownloadInfo>> entrySet = downloadUnFinishQueue.entrySet();
        if (entrySet == null) {
            return null;
        }
        VideoDownloadInfo videoDownloadInfo;
        for (Iterator<Map.Entry<String, VideoDownloadInfo>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<String, VideoDownloadInfo> entry = it.next();
            videoDownloadInfo = entry.getValue();
            if (videoDownloadInfo == null) {
                continue;
            }
            if ("200".equals(videoDownloadInfo.status)) {
                return null;
            }
            if ("100".equals(videoDownloadInfo.status) && "1".equals(videoDownloadInfo.videType)) {
                return videoDownloadInfo;
            }
        }
        return null;
    }

    /**
     * 下载完成
     */
    public synchronized static void downloadFinished(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Only an id in the unfinished map is moved. A key that is unknown or already finished
        // leaves everything unchanged.
        VideoDownloadInfo videoDownloadInfo = downloadUnFinishQueue.get(key);
        if (videoDownloadInfo != null) {
            videoDownloadInfo.status = "400";
            // currentSize is set to totalSize, so the stored row and the in-memory entry both show
            // the full size. getVideoDownloadTotalSize sums CURRENT_SIZE.
            videoDownloadInfo.currentSize = videoDownloadInfo.totalSize;
            VideoInfo videoInfo = VideoDownloadHelper.videoDownloadInfo2VideoInfo(videoDownloadInfo);
            if (videoInfo != null) {
                try {
                    // An update failure is swallowed. The entry still moves to the finished map,
                    // so memory and the table can then differ until initData reloads.
                    videoInfoDao.update(videoInfo);
                } catch (Exception e) {
                }
            }
            downloadUnFinishQueue.remove(key);

            // The entry is appended at the end of the finished map. The same object moves across,
            // so earlier references to it now see status "400".
            downloadFinishQueue.put(key, videoDownloadInfo);
        }
    }

    /**
     * 更新下载队列数据
     */
    public synchronized static void updateOneVideoInfo(String key){
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Writes the current in-memory state of an unfinished entry, such as its progress fields,
        // over its row. Finished entries are not looked up here, so a finished key has no effect.
        VideoDownloadInfo videoDownloadInfo = downloadUnFinishQueue.get(key);
        if (videoDownloadInfo != null) {
            VideoInfo videoInfo = VideoDownloadHelper.videoDownloadInfo2VideoInfo(videoDownloadInfo);
            if (videoInfo != null) {
                try {
                    // greenDAO's update only changes an existing row. It does not insert one, and
                    // any failure is ignored.
                    videoInfoDao.update(videoInfo);
                } catch (Exception e) {
                }
            }
        }
    }

    public synchronized static VideoDownloadInfo getVideoDownloadingByKey(String key) {
        return downloadUnFinishQueue.get(key);
    }

    public synchronized static VideoDownloadInfo getVideoDownloadedByKey(String key) {
        return downloadFinishQueue.get(key);
    }

    public synchronized static ArrayList<VideoDownloadInfo> getDownloadingList() {
        // Returns a snapshot list in queue order. Later map changes are not reflected, but the
        // element objects are the same instances the queue holds.
        return new ArrayList<>(downloadUnFinishQueue.values());
    }

    /**
     * Handles unfinished entries: it stops running CC tasks, drops them from the map, deletes
     * their files on a background thread and deletes their rows on the calling thread.
     */
    public synchronized static void deleteVideoInfosBykey(final List<String> videoKeys) {
        if (videoKeys == null || videoKeys.size() == 0) {
            return;
        }
        final List<VideoDownloadInfo> deleteVideos = new ArrayList<VideoDownloadInfo>();

        for (String key : videoKeys) {
            VideoDownloadInfo videoDownloadInfo = downloadUnFinishQueue.get(key);
            if (videoDownloadInfo == null) {
                continue;
            }
            deleteVideos.add(videoDownloadInfo);
            // Only type "1" entries carry a ccvideotask to cancel. Cancelling comes before
            // removal, so the task is stopped while the entry is still known.
            if ("1".equals(videoDownloadInfo.videType) && videoDownloadInfo.ccvideotask != null) {
                videoDownloadInfo.ccvideotask.cancel();
            }
            downloadUnFinishQueue.remove(key);
        }

        // File deletion runs on a new thread and outside the class lock. It uses the deleteVideos
        // list gathered above and not the map, which has already changed.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (deleteVideos.size() > 0) {
                    for (VideoDownloadInfo videoDownloadInfo : deleteVideos) {
                        if ("1".equals(videoDownloadInfo.videType)) {
                            FileUtil.deleteDownloadedFile(FileUtil.getVideoDownloadFilePath(videoDownloadInfo.pathType, videoDownloadInfo.id));
                        }
                    }
                }
            }
        });
        thread.start();
        try {
            // All given keys are passed, including ones not found in the unfinished map. Their
            // rows are deleted as well, whatever their status.
            videoInfoDao.deleteByKeyInTx(videoKeys);
        } catch (Exception e) {
        }
    }

    /**
     * Handles finished entries. The map removal happens under the lock. The row deletion and the
     * file deletion both run later on one background thread, rows first.
     */
    public synchronized static void deleteVideoInfosDownloadedByKeys(final List<String> videoKeys) {
        if (videoKeys == null || videoKeys.size() == 0) {
            return;
        }
        final List<VideoDownloadInfo> deleteVideos = new ArrayList<VideoDownloadInfo>();
        VideoDownloadInfo videoDownloadInfo;
        for (String key : videoKeys) {
            // remove returns the removed value, so a single lookup both takes the entry out and
            // gives what is needed for file deletion. Keys not in the finished map return null and
            // are skipped.
            videoDownloadInfo = downloadFinishQueue.remove(key);
            if (videoDownloadInfo == null) {
                continue;
            }
            deleteVideos.add(videoDownloadInfo);
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on the background thread with the full key list, so rows for keys
                    // that were not in the finished map are deleted too.
                    videoInfoDao.deleteByKeyInTx(videoKeys);
                } catch (Exception e) {
                }
                if (deleteVideos.size() > 0) {
                    for (VideoDownloadInfo videoDownloadInfo : deleteVideos) {
                        // Only type "1" entries have a file under getVideoDownloadFilePath, so
                        // other types leave no files to delete.
                        if (videoDownloadInfo == null || !"1".equals(videoDownloadInfo.videType)) {
                            continue;
                        }
                        FileUtil.deleteDownloadedFile(FileUtil.getVideoDownloadFilePath(videoDownloadInfo.pathType, videoDownloadInfo.id));
                    }
                }
            }
        });

        thread.start();
    }

    /**
     * An upsert that keeps the first createTime and owner. When a row already exists, the caller's
     * createTime and userId are overwritten with the stored ones.
     */
    public synchronized static void insertCourseInfo(CourseInfo courseInfo) {
        if (courseInfo == null || TextUtils.isEmpty(courseInfo.id)) {
            return;
        }
        String id = courseInfo.id;
        try {
            CourseInfo findInfo = courseInfoDao.load(id);
            if (findInfo != null) {
                courseInfo.createTime = findInfo.createTime;
                courseInfo.userId = findInfo.userId;
            } else {
                // A new row gets the current time in milliseconds and the id of the user who is
                // logged in now.
                courseInfo.createTime = (new Date()).getTime();
                courseInfo.userId = UserManager.getInstance().getUserId();
            }
            courseInfoDao.insertOrReplace(courseInfo);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage() + "============");
        }
    }

    /**
     * Removes only the course row. Its videos, menus and watch history are left alone.
     */
    public static void deleteCourseInfo(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        try {
            courseInfoDao.deleteByKey(courseId);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage() + "============");
        }
    }

    /**
     * insertOrReplaceInTx writes the whole list in one transaction, so a failure stores none of
     * it. Menu rows with the same key are replaced.
     */
    public synchronized static void insertMenus(List<MenuInfo> menuInfos) {
        if (menuInfos == null || menuInfos.size() <= 0) {
            return;
        }
        try {
            menuInfoDao.insertOrReplaceInTx(menuInfos);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage() + "============");
        }
    }

    /**
     * deleteInTx matches entities by their keys. Entries without a stored row change nothing.
     */
    public static void deleteMenus(List<MenuInfo> menuInfos) {
        if (menuInfos == null || menuInfos.size() <= 0) {
            return;
        }
        try {
            menuInfoDao.deleteInTx(menuInfos);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage() + "============");
        }
    }

    /**
     * Merges a new watch record with the stored one by adding learnCount values.
     */
    public synchronized static void insertWatchHistory(WatchHistoryInfo watchHistoryInfo) {
        if (watchHistoryInfo == null || TextUtils.isEmpty(watchHistoryInfo.id)) {
            return;
        }
        try {
            // Reaching at least 0.95 of the position sets this record's count to 1. Example:
            // stored learnCount 2 and a new position 0.97 gives 1 + 2 = 3 saved. A position of 0.5
            // keeps whatever learnCount the caller set before adding the stored 2.
            if(watchHistoryInfo.position >= 0.95){
                watchHistoryInfo.learnCount = 1;
            }
            WatchHistoryInfo findInfo = watchHistoryInfoDao.load(watchHistoryInfo.id);
            if (findInfo != null) {
                watchHistoryInfo.learnCount = watchHistoryInfo.learnCount + findInfo.learnCount;
            }
            // The incoming object replaces the whole stored row, so every field except learnCount
            // comes from the caller.
            watchHistoryInfoDao.insertOrReplace(watchHistoryInfo);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage() + "============");
        }
    }

    /**
     * Builds one bean per course that has finished videos for the current user. NUM is the count
     * of those videos and SIZE is the sum of their TOTAL_SIZE.
     */
    public static List<CourseInfoDownloadBean> loadCourseInfos() {
        List<CourseInfoDownloadBean> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            // The subquery groups finished rows by COURSE_ID, then a left join adds course
            // columns. A group with no COURSE_INFO row gets a null ID and is dropped below.
            String sql = "select tempTable.NUM, tempTable.SIZE, COURSE_INFO.* from (select COURSE_ID," +
                    "count(ID) NUM, sum(TOTAL_SIZE) SIZE from VIDEO_INFO  where VIDEO_INFO.STATUS=? and VIDEO_INFO.USER_ID=? group by COURSE_ID" +
                    ") as tempTable left join COURSE_INFO on COURSE_ID = ID";
            // The status and user id are bound as arguments, not concatenated. A query error is
            // printed and returns the beans read so far.
            cursor = database.rawQuery(sql, new String[]{"400", UserManager.getInstance().getUserId()});
            while (cursor.moveToNext()) {
                CourseInfoDownloadBean downloadBean = new CourseInfoDownloadBean();
                downloadBean.id = cursor.getString(cursor.getColumnIndex("ID"));
                downloadBean.courseName = cursor.getString(cursor.getColumnIndex("COURSE_NAME"));
                downloadBean.courseImg = cursor.getString(cursor.getColumnIndex("COURSE_IMG"));
                downloadBean.courseExpiredTime = cursor.getLong(cursor.getColumnIndex("COURSE_EXPIRED_TIME"));
                downloadBean.createTime = cursor.getLong(cursor.getColumnIndex("CREATE_TIME"));
                downloadBean.userId = cursor.getString(cursor.getColumnIndex("USER_ID"));
                downloadBean.num = cursor.getInt(cursor.getColumnIndex("NUM"));
                downloadBean.size = cursor.getLong(cursor.getColumnIndex("SIZE"));
                downloadBean.expandParam1 = cursor.getString(cursor.getColumnIndex("EXPAND_PARAM1"));
                downloadBean.expandParam2 = cursor.getString(cursor.getColumnIndex("EXPAND_PARAM2"));
                downloadBean.expandParam3 = cursor.getString(cursor.getColumnIndex("EXPAND_PARAM3"));
                downloadBean.expandParam4 = cursor.getString(cursor.getColumnIndex("EXPAND_PARAM4"));
                downloadBean.expandParam5 = cursor.getString(cursor.getColumnIndex("EXPAND_PARAM5"));
                // Rows without a course id come from the left join finding no course row.
                if (!TextUtils.isEmpty(downloadBean.id)) {
                    result.add(downloadBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns rows of every status for the course. An empty id returns null, not an empty list.
     */
    public static List<VideoInfo> loadVideoInfoByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        return videoInfoDao.queryBuilder().where(VideoInfoDao.Properties.CourseId.eq(courseId)).list();
    }

    public static List<VideoInfo> loadVideoInfoFinishByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        // detachAll clears greenDAO's identity scope for video rows. The query then builds fresh
        // objects from the table rather than returning cached instances that may hold stale
        // fields.
        videoInfoDao.detachAll();
        // Only finished rows are returned, ordered by Sort ascending.
        return videoInfoDao.queryBuilder().where(VideoInfoDao.Properties.CourseId.eq(courseId), VideoInfoDao.Properties.Status.eq("400")).orderAsc(VideoInfoDao.Properties.Sort).list();
    }

    /**
     * Returns null when either id is empty. Otherwise it returns all history rows for that course
     * and user.
     */
    public static List<WatchHistoryInfo> loadWatchHistoryByCourseId(String courseId, String userId) {
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(userId)) {
            return null;
        }
        return watchHistoryInfoDao.queryBuilder().where(WatchHistoryInfoDao.Properties.CourseId.eq(courseId), WatchHistoryInfoDao.Properties.UserId.eq(userId)).list();
    }

    public static WatchHistoryInfo loadWatchHistoryByKey(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return watchHistoryInfoDao.load(id);
    }

    /**
     * Returns 0 for an empty id. Otherwise it counts menu rows without loading them.
     */
    public static long loadMenuCountByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return 0;
        }
        return menuInfoDao.queryBuilder().where(MenuInfoDao.Properties.CourseId.eq(courseId)).count();
    }

    /**
     * Returns null for an empty id, and a possibly empty list otherwise.
     */
    public static List<MenuInfo> loadMenuInfoByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        return menuInfoDao.queryBuilder().where(MenuInfoDao.Properties.CourseId.eq(courseId)).list();
    }

    /**
     * Keys are matched by substring, so course id "12" also picks finished keys that contain
     * "123". Only the finished queue is searched, and it is read under the lock.
     */
    public synchronized static void deleteVideosByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        List<String> videoKeys = new ArrayList<>();
        if (downloadFinishQueue.size() > 0) {
            for (String key : downloadFinishQueue.keySet()) {
                // TextUtils.isEmpty guards against null keys before contains is called.
                if (!TextUtils.isEmpty(key) && key.contains(courseId)) {
                    videoKeys.add(key);
                }
            }

            if (videoKeys.size() > 0) {
                // This call is nested under the same class lock. Java locks are reentrant, so it
                // does not block itself.
                deleteVideoInfosDownloadedByKeys(videoKeys);
            }
        }
    }

    /**
     * Not synchronized. Upserts by id and logs any failure.
     */
    public static void insertCourseExtendInfo(CourseExpandInfo courseExpandInfo) {
        if (courseExpandInfo == null || TextUtils.isEmpty(courseExpandInfo.id)) {
            return;
        }
        try {
            courseExpandInfoDao.insertOrReplace(courseExpandInfo);
        } catch (Exception e) {
            Log.e("ssss", e.getMessage() + "============");
        }
    }

    /**
     * Returns null for an empty id, a missing row or a failed load.
     */
    public static CourseExpandInfo loadCourseExtendInfo(String id) {
        if (!TextUtils.isEmpty(id)) {
            try {
                return courseExpandInfoDao.load(id);
            } catch (Exception e) {
                Log.e("ssss", e.getMessage() + "============");
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when loadAll throws.
     */
    public static List<CourseExpandInfo> loadCourseExtendInfos() {
        List<CourseExpandInfo> result = null;
        try {
            result = courseExpandInfoDao.loadAll();
        } catch (Exception e) {
            Log.e("ssss", e.getMessage() + "============");
        }
        return result;
    }

    /**
     * Counts, for each course, the history rows of the user with LEARN_COUNT above 0. Example:
     * three watched rows for course A and one for B give {A=3, B=1}. An empty user id or a query
     * error gives an empty map.
     */
    public static Map<String, Integer> loadWatchVideoNum(String userId) {
        Map<String, Integer> watchMap = new HashMap<>();
        if (TextUtils.isEmpty(userId)) {
            return watchMap;
        }
        Cursor cursor = null;
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            String sql = "select COURSE_ID,count(ID) NUM from WATCH_HISTORY_INFO where LEARN_COUNT >0 and USER_ID=? group by COURSE_ID";
            cursor = database.rawQuery(sql, new String[]{userId});
            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));
                int num = cursor.getInt(cursor.getColumnIndex("NUM"));
                if (!TextUtils.isEmpty(courseId)) {
                    watchMap.put(courseId, num);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return watchMap;
    }

    /**
     * Returns each course id that has at least one history row for the user, with null or empty
     * ids dropped. It returns an empty list, not null, when there are none.
     */
    public static List<String> loadCourseIdsOfWatchVideo(String userId) {
        List<String> courseIds = new LinkedList<>();
        if (TextUtils.isEmpty(userId)) {
            return courseIds;
        }
        Cursor cursor = null;
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            String sql = "select COURSE_ID from WATCH_HISTORY_INFO where USER_ID=? group by COURSE_ID";
            cursor = database.rawQuery(sql, new String[]{userId});
            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));
                if (!TextUtils.isEmpty(courseId)) {
                    courseIds.add(courseId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return courseIds;
    }

    /**
     * Rows are ordered newest first by CreateTime. The first row whose expandParam1 is empty is
     * returned, so rows with expandParam1 set are skipped even when they are newer.
     */
    public static WatchHistoryInfo loadWatchVideoLately(String courseId, String userId) {
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(userId)) {
            return null;
        }
        List<WatchHistoryInfo> infos = watchHistoryInfoDao.queryBuilder().where(WatchHistoryInfoDao.Properties.CourseId.eq(courseId),
                WatchHistoryInfoDao.Properties.UserId.eq(userId)).orderDesc(WatchHistoryInfoDao.Properties.CreateTime).list();
        if (infos != null && infos.size() > 0) {
            for (WatchHistoryInfo info : infos) {
                if (TextUtils.isEmpty(info.expandParam1)) {
                    return info;
                }
            }
        }
        return null;
    }

    public static List<String> loadWatchVideoDownloaded() {
        List<String> courseIds = null;
        Cursor cursor = null;
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            // Not filtered by user. It returns courses of every history row whose video row is
            // finished.
            String sql = "select WATCH_HISTORY_INFO.COURSE_ID from WATCH_HISTORY_INFO inner join VIDEO_INFO on WATCH_HISTORY_INFO.ID=VIDEO_INFO.ID where VIDEO_INFO.STATUS=?";
            cursor = database.rawQuery(sql, new String[]{"400"});
            while (cursor.moveToNext()) {
                // The list is created lazily, so the result is null when no row matches or the
                // query fails.
                if (courseIds == null) {
                    courseIds = new LinkedList<>();
                }
                String courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));
                // contains on a LinkedList makes de-duplication linear per row. Order is kept by
                // first appearance, and a null COURSE_ID can be added once.
                if (!courseIds.contains(courseId)) {
                    courseIds.add(courseId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return courseIds;
    }

    public static WatchHistoryInfo loadWatchVideoLastByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        Cursor cursor = null;
        WatchHistoryInfo result = null;
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            // The joined rows are sorted newest first, and only the first row is read. Its
            // expandParam fields and any other columns not copied below keep their defaults.
            String sql = "select WATCH_HISTORY_INFO.* from WATCH_HISTORY_INFO inner join VIDEO_INFO on WATCH_HISTORY_INFO.ID=VIDEO_INFO.ID where VIDEO_INFO.STATUS=? and WATCH_HISTORY_INFO.COURSE_ID=? order by WATCH_HISTORY_INFO.CREATE_TIME desc";
            cursor = database.rawQuery(sql, new String[]{"400", courseId});
            if (cursor.moveToNext()) {
                result = new WatchHistoryInfo();
                result.id = cursor.getString(cursor.getColumnIndex("ID"));
                result.courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));
                result.videoId = cursor.getString(cursor.getColumnIndex("VIDEO_ID"));
                result.position = cursor.getDouble(cursor.getColumnIndex("POSITION"));
                result.videoName = cursor.getString(cursor.getColumnIndex("VIDEO_NAME"));
                result.videoType = cursor.getString(cursor.getColumnIndex("VIDEO_TYPE"));
                result.totalTime = cursor.getLong(cursor.getColumnIndex("TOTAL_TIME"));
                result.currentTime = cursor.getLong(cursor.getColumnIndex("CURRENT_TIME"));
                result.createTime = cursor.getLong(cursor.getColumnIndex("CREATE_TIME"));
                result.userId = cursor.getString(cursor.getColumnIndex("USER_ID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Sums CURRENT_SIZE over all VIDEO_INFO rows, whatever their status or user. A query error
     * returns 0.
     */
    public static long getVideoDownloadTotalSize() {
        long size = 0;
        Cursor cursor = null;
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            String sql = "select  sum(CURRENT_SIZE) size from VIDEO_INFO";
            cursor = database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex("size"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return size;
    }

    public static List<String> getDownloadVideoUnfinishCourseIds() {
        List<String> courseIds = null;
        Cursor cursor = null;
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            // The left join keeps finished videos that have no history row. Those have a null
            // LEARN_COUNT and count as unwatched, the same as LEARN_COUNT 0.
            String sql = "select VIDEO_INFO.COURSE_ID from VIDEO_INFO left join WATCH_HISTORY_INFO on WATCH_HISTORY_INFO.ID=VIDEO_INFO.ID where VIDEO_INFO.STATUS=? and " +
                    "( WATCH_HISTORY_INFO.LEARN_COUNT is null or WATCH_HISTORY_INFO.LEARN_COUNT=0)";
            cursor = database.rawQuery(sql, new String[]{"400"});
            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));
                // The list stays null when no finished video is unwatched or the query fails.
                // Course ids appear once, in first-seen order.
                if (courseIds == null) {
                    courseIds = new LinkedList<>();
                }
                if (!courseIds.contains(courseId)) {
                    courseIds.add(courseId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return courseIds;
    }

    /**
     * The key is built the same way as the map keys: userId "u5" and videoId "v9" give "u5_v9".
     * Both maps are checked, so true means queued or finished.
     */
    public static boolean isVideoExist(String userId, String videoId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(videoId)) {
            return false;
        }
        String id = userId + "_" + videoId;
        return (downloadUnFinishQueue.containsKey(id) || downloadFinishQueue.containsKey(id));
    }

    public synchronized static void resetWatchInfoID() {
        Database database = null;
        try {
            database = IxnoTixApplication.getDaoSession().getDatabase();
            if (database == null) {
                return;
            }
            // The statement runs inside a transaction. It is committed only if execSQL returns,
            // and endTransaction in finally rolls it back otherwise.
            database.beginTransaction();
            // Appends an underscore and the row's USER_ID to every ID. Example: ID "c1_v9" with
            // USER_ID "u5" becomes "c1_v9_u5", the shape updateWatchHistory builds for history
            // ids.
            String sql = "update WATCH_HISTORY_INFO set ID =ID||\"_\"||USER_ID";
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    public static List<WatchHistoryInfo> loadUnSyncWatchHistorys(String userId) {
        List<WatchHistoryInfo> result = null;
        try {
            if (!TextUtils.isEmpty(userId)) {
                // where and whereOr combine with AND, so this selects the user's rows whose
                // EXPAND_PARAM2 is "0" or null. It returns null for an empty user id or on
                // failure.
                result = watchHistoryInfoDao.queryBuilder().where(WatchHistoryInfoDao.Properties.UserId.eq(userId))
                        .whereOr(WatchHistoryInfoDao.Properties.ExpandParam2.eq("0"), WatchHistoryInfoDao.Properties.ExpandParam2.isNull())
                        .list();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Merges server watch records into local history and seeds course-expand rows with class-hour
     * counts. Newer local rows are kept.
     */
    public static void updateWatchHistory(List<HistoryRequestAllBean.DataBean.VideoRecordBean> videoRecordBeans, String userId) {
        if (videoRecordBeans == null || videoRecordBeans.size() == 0 || TextUtils.isEmpty(userId)) {
            return;
        }
        Cursor cursor = null;
        Map<String, Integer> courseNum = new HashMap<>();
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            if (database == null) {
                return;
            }
            Map<String, Long> videoIdTime = new HashMap<>();
            // Loads every history ID and CREATE_TIME for the user once. Each server record is then
            // checked against this map without another query.
            String sql = "select ID,CREATE_TIME from WATCH_HISTORY_INFO where USER_ID=?";
            cursor = database.rawQuery(sql, new String[]{userId});
            while (cursor.moveToNext()) {
                String infoId = cursor.getString(cursor.getColumnIndex("ID"));
                long time = cursor.getLong(cursor.getColumnIndex("CREATE_TIME"));
                videoIdTime.put(infoId, time);
            }
            List<WatchHistoryInfo> updateInfos = new ArrayList<>();
            WatchHistoryInfo info;
            for (HistoryRequestAllBean.DataBean.VideoRecordBean recordBean : videoRecordBeans) {
                // A record is skipped when it lacks a course, user or video id, or when its
                // videoId equals its videoName.
                if (recordBean == null || TextUtils.isEmpty(recordBean.getCourseId()) || TextUtils.isEmpty(recordBean.getUserid()) ||
                        TextUtils.isEmpty(recordBean.getVideoId()) || recordBean.getVideoId().equals(recordBean.getVideoName())) {
                    continue;
                }
                // Example: course "c1", video "v9" and user "u5" give "c1_v9_u5". If the local row
                // has CREATE_TIME 2000 and the server createdAt is 1500 or 2000, the server record
                // is skipped. A createdAt of 2500 replaces the row.
                String historyId = recordBean.getCourseId() + "_" + recordBean.getVideoId() + "_" + recordBean.getUserid();
                // keep local records that are not older than the server record
                if (videoIdTime.containsKey(historyId) && videoIdTime.get(historyId) >= recordBean.getCreatedAt()) {
                    continue;
                }
                info = new WatchHistoryInfo();
                info.id = historyId;
                info.userId = recordBean.userid;
                info.videoId = recordBean.videoId;
                info.courseId = recordBean.courseId;
                info.videoName = recordBean.videoName;
                info.createTime = recordBean.createdAt;
                info.learnCount = recordBean.viewingTimes;
                info.currentTime = recordBean.viewingNode;
                info.position = recordBean.progress;
                // Server type 1 maps to "1", and every other value maps to "2".
                info.videoType = recordBean.videoType == 1 ? "1" : "2";
                info.totalTime = recordBean.totalDuration;
                // "1" keeps the row out of loadUnSyncWatchHistorys and isHasNeedSyncData, because
                // those select only "0" or null.
                info.expandParam2 = "1";

                // Only the first positive classHours seen for each course is kept. Later records
                // for the same course cannot change it.
                if (!courseNum.containsKey(recordBean.courseId)) {
                    if (recordBean.classHours > 0) {
                        courseNum.put(recordBean.courseId, recordBean.classHours);
                    }
                }
                updateInfos.add(info);
            }

            if (updateInfos.size() > 0) {
                // One transaction replaces any older local rows with the same history ids.
                watchHistoryInfoDao.insertOrReplaceInTx(updateInfos);
            }

            if (courseNum.size() > 0) {
                List<CourseExpandInfo> expandInfos = new ArrayList<>();
                CourseExpandInfo expandInfo;
                for (Map.Entry<String, Integer> entry : courseNum.entrySet()) {
                    String key = entry.getKey();
                    Integer num = entry.getValue();
                    expandInfo = courseExpandInfoDao.load(key);
                    // Expand rows are only created, never updated. A course that already has one
                    // keeps its stored num even if the server count differs.
                    if (expandInfo == null) {
                        expandInfo = new CourseExpandInfo();
                        expandInfo.id = key;
                        expandInfo.num = num;
                        expandInfos.add(expandInfo);
                    }
                }

                if (expandInfos.size() > 0) {
                    courseExpandInfoDao.insertOrReplaceInTx(expandInfos);
                }
            }
        } catch (Exception e) {
            Log.e("ssssss", e.getMessage() + "================");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the same query as loadUnSyncWatchHistorys and reports whether it found any row. An
     * empty user id or a failure gives false.
     */
    public static boolean isHasNeedSyncData(String userId) {
        List<WatchHistoryInfo> result = null;
        try {
            if (!TextUtils.isEmpty(userId)) {
                result = watchHistoryInfoDao.queryBuilder().where(WatchHistoryInfoDao.Properties.UserId.eq(userId))
                        .whereOr(WatchHistoryInfoDao.Properties.ExpandParam2.eq("0"), WatchHistoryInfoDao.Properties.ExpandParam2.isNull())
                        .list();
            }
        } catch (Exception e) {
        }
        return !(result == null || result.size() == 0);
    }

    /**
     * Writes the caller's whole object over the row with that id. Any failure is ignored.
     */
    public synchronized static void updateSyncStateByKey(WatchHistoryInfo watchHistoryInfo) {
        if (watchHistoryInfo == null || TextUtils.isEmpty(watchHistoryInfo.id)) {
            return;
        }
        try {
            watchHistoryInfoDao.update(watchHistoryInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Marks every pending row of the user with "1", in one statement. A failure is ignored and
     * leaves the rows pending.
     */
    public synchronized static void updateSyncStateAll(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            if (database == null) {
                return;
            }
            String sql = "update WATCH_HISTORY_INFO set EXPAND_PARAM2='1' where (EXPAND_PARAM2='0' or EXPAND_PARAM2 is NULL) and USER_ID=?";
            database.execSQL(sql, new String[]{userId});
        } catch (Exception e) {
        }
    }

    /**
     * Marks the listed VIDEO_INFO ids with EXPAND_PARAM2 = '1'. The elements must be Strings to
     * fit the String array passed as bind arguments.
     */
    public static void updateDeletedVideos(List values) {
        if (values == null || values.size() == 0) {
            return;
        }
        // Builds one placeholder per value. Example: three ids give "?,?,?", which is 5
        // characters, so the capacity is 3 * 2 - 1.
        StringBuilder builder = new StringBuilder(values.size() * 2 - 1);
        builder.append("?");
        for (int i = 1; i < values.size(); i++) {
            builder.append(",?");
        }
        String ids = builder.toString();

        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            if (database == null) {
                return;
            }
            // Only placeholders are concatenated into the SQL. The ids themselves are bound as
            // arguments.
            String sql = "update VIDEO_INFO set EXPAND_PARAM2='1' where ID in (" + ids + ")";
            database.execSQL(sql, values.toArray(new String[values.size()]));
        } catch (Exception e) {
            Log.e("ssss", e.getMessage() + "====updateDeletedVideos====");
        }
    }

    /**
     * Lists each distinct COURSE_ID in VIDEO_INFO across all statuses and users. A null id can be
     * included, and a query error returns the ids read so far.
     */
    public static List<String> getDownloadCourseIds() {
        List<String> courseIds = new LinkedList<>();
        Cursor cursor = null;
        try {
            Database database = IxnoTixApplication.getDaoSession().getDatabase();
            String sql = "SELECT DISTINCT COURSE_ID FROM VIDEO_INFO";
            cursor = database.rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("COURSE_ID"));
                courseIds.add(courseId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return courseIds;
    }
}
