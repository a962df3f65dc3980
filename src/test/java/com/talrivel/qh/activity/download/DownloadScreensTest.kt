package com.talrivel.qh.activity.download

import android.content.Intent
import android.widget.ListView
import com.talrivel.qh.R
import com.talrivel.qh.rowNames
import com.talrivel.qh.tapRow
import com.talrivel.qh.application.IxnoTixApplication
import com.talrivel.qh.videodownload.VideoDownloadDao
import com.talrivel.qh.videodownload.VideoDownloadHelper
import com.talrivel.qh.videodownload.VideoDownloadService
import com.talrivel.qh.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/** The older shell's offline-cache screens, opened the way the cache page opens them: they list what the download tables hold. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DownloadScreensTest {

    private val backend = TestBackend.fresh()

    init {
        freshInstall()
        // each test's app opens its own tables: the download DAOs and queues kept in statics start from them
        val session = IxnoTixApplication.getDaoSession()
        VideoDownloadDao.videoInfoDao = session.videoInfoDao
        VideoDownloadDao.menuInfoDao = session.menuInfoDao
        VideoDownloadDao.courseInfoDao = session.courseInfoDao
        VideoDownloadDao.watchHistoryInfoDao = session.watchHistoryInfoDao
        VideoDownloadDao.courseExpandInfoDao = session.courseExpandInfoDao
        VideoDownloadDao.initData()
    }

    /** One lesson downloaded and one waiting, as the catalogue's download button and the download service leave them. */
    private fun downloads() {
        val session = IxnoTixApplication.getDaoSession()
        session.courseInfoDao.insert(VideoDownloadHelper.newCourseInfo("tc-901", "2027考研政治强化班", "", 4102444800000L))
        session.menuInfoDao.insert(VideoDownloadHelper.newMenuInfo("ch-1", "tc-901", "第一章 马克思主义哲学", "-1", 1))
        session.menuInfoDao.insert(VideoDownloadHelper.newMenuInfo("ch-1-1", "tc-901", "第一节 物质与意识", "ch-1", 1))
        for ((video, status) in listOf(
            VideoDownloadHelper.newVideoDownloadInfo("CC0001AA", "物质的客观实在性", "tc-901", "ch-1-1", "", 1, "1", 1, "ls-1") to "400",
            VideoDownloadHelper.newVideoDownloadInfo("CC0002BB", "意识的能动作用", "tc-901", "ch-1-1", "", 2, "1", 1, "ls-2") to "100")) {
            session.videoInfoDao.insert(VideoDownloadHelper.videoDownloadInfo2VideoInfo(video).apply {
                this.status = status
                totalSize = 52_428_800
                currentSize = if (status == "400") totalSize else 0
            })
        }
        VideoDownloadDao.initData()
    }

    @Test
    fun theCacheScreensListTheDownloadedAndWaitingLessons() {
        loggedInAs(backend, 1)
        UserManager.getInstance().setUserId("1")
        downloads()
        val cache = Robolectric.buildActivity(DownloadMainActivity::class.java).setup().visible().get()

        // a downloaded course, opened as the cache page's course row opens it
        val course = Robolectric.buildActivity(DownloadedManagerActivity::class.java, Intent(cache, DownloadedManagerActivity::class.java)
            .putExtra("courseName", "2027考研政治强化班").putExtra("courseId", "tc-901")).setup().visible().get()
        val tree = course.findViewById<ListView>(R.id.lv_catalog)
        idleUntil { rowNames(tree).contains("第一章 马克思主义哲学") }
        if (!rowNames(tree).contains("第一节 物质与意识")) tapRow(tree, "第一章 马克思主义哲学")
        if (!rowNames(tree).contains("物质的客观实在性")) tapRow(tree, "第一节 物质与意识")
        waitShows(course, "物质的客观实在性")
        assertFalse(rowNames(tree).contains("意识的能动作用"))

        // the downloads in progress, opened by the cache page's "downloading" row
        waitShows(cache, "剩余 1 课件")
        tap(cache, "正在缓存")
        val waiting = Robolectric.buildActivity(DownloadIngManagerActivity::class.java, started(DownloadIngManagerActivity::class.java.name)).setup().visible().get()
        waitShows(waiting, "意识的能动作用")
        assertFalse(screenTexts(waiting).contains("物质的客观实在性"))
    }

    @Test
    fun aLessonTheServiceDoesNotDownloadLeavesTheNextCcLessonToStart() {
        loggedInAs(backend, 1)
        UserManager.getInstance().setUserId("1")
        val app = RuntimeEnvironment.getApplication()
        // as the catalogue's download button queues them: first a lesson of the second video type, then a CC lesson
        VideoDownloadHelper.downloadVideo(app, listOf(
            VideoDownloadHelper.newVideoDownloadInfo("PV0001AA", "核心词汇（一）", "tc-902", "ch-2", "", 1, "2", 1, "ls-3"),
            VideoDownloadHelper.newVideoDownloadInfo("CC0003CC", "核心词汇（二）", "tc-902", "ch-2", "", 2, "1", 1, "ls-4")),
            listOf(VideoDownloadHelper.newMenuInfo("ch-2", "tc-902", "第一章 词汇", "-1", 1)),
            VideoDownloadHelper.newCourseInfo("tc-902", "2027考研英语基础班", "", 4102444800000L))
        Robolectric.buildService(VideoDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        // the CC lesson's download was started (the CC stand-in ends it at once): only the other lesson still waits in the queue
        val waiting = Robolectric.buildActivity(DownloadIngManagerActivity::class.java).setup().visible().get()
        assertEquals(1, waitShows(waiting, "核心词汇（一）", "核心词汇（二）").count { it == "排队中" })
    }
}
