package com.obdevik.catalog

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.catalog.fragment.StudyGuideCatalogFragment
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.iservice.ICatalogService
import com.obdevik.common.iservice.SERVICE_CATALOG
import com.obdevik.common.utils.getDataYMD
import com.ixnotix.compose.util.CalendarUtils
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.manager.DownLoadManagerActivity
import com.obdevik.download.service.DownloadService
import com.talrivel.qh.application.IxnoTixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.composeRoots
import testsupport.nodes
import testsupport.texts
import java.io.File
import java.util.concurrent.TimeUnit

/** The catalog screens, opened through ICatalogService as the study pages open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CatalogScreensTest {

    private val backend = TestBackend.fresh()
    private val service = ARouter.getInstance().build(SERVICE_CATALOG).navigation() as ICatalogService

    /** User 1 (林晓), who owns the course 501 of curriculum 301. */
    @Before
    fun login() {
        UserInfoHolder.token = backend.state().tokenFor(1)
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 1, nickName = "林晓"))
        IxnoTixApplication.getApplication().initNetwork()
    }

    private val course = CatalogContext(501, 301, 201, 211, 0)

    /** Lets the frames a test leaves pending run, so that the next test's screens get theirs. */
    @After
    fun settle() {
        repeat(10) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }

    /**
     * Compose measures a lazy list's new items in the draw pass, which Robolectric does not run:
     * this measures and lays the screen out as a frame would.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun laidOut(activity: android.app.Activity) {
        fun root(v: android.view.View): ViewRootForTest? {
            if (v is ViewRootForTest) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
            return null
        }
        root(activity.window.decorView)?.measureAndLayoutForTest()
    }

    /** The text of the last toast (the app's toasts show their own view). */
    private fun toastText(): String? {
        fun text(v: android.view.View?): String? = when (v) {
            is android.widget.TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        return text(ShadowToast.getLatestToast()?.view)
    }

    /** Shows the fragment in an activity of its own, kept as the app's base activities keep themselves, and returns its screen. */
    private fun show(fragment: Fragment): Pair<AppCompatActivity, ComposeScreen> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BaseApplication.addActivity(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to ComposeScreen(activity).also { it.settle() }
    }

    /** Opens the catalog at the chapter and queues the chapter's download, as its download button does. */
    private fun queueDownload(chapterId: Int, name: String): Pair<AppCompatActivity, ComposeScreen> {
        val fragment = service.getStudyGuideCatalogFragment(RuntimeEnvironment.getApplication(), course.copy(chapterId = chapterId))
        val shown = show(fragment)
        val screen = shown.second
        screen.waitFor { screen.has(name) }
        var result: Pair<Boolean, String>? = null
        (fragment as StudyGuideCatalogFragment).downLoadForChapterId(501, chapterId) { ok, msg -> result = ok to msg }
        screen.waitFor { result != null }
        assertEquals(true to "加入下载队列成功～", result)
        return shown
    }

    @Test
    fun studyGuideCatalogShowsTheTreeAndProgress() {
        // half of 1.1 watched, as the player records it
        StudyProgressDbHelper.insertLearnProgress(VideoStudyRecord(userProductId = 501, chapterId = 3011, position = 900, videoTotalTime = 1800))
        val (activity, screen) = show(service.getStudyGuideCatalogFragment(RuntimeEnvironment.getApplication(), course.copy(chapterId = 3014)))
        screen.waitFor { laidOut(activity); screen.has("第一章测试") }
        assertTrue(screen.has("第一章 函数与极限") && screen.has("1.1 函数的概念"))
        // what was watched, and the exam answered on the server
        screen.waitFor { laidOut(activity); screen.has("50%") && screen.has("已作答") }
        // the chapters fold and open on a tap
        screen.click("第一章 函数与极限")
        screen.waitFor { laidOut(activity); !screen.has("1.1 函数的概念") }
        screen.click("第二章 导数与微分")
        screen.waitFor { laidOut(activity); screen.has("2.2 求导法则讲义") }
    }

    @Test
    fun dailyTasksShowTheTasksOfTheDayAndItsStageTest() {
        val today = getDataYMD()
        backend.state().put("catalogDailyTasks", """[{"curriculumId": 301, "skuId": 211, "date": "$today", "nodeIds": [3021]}]""")
        backend.state().put("catalogStageTests", """[{"id": 601, "examId": 7001, "userProductId": 501, "date": "$today",
            "h5JumpUrl": "", "userExamStatusVO": {"answerInfoId": 0, "businessLine": 1, "company": 0, "examId": 7001,
            "examName": "第一阶段测试", "paperId": 0, "paperName": "", "status": 3, "startTime": "", "endTime": ""}}]""")
        val (activity, screen) = show(service.getDailyTasksCatalogFragment(RuntimeEnvironment.getApplication(), 301, 201, 211, 501, today, 0))
        screen.waitFor { laidOut(activity); screen.has("第一阶段测试") }
        assertTrue(screen.has("2.1 导数的定义"))
        assertEquals(today, backend.state().last("GET", "app/v2/daily-task/list").q("queryDate"))
        // the stage test (the last button) has ended unanswered: it says so instead of opening a score
        screen.click("去学习")
        screen.waitFor { toastText() != null }
        assertEquals("该考试已结束", toastText())

        // the history calendar, whose link shows once the history's own request lands, opens on the month of the tasks
        screen.waitFor { laidOut(activity); screen.has("历史任务") }
        screen.click("历史任务")
        val calendar = composeRoots(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).single()
        val month = { nodes(calendar).flatMap { it.texts() }.single { it.endsWith("月") } }
        screen.waitFor { runCatching(month).isSuccess } // and the pages settle
        assertEquals(CalendarUtils.getCurrentMonthTitle(java.util.Date()), month())
    }

    @Test
    fun aDayWithALiveNotYetGivenItsRoomAndAStageTestNotYetOpenedStillListsItsTasks() {
        val today = getDataYMD()
        // 1.3's live has no resource yet, and the stage test has no exam status for the user
        backend.state().rows("catalogs")[0].getAsJsonArray("courseNodes")[0].asJsonObject
            .getAsJsonArray("children")[2].asJsonObject.add("resourceList", com.google.gson.JsonArray())
        backend.state().put("catalogDailyTasks", """[{"curriculumId": 301, "skuId": 211, "date": "$today", "nodeIds": [3013, 3021]}]""")
        backend.state().put("catalogStageTests", """[{"id": 601, "examId": 7001, "userProductId": 501, "date": "$today", "h5JumpUrl": ""}]""")
        val (activity, screen) = show(service.getDailyTasksCatalogFragment(RuntimeEnvironment.getApplication(), 301, 201, 211, 501, today, 0))
        screen.waitFor { laidOut(activity); screen.has("1.3 极限直播课") && screen.has("2.1 导数的定义") }
        // the test was never taken
        assertTrue(!screen.has("查看成绩"))
    }

    @Test
    fun resourceJumpByType() {
        // the chapter test was not answered
        backend.state().put("catalogProgress", "[]")
        val (_, screen) = show(service.getStudyGuideCatalogFragment(RuntimeEnvironment.getApplication(), course.copy(chapterId = 3011)))
        screen.waitFor { screen.has("第一章测试") }
        // an exam that has ended says so
        screen.click("第一章测试")
        screen.waitFor { toastText() != null }
        assertEquals("该考试已结束", toastText())
        // a paper asks for its last answer first
        screen.click("第一章试卷")
        screen.waitFor { backend.state().last("GET", "app/v1/answer-curriculum-statistics/paper/last-answer") != null }
        val asked = backend.state().last("GET", "app/v1/answer-curriculum-statistics/paper/last-answer")
        assertEquals("4015", asked.q("paperId"))
        assertEquals("3015", asked.q("curriculumNodeId"))
    }

    @Test
    fun aLiveLessonOpensItsCcOrBaijiayunRoom() {
        // the live row's animation runs forever: frames follow the clock, as on a device
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // 1.3 is live now, in a CC room
        val live = backend.state().rows("catalogs")[0].getAsJsonArray("courseNodes")[0].asJsonObject
            .getAsJsonArray("children")[2].asJsonObject.getAsJsonArray("resourceList")[0].asJsonObject
        live.addProperty("clientReplayStatus", 2)
        val catalog = service.getStudyGuideCatalogFragment(RuntimeEnvironment.getApplication(), course.copy(chapterId = 3013))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = controller.get()
        BaseApplication.addActivity(host)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, catalog).commitNow()
        val screen = ComposeScreen(host).also { it.settle() }
        try {
            screen.waitFor { screen.has("1.3 极限直播课") }
            screen.click("1.3 极限直播课")
            // the CC engine's login, which its stand-in refuses
            screen.waitFor { toastText()?.contains("cc-room-4013") == true }
            // in a Baijiayun room, the room opens with the parameters the server signed (the row's
            // button this time, which answers at once)
            live.addProperty("resourceSource", 2)
            live.addProperty("roomId", "bjy-room-4013")
            screen.click("观看回放")
            screen.waitFor { shadowOf(host).peekNextStartedActivity() != null }
            val room = shadowOf(host).nextStartedActivity
            assertEquals(com.obdevik.living.bjylive.LivePlayBJYActivity::class.java.name, room.component!!.className)
            assertEquals("bjy-room-4013", backend.state().last("POST", "app/v1/baijiayun/live/player/params").q("roomId"))
        } finally {
            // frames run free again, and the animation ends with the screen, for the next screens
            org.robolectric.shadows.ShadowChoreographer.setPaused(false)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun choosingAChapterToDownloadChoosesItsDownloadableNodes() {
        val fragment = service.getStudyGuideCatalogFragment(RuntimeEnvironment.getApplication(), course.copy(chapterId = 3011)) as StudyGuideCatalogFragment
        val (activity, screen) = show(fragment)
        screen.waitFor { laidOut(activity); screen.has("第一章测试") }
        fragment.setEdit(true)
        var chosen: Pair<Boolean, Boolean>? = null
        fragment.setSelectListener { any, all -> chosen = any to all }
        // the radio button in front of the chapter
        fragment.mViewModel.onNodeClick(fragment.mViewModel.displayList.value!!.first { it.node.id == 3001 })
        // handouts, videos and lives with a finished replay; exams and papers are not downloaded
        assertEquals(setOf(3001, 3011, 3012, 3013), fragment.selectList.map { it.id }.toSet())
        assertEquals(true to false, chosen)
    }

    @Test
    fun aDownloadedLiveKeepsItsReplaysCommentGroup() {
        backend.state().rows("catalogReplays")[0].addProperty("isCommentGroup", 1)
        queueDownload(3013, "1.3 极限直播课")
        // the flag the downloaded replay's login reads
        assertEquals(1, StudyDbManager.db.courseInfoNodeResourceDao().queryFindCourseInfoNodeResource(3013)!!.ccReplayInfo.isCommentGroup)
    }

    @Test
    fun aDownloadedHandoutAppearsInTheDownloadManager() {
        val (host, screen) = queueDownload(3012, "1.2 极限讲义")
        // the system starts the download service the catalog asked for
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1)
        screen.waitFor { CatalogDownloadManager.isDownloaded(3012) }
        val file = File(StudyDbManager.db.courseInfoNodeResourceDao().queryFindCourseInfoNodeResource(3012)!!.downloadPath)
        assertTrue(file.readText().startsWith("%PDF"))

        service.gotoDownloadManagerActivity(host)
        val manager = Robolectric.buildActivity(DownLoadManagerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val managerScreen = ComposeScreen(manager)
        managerScreen.waitFor { managerScreen.has("考研数学全程班") }
        assertTrue(managerScreen.has("个文件"))
    }
}
