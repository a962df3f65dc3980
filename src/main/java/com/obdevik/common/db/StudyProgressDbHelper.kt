/*
 * Keeps each user's video study progress in the database from StudyDbManager and reconciles it
 * with the server. insertLearnProgress works out a progress ratio, keeps the day's higher value,
 * and writes or updates that day's row with upload = 0. It then hands the row to
 * uploadLearnProgress, which posts it in a coroutine and marks it upload = 1.
 * synchronousCourseLearnProgress pulls the server's records in, posts every unreported row in one
 * batch, removes duplicates per product and chapter, and marks the remaining rows uploaded. initDb
 * must run before anything reads videoLearnRecordDao, and a separate, lazily opened GreenDAO store
 * holds CourseStudyProgressInfo records.
 */
package com.obdevik.common.db

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.study.CourseStudyProgressInfo
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getDataYMDHMS
import com.obdevik.common.utils.getDateYMD
import com.obdevik.common.utils.getDateYMDHMS
import com.obdevik.database.StudyDbManager
import com.obdevik.database.dao.VideoLearnRecordDao
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.network.cookie.CookieUtils
import com.qh.tool.log.QHLog
import kotlin.math.roundToInt

object StudyProgressDbHelper {
    /**
     * Prefix for every QHLog tag written here; the calling method's name is appended to it.
     */
    val STUDY_PROGRESS_DB_HELPER = "STUDY_PROGRESS_DB_HELPER:"
    /**
     * Assigned only by initDb. Reading it earlier throws, and the try blocks in the query methods
     * turn that into an empty or null result.
     */
    private lateinit var videoLearnRecordDao: VideoLearnRecordDao

    //初始化数据库
    fun initDb() {
        // The manager must be initialised with the application context before getDb can hand out
        // the DAO on the next line.
        StudyDbManager.init(BaseApplication.getAppContext())
        videoLearnRecordDao = StudyDbManager.getDb().videoLearnRecordDao()
    }


    /**
     * 获取本地课程的学习进度信息，每个userProductId只保留更新时间最新的一条
     * @return 学习进度信息列表
     */
    fun getLocalLearnProgressListToId(userProductId: Int): List<VideoStudyRecord> {
        try {
            // The query is filtered by the given product id and by the logged-in user's id.
            val localLearnProgressToId = videoLearnRecordDao.getLocalLearnProgressList(userProductId, UserInfoHolder.getUserInfo().id)
            return if (localLearnProgressToId.isNotEmpty()) {
                // Keyed by userProductId. A record replaces the held one only when its
                // updateTimeLong is strictly larger, so on a tie the first record in query order
                // stays; times 100, 300, 200 for one id leave the 300 record.
                val videoStudyMap = mutableMapOf<Int, VideoStudyRecord>()
                localLearnProgressToId.forEach { videoStudyBean ->
                    videoStudyMap[videoStudyBean.userProductId]?.let {
                        //两条数据比较，保留更新时间较新的一条
                        if (it.updateTimeLong < videoStudyBean.updateTimeLong) {
                            videoStudyMap.put(videoStudyBean.userProductId, videoStudyBean)
                        }
                    } ?: run {
                        videoStudyMap.put(videoStudyBean.userProductId, videoStudyBean)
                    }
                }
                // Returns straight out of the if branch; the list follows the map's insertion
                // order.
                return videoStudyMap.values.toList()
            } else {
                arrayListOf()
            }
        } catch (e: Exception) {
            return arrayListOf()
        }
    }

    /**
     * 获取本地的课程学习进度信息
     * @return 学习进度信息列表
     */
    fun getLocalLearnProgressListNoReport(): List<VideoStudyRecord> {
        try {
            // Which rows count as not reported is decided by the DAO query, filtered to the
            // current user.
            val localLearnProgressNoReport = videoLearnRecordDao.getLocalLearnProgressNoReport(UserInfoHolder.getUserInfo().id)
            return if (localLearnProgressNoReport.isEmpty()) {
                arrayListOf()
            } else {
                localLearnProgressNoReport
            }
        } catch (e: Exception) {
            return arrayListOf()
        }
    }


