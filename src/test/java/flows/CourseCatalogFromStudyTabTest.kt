package flows

import android.Manifest
import android.view.View
import com.obdevik.ark.tutorial.GuidanceLearningActivity
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.curriculum.DownloadCurriculumActivity
import com.obdevik.download.manager.DownLoadManagerActivity
import com.obdevik.download.service.DownloadService
import com.obdevik.tk.main.TkMakeQuestionActivity
import com.obdevik.tk.result.ArkTkAnswerReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/** From the main screen's study tab: a course opens its catalog, a node its resource, and a handout downloads into the download manager, where it is deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CourseCatalogFromStudyTabTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    init {
        freshInstall()
    }

    @Test
    fun aCourseOfTheStudyTabOpensItsCatalogAndAHandoutDownloadsAndIsDeleted() {
        loggedInAs(backend, 1)
        val controller = mainScreenFromTheLauncher()
        val main = controller.get()
        val nav = main.findViewById<View>(com.qh.main.R.id.main_navigation)
        tap(nav, "学习")
        waitShows(main, "考研数学全程班")
        tap(main, "考研数学全程班")

        val page = Robolectric.buildActivity(GuidanceLearningActivity::class.java, started(GuidanceLearningActivity::class.java.name)).setup().get()
        controller.pause()
        waitShows(page, "课程目录", "第一章 函数与极限")
        tap(page, "课程目录")
        tap(page, "第一章 函数与极限")
        waitShows(page, "第一章试卷")
        assertEquals("501", backend.state().last("GET", "app/v1/user/course/info").q("id"))

        // a paper node opens its paper, after asking for its last answer
        tap(page, "第一章试卷")
        idleUntil { backend.state().last("GET", "app/v1/answer-curriculum-statistics/paper/last-answer") != null }
        assertEquals("4015", backend.state().last("GET", "app/v1/answer-curriculum-statistics/paper/last-answer").q("paperId"))
        // the paper's session: its part and its two questions
        val session = Robolectric.buildActivity(TkMakeQuestionActivity::class.java, started(TkMakeQuestionActivity::class.java.name)).setup().get()
        idleUntil { session.mMakeQuestionListFragment.size == 3 }
        // handed in, the paper opens its report the next time instead of a new paper
        session.submitQuestion()
        val handedIn = started(ArkTkAnswerReportActivity::class.java.name).getIntExtra("EXTRA_FIND_TK_RECORD_ID", 0)
        session.finish()
        Thread.sleep(500) // the catalog's rows take one tap per 500 ms (real time)
        tap(page, "第一章试卷")
        assertEquals(handedIn, started(ArkTkAnswerReportActivity::class.java.name).getIntExtra("EXTRA_FIND_TK_RECORD_ID", -1))

        // download mode, the handout chosen, download
        page.findViewById<View>(com.obdevik.ark.R.id.iv_course_download_switch).performClick()
        waitShows(page, "1.2 极限讲义")
        val download = page.findViewById<View>(com.obdevik.ark.R.id.tv_download_course)
        assertTrue("下载 before any lesson is chosen", !download.isClickable)
        tap(page, "1.2 极限讲义")
        assertTrue(download.isClickable)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        download.performClick()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        // the system starts the download service the catalog asked for
        Robolectric.buildService(DownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idleUntil { CatalogDownloadManager.isDownloaded(3012) }

        // back on the main screen, the mine tab's offline cache lists the course
        page.finish()
        controller.resume()
        tap(nav, "我的")
        waitShows(main, "林晓", "离线缓存")
        tap(main, "离线缓存")
        val manager = Robolectric.buildActivity(DownLoadManagerActivity::class.java, started(DownLoadManagerActivity::class.java.name)).setup().get()
        waitShows(manager, "考研数学全程班", "个文件")

        // the course's handouts: the handout chosen (its chapter with it) and deleted
        tap(manager, "考研数学全程班")
        val lessons = Robolectric.buildActivity(DownloadCurriculumActivity::class.java, started(DownloadCurriculumActivity::class.java.name)).setup().get()
        waitShows(lessons, "讲义")
        tap(lessons, "讲义")
        waitShows(lessons, "第一章 函数与极限")
        tap(lessons, "第一章 函数与极限")
        waitShows(lessons, "1.2 极限讲义")
        tap(lessons, "编辑")
        waitShows(lessons, "全选")
        tap(lessons, "1.2 极限讲义")
        waitShows(lessons, "取消全选")
        tap(lessons, "删除")
        waitShows(lessons, "暂无下载资源")
        assertTrue(!CatalogDownloadManager.isDownloaded(3012))
        // back in the manager, the course left without files is gone
        lessons.finish()
        waitShows(manager, "暂无下载课程")
    }
}