    /**
     * 查询本地课程学习进度中的第一条
     * @return 学习进度信息
     */
    fun getLocalAllLearnProgress(): VideoStudyRecord? {
        try {
            // Which row comes first depends on the order the DAO query returns.
            val localLearnProgressNoReport = videoLearnRecordDao.getLocalAllLearnProgress(UserInfoHolder.getUserInfo().id)
            return if (localLearnProgressNoReport.isEmpty()) {
                null
            } else {
                localLearnProgressNoReport[0]
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 查询课程的本地学习进度
     * @param userProductId 学年id
     * @return 课程的本地学习进度
     */
    fun getLocalLearnProgressToId(userProductId: Int): VideoStudyRecord? {
        try {
            // Index 0 is taken as the course's progress, so the DAO's ordering decides which
            // record wins when several exist.
            val localLearnProgressToId = videoLearnRecordDao.getLocalLearnProgressToId(userProductId, UserInfoHolder.getUserInfo().id)
            return if (localLearnProgressToId.isEmpty()) {
                null
            } else {
                QHLog.i("${STUDY_PROGRESS_DB_HELPER}getLocalLearnProgressToId", "${localLearnProgressToId[0]}")
                localLearnProgressToId[0]
            }
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * 查询课程章节的本地学习进度
     * @param userProductId 学年id
     * @param chapterId 课程id
     * @return 课程的本地学习进度
     */
    fun getLocalLearnProgressToChapterId(userProductId: Int, chapterId: Int): VideoStudyRecord? {
        try {
            // Unlike the other lookups, this query is not filtered by the current user.
            val localLearnProgressToId = videoLearnRecordDao.getLocalLearnProgressToChapterId(userProductId, chapterId)
            return if (localLearnProgressToId.isEmpty()) {
                null
            } else {
                localLearnProgressToId[0]
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 查询课程章节在指定日期的本地学习进度
     * @param userProductId 学年id
     * @param chapterId 课程id
     * @param currentTime 用于匹配日期的时间戳
     * @return 课程的本地学习进度
     */
    fun getLocalLearnProgressToTime(userProductId: Int, chapterId: Int, currentTime: Long): VideoStudyRecord? {
        try {
            // Rows are matched by calendar day, as formatted by getDateYMD, not by exact time.
            val currentYMD = getDateYMD(currentTime)
            val localLearnProgressToId = videoLearnRecordDao.getLocalLearnProgressToChapterId(userProductId, chapterId)
            // Keeps rows from the same day as currentTime that belong to the current user. A row
            // last updated yesterday at 23:59 does not match today, so insertLearnProgress starts
            // a new row each day.
            val localLearnProgressTime = localLearnProgressToId.filter {
                val progressYMD = getDateYMD(it.updateTimeLong)
                currentYMD == progressYMD && it.userId == UserInfoHolder.getUserInfo().id
            }
            return if (localLearnProgressTime.isEmpty()) {
                null
            } else {
                localLearnProgressTime[0]
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 存储课程的学习进度并更新到服务器
     * @param learnProgress 学习进度数据
     */
    fun insertLearnProgress(learnProgress: VideoStudyRecord) {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // source, userId and ua are stamped before the branch, so both the direct-upload path
            // and the stored path send them.
            learnProgress.source = 2
            learnProgress.userId = UserInfoHolder.getUserInfo().id
            learnProgress.ua = CookieUtils.getUserAgentInfo()
            //sourceType为2时直接上传，不存储本地
            if (learnProgress.sourceType == 2) {
                // Direct uploads get their timestamps here, because no local row is written for
                // them.
                learnProgress.updateTimeLong = currentTimeMillis
                learnProgress.updateTime = getDateYMDHMS(currentTimeMillis)
                uploadLearnProgress(learnProgress)
                QHLog.i("${STUDY_PROGRESS_DB_HELPER}insertLearnProgress", "${learnProgress}")
            } else {
                // Clamps position to the video length, so the ratio below never goes above 1.
                if (learnProgress.position > learnProgress.videoTotalTime) {
                    learnProgress.position = learnProgress.videoTotalTime
                }
                //查询当天的本地记录
                val localLearnProgress = getLocalLearnProgressToTime(learnProgress.userProductId, learnProgress.chapterId, System.currentTimeMillis())
                var learnProgressDouble = 0.0
                // Ratio of watched position to total length, for example 450 of 600 gives 0.75. A
                // total of zero or less gives 0.0, which avoids dividing by zero.
                learnProgressDouble = if (learnProgress.videoTotalTime > 0) {
                    learnProgress.position.toDouble() / learnProgress.videoTotalTime

                } else {
                    0.0
                }
                learnProgress.learnProgress = learnProgressDouble
                //无存储记录,或结果小于存储记录,进行更新
                if ((null == localLearnProgress?.learnProgress)) {
                    localLearnProgress?.learnProgress = 0.0
                }
                // Progress never drops within a day. If today's row holds 0.8 and the new ratio is
                // 0.75, the stored 0.8 is kept.
                localLearnProgress?.let {
                    if (learnProgressDouble < it.learnProgress.toDouble()) {
                        learnProgress.learnProgress = localLearnProgress.learnProgress
                    }
                }
                // Rounds to two decimals: 0.756 becomes 75.6, rounds to 76, and ends as 0.76.
                learnProgress.learnProgress = ((learnProgress.learnProgress.toDouble() * 100.0).roundToInt() / 100.0).toDouble()
                // No row for today, so a new one is inserted with upload = 0 and then sent;
                // uploadLearnProgress sets upload to 1 after the post.
                if (null == localLearnProgress) {
                    learnProgress.updateTimeLong = currentTimeMillis
                    learnProgress.updateTime = getDateYMDHMS(currentTimeMillis)
                    learnProgress.upload = 0
                    videoLearnRecordDao.addVideoStudyRecord(learnProgress)
                    uploadLearnProgress(learnProgress)
                    QHLog.i("${STUDY_PROGRESS_DB_HELPER}insertLearnProgress", "${learnProgress}")
                } else {
                    // The day's existing row is updated in place from the new report, keeping its
                    // own id and userId.
                    localLearnProgress.chapterName = learnProgress.chapterName
                    localLearnProgress.productSkuId = learnProgress.productSkuId
                    localLearnProgress.updateTimeLong = currentTimeMillis
                    localLearnProgress.updateTime = getDateYMDHMS(currentTimeMillis)
                    localLearnProgress.position = learnProgress.position
                    localLearnProgress.isDrag = learnProgress.isDrag
                    localLearnProgress.learnProgress = learnProgress.learnProgress
                    localLearnProgress.ua = CookieUtils.getUserAgentInfo()
                    localLearnProgress.source = 2
                    // While the previous report is still unsent (upload 0), reportTime adds up: 30
                    // unsent plus 20 new gives 50. Once it has been uploaded, the new value
                    // replaces it.
                    if (localLearnProgress.upload == 0) {
                        localLearnProgress.reportTime += learnProgress.reportTime
                    } else {
                        localLearnProgress.reportTime = learnProgress.reportTime
                    }
                    localLearnProgress.upload = 0
                    // The row is saved with upload = 0 before the post, so it is still marked
                    // unsent if the upload never completes.
                    videoLearnRecordDao.updateVideoStudyRecord(localLearnProgress)
                    uploadLearnProgress(localLearnProgress)
                    QHLog.i("${STUDY_PROGRESS_DB_HELPER}updateLearnProgress", "${localLearnProgress}")
                }

            }
        } catch (e: Exception) {
            // Failures are only logged; callers get no signal that nothing was stored or sent.
            QHLog.i("${STUDY_PROGRESS_DB_HELPER}Exception", "${e}")
        }
    }


    /**
     * 一次上传本地所有学习进度并同步服务器学习进度数据
     *
     */
    fun synchronousCourseLearnProgress() {
        // Skips the whole sync when no user is logged in.
        if (!UserInfoHolder.isUserLogin()) {
            return
        }
        val videoStudyBeanList = arrayListOf<VideoStudyRecord>()
        // The error callback passed to launchUI ignores both of its arguments.
        CoroutineLaunchers.launchUI({ _: Int?, _: String? -> }, {
            // Fetches the server's progress records, which are merged into the local rows below.
            val courseLearnProgress = CommonApiManager.api.getCourseLearnProgress()
            courseLearnProgress?.data?.let {
                for (record in it) {
                    //跳过sourceType为2的记录
                    if (record.sourceType != 2) {
                        // Parses the server's updateTime text into millis, used to find the local
                        // row for that same day.
                        val courseTime = changeToYMDHMSLong(record.updateTime)
                        val localLearnProgress = getLocalLearnProgressToTime(record.userProductId, record.chapterId, courseTime)
                        if (localLearnProgress != null) {
                            //进度优先为高
                            if (record.learnProgress > localLearnProgress.learnProgress) {
                                localLearnProgress.learnProgress = record.learnProgress
                                videoLearnRecordDao.updateVideoStudyRecord(localLearnProgress)
                            }
                            //时间优先高
                            if (courseTime > localLearnProgress.updateTimeLong) {
                                localLearnProgress.position = record.position
                                videoLearnRecordDao.updateVideoStudyRecord(localLearnProgress)
                            }
                        } else {
                            // No local row for that day: the server record is stored with upload =
                            // 1, since it already exists on the server.
                            record.updateTimeLong = courseTime
                            record.ua = CookieUtils.getUserAgentInfo()
                            record.upload = 1
                            videoLearnRecordDao.addVideoStudyRecord(record)
                        }
                    }
                }
            }
            videoStudyBeanList.addAll(getLocalLearnProgressListNoReport())
            // Sends all unreported rows in one request. If this call throws, the rest of the block
            // does not run, so no rows are deleted or marked.
            CommonApiManager.api.postBatchCourseLearnProgress(videoStudyBeanList)
            val deleteArrayList = arrayListOf<Long>()
            // Groups rows by "userProductId_chapterId". The older row of each pair is deleted, and
            // on equal times the later row in the list wins: rows at 100 and 200 for one key
            // delete the 100 row.
            val videoStudyMap = mutableMapOf<String, VideoStudyRecord>()
            videoStudyBeanList.forEach { videoStudyBean ->
                val keyId = "${videoStudyBean.userProductId}_${videoStudyBean.chapterId}"
                videoStudyMap[keyId]?.let {
                    //两条数据比较，保留更新时间较新的一条，其余删除
                    if (it.updateTimeLong > videoStudyBean.updateTimeLong) {
                        deleteArrayList.add(videoStudyBean.id)
                    } else {
                        deleteArrayList.add(it.id)
                        videoStudyMap[keyId] = videoStudyBean
                    }
                } ?: run {
                    videoStudyMap[keyId] = videoStudyBean
                }
            }
            // Removes the duplicates that lost the comparison above.
            videoLearnRecordDao.deleteByIds(deleteArrayList)
            // Each remaining row is found again by the day of its own updateTimeLong, then marked
            // uploaded with the current time.
            videoStudyMap.values.forEach { videoStudyBean ->
                val localLearnProgress = getLocalLearnProgressToTime(videoStudyBean.userProductId, videoStudyBean.chapterId, videoStudyBean.updateTimeLong)
                if (localLearnProgress != null) {
                    localLearnProgress.updateTimeLong = System.currentTimeMillis()
                    localLearnProgress.updateTime = getDataYMDHMS()
                    localLearnProgress.upload = 1
                    videoLearnRecordDao.updateVideoStudyRecord(localLearnProgress)
                }
            }
        })
    }

    /**
     * 上传课程的学习进度到服务器并更新本地上传状态
     * @param learnProgress 学习进度数据
     */
    fun uploadLearnProgress(learnProgress: VideoStudyRecord) {
        CoroutineLaunchers.launchUI({ _: Int?, _: String? -> }, {
            // Uses the server's clock text. If the request fails or returns no data, it falls back
            // to the device time formatted by getDataYMDHMS.
            val systemCurrentTime = try {
                CommonApiManager.api.getSystemCurrentTime()?.data
            } catch (e: Exception) {
                null
            } ?: getDataYMDHMS()
            // Converts that text to millis. If parsing fails, it falls back to the device clock.
            val currentTimeMillis = try {
                changeToYMDHMSLong(systemCurrentTime)
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
            QHLog.i("currentTime", "最终时间: ${systemCurrentTime} -> ${currentTimeMillis}")
            // The posted record carries the server time text as its updateTime.
            learnProgress.updateTime = systemCurrentTime
            CommonApiManager.api.postCourseLearnProgress(learnProgress)
            // The row is found by the day of the record's own updateTimeLong. It is marked upload
            // = 1 only after postCourseLearnProgress returns.
            // Direct-upload records (sourceType 2) have no local row, so none is marked.
            val localLearnProgress = if (learnProgress.sourceType == 2) null else getLocalLearnProgressToTime(learnProgress.userProductId, learnProgress.chapterId, learnProgress.updateTimeLong)
            // The matched row takes the server time, both as millis and as text, and is marked
            // uploaded.
            localLearnProgress?.let {
                localLearnProgress.updateTimeLong = currentTimeMillis
                localLearnProgress.updateTime = systemCurrentTime
                localLearnProgress.upload = 1
                videoLearnRecordDao.updateVideoStudyRecord(localLearnProgress)
            }
        })
    }

    /**
     * Progress reports that could not be sent (GreenDAO table COURSE_STUDY_PROGRESS_INFO). They
     * are read back and sent again when the network returns, then cleared.
     */
    private val courseStudyProgressInfoDao: CourseStudyProgressInfoDao by lazy {
        // Opened on first use from a database file separate from StudyDbManager's.
        DaoMaster(DaoMaster.DevOpenHelper(BaseApplication.getAppContext(), "course_study_progress.db").writableDb)
            .newSession().courseStudyProgressInfoDao
    }

    /**
     * insertOrReplace overwrites a row that has the same key instead of adding a duplicate.
     */
    fun insert(courseStudyProgressInfo: CourseStudyProgressInfo) {
        courseStudyProgressInfoDao.insertOrReplace(courseStudyProgressInfo)
    }

    /**
     * Returns every stored record with no filtering by user.
     */
    fun queryAll(): List<CourseStudyProgressInfo> = courseStudyProgressInfoDao.loadAll()

    /**
     * Removes every record in the table.
     */
    fun deletaAll() {
        courseStudyProgressInfoDao.deleteAll()
    }
}
