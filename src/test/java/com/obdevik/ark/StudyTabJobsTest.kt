/*
 * Robolectric tests that drive the study tab and the screens it opens against an in-process
 * TestBackend. They check both what the UI shows and which requests and rows the backend recorded.
 * Each test seeds or edits backend rows and logs in user 1, directly or through studyTab. It then
 * taps and polls with idleUntil or waitShows until the expected request, dialog, toast or started
 * intent appears. Started activities do not run by themselves, so the test takes the recorded
 * Intent (through started or nextStartedActivity) and builds the target with
 * Robolectric.buildActivity.
 */
package com.obdevik.ark

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.obdevik.ark.course.list.hide.CourseHideActivity
import com.obdevik.ark.course.list.overdue.CourseOverdueActivity
import com.obdevik.ark.entertask.EnterTaskActivity
import com.obdevik.ark.group.StudyClassGroupActivity
import com.obdevik.ark.stagetest.StageTestActivity
import com.obdevik.ark.tutorial.GuidanceLearningActivity
import com.obdevik.ark.ui.GuidHideCourseDialog
import com.obdevik.ark.view.impl.study.CourseCalendarActivity
import com.ixnotix.commonui.dialog.TwoButtonDialog
import flows.mainScreenFromTheLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.composeRoots
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.started
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.nodes
import testsupport.tap
import testsupport.waitShows
import java.time.LocalDate

/** The study tab's course jobs: hidden and overdue courses, the class groups, the guidance page's stage tests and enrolment tasks, the calendar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class StudyTabJobsTest {

    /**
     * Each JUnit 4 test runs on a new instance, so every test gets its own backend and its seed
     * edits stay inside that test.
     */
    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs in the constructor after the two field initializers above, so the install is reset
     * before every test body.
     */
    init {
        freshInstall()
    }


    /**
     * Logs in user 1, opens the main screen as the launcher would, and switches the bottom
     * navigation to the study item. It returns only once the seeded course name shows, so callers
     * start from a loaded course list.
     */
    private fun studyTab(): androidx.fragment.app.FragmentActivity {
        loggedInAs(backend, 1)
        val main = mainScreenFromTheLauncher().get()
        tap(main.findViewById<View>(com.qh.main.R.id.main_navigation), "学习")
        waitShows(main, "考研数学全程班")
        return main
    }

    /**
     * Looks up a studyCourses row of the backend by id; first throws NoSuchElementException if no
     * row has that id.
     */
    private fun course(id: Int) = backend.state().rows("studyCourses").first { it.get("id").asInt == id }

    /** Taps the last Compose element described as description (an icon without text). */
    private fun tapDescribed(activity: Activity, description: String) {
        // the list may be reloading (its skeleton in place): wait for the cards
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s because the list may still show its skeleton. Each pass idles
        // through waitShows, searches every Compose root, and keeps the last node whose content
        // description contains the text.
        var node: androidx.compose.ui.semantics.SemanticsNode? = null
        while (node == null) {
            waitShows(activity)
            node = composeRoots(activity.window.decorView).flatMap { nodes(it) }
                .lastOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
            // Passes while a node has been found or time remains; with no match after 10 s it
            // throws IllegalStateException with the description in the message.
            check(node != null || System.currentTimeMillis() < end) { "nothing described \"$description\"" }
        }
        var n: androidx.compose.ui.semantics.SemanticsNode? = node
        // The described icon often carries no click action itself, so this climbs to the nearest
        // ancestor that has one. If none exists, n ends null and the !! below throws.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Hides a course through its icon, checks the one-time guide, hides a second course, then
     * restores one from the hidden list.
     */
    @Test
    fun aHiddenCourseShowsTheGuideOnceAndIsShownAgainFromTheHiddenList() {
        val main = studyTab()
        tapDescribed(main, "隐藏")
        // The course id is the last path segment of the save request; a path ending in /501 would
        // give 501.
        idleUntil { backend.state().received.any { it.path.startsWith("app/v1/user/hidden-product/save/") } }
        val hidden = backend.state().received.first { it.path.startsWith("app/v1/user/hidden-product/save/") }.path.substringAfterLast('/').toInt()
        // The backend marks a hidden course with status 5.
        assertEquals(5, course(hidden).get("status").asInt)
        idleUntil { ShadowDialog.getShownDialogs().any { it is GuidHideCourseDialog } }
        ShadowDialog.getShownDialogs().first { it is GuidHideCourseDialog }.dismiss()

        // the guide, once dismissed, does not come back on the next hide
        val name = course(hidden).get("productName").asString
        // Waits for at least the first load plus the reload after the hide, so the second tap
        // lands on the refreshed list rather than a stale card.
        idleUntil { backend.state().received.count { it.path == "app/v1/user/course/course-list" } >= 2 }
        tapDescribed(main, "隐藏")
        idleUntil { backend.state().received.count { it.path.startsWith("app/v1/user/hidden-product/save/") } == 2 }
        idleUntil { backend.state().received.count { it.path == "app/v1/user/course/course-list" } >= 3 }
        // Counts every dialog shown during the test; a second guide after the second hide would
        // make this 2.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is GuidHideCourseDialog })

        // the hidden list (the study tab's "more" menu opens it) shows it again
        val list = Robolectric.buildActivity(CourseHideActivity::class.java, Intent(app, CourseHideActivity::class.java)).setup().get()
        waitShows(list, name)
        // Counts earlier update requests so that the wait below passes only on a new one.
        val shownBefore = backend.state().received.count { it.path.startsWith("app/v1/user/hidden-product/update/") }
        tap(list, "取消\n隐藏")
        idleUntil { backend.state().received.count { it.path.startsWith("app/v1/user/hidden-product/update/") } > shownBefore }
        // Two courses were hidden and one restored, so exactly one of user 1's courses must still
        // have status 5.
        idleUntil { backend.state().rows("studyCourses").count { it.get("userId").asInt == 1 && it.get("status").asInt == 5 } == 1 }
    }

    @Test
    fun overdueCoursesAreClearedAfterTheConfirmation() {
        // Seeds course 503 as overdue (status 3) before the list loads; the list asks course-list
        // for status 3, as the assertion below checks.
        course(503).addProperty("status", 3)
        loggedInAs(backend, 1)
        val list = Robolectric.buildActivity(CourseOverdueActivity::class.java, Intent(app, CourseOverdueActivity::class.java)).setup().get()
        waitShows(list, "考研英语阅读精讲", "已过期")
        assertEquals("3", backend.state().last("GET", "app/v1/user/course/course-list").q("status"))
        tap(list, "清除")
        // The clear button opens a two-button confirm dialog; clicking its tv_confirm view sends
        // the clear.
        val confirm = ShadowDialog.getLatestDialog() as TwoButtonDialog
        confirm.findViewById<View>(com.ixnotix.commonui.R.id.tv_confirm).performClick()
        idleUntil { list.isFinishing }
        idleUntil { latestToastText() == "清除成功" }
        // Only the overdue course leaves the backend; course 501 stays.
        assertTrue(backend.state().rows("studyCourses").none { it.get("id").asInt == 503 })
        assertTrue(backend.state().rows("studyCourses").any { it.get("id").asInt == 501 })
    }

    @Test
    fun theMoreDialogOpensTheClassGroupsOfTheUsersCourses() {
        val main = studyTab()
        main.findViewById<View>(R.id.img_study_top_more).performClick()
        idleUntil { ShadowDialog.getShownDialogs().any { it is com.obdevik.ark.ui.CourseMoreFunctionDialog } }
        val more = ShadowDialog.getShownDialogs().last { it is com.obdevik.ark.ui.CourseMoreFunctionDialog }.window!!.decorView
        // Measures the dialog's decor view at exactly 1200 wide and up to 2400 high, then lays it
        // out, so its views have sizes and positions before the tap.
        more.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST))
        more.layout(0, 0, more.measuredWidth, more.measuredHeight)
        tap(more, "班级群")
        // Built from the intent the dialog started, since Robolectric does not launch it.
        val groups = Robolectric.buildActivity(StudyClassGroupActivity::class.java, started(StudyClassGroupActivity::class.java.name)).setup().get()
        idleUntil { groups.mBinding.rvStudyClassGroupList.adapter!!.itemCount == 1 }
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1000 by 2000 layout gives the
        // RecyclerView room to create its one row.
        groups.mBinding.rvStudyClassGroupList.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        waitShows(groups, "考研数学全程班学习群")
        // its 加入 offers the QQ group, whose link opens QQ on the group
        tap(groups, "加入")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "打开QQ加群")
        val seen = mutableListOf<Intent>()
        // Each poll drains every started intent into seen (generateSequence stops at the first
        // null), so intents taken on earlier polls are kept. The wait ends once any of them
        // carries the mqqopensdkapi scheme.
        idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(seen).any { it.data?.scheme == "mqqopensdkapi" } }
    }

    @Test
    fun theGuidancePageOpensPendingEnrolmentTasksAndTheStageTests() {
        // Seeds course 501 with a stage test, and its questionnaire with agreement 5, which the
        // page treats as still unsigned.
        backend.state().rows("catalogCourses").first { it.get("id").asInt == 501 }.addProperty("isContainStageTest", 1)
        backend.state().rows("arkQuestionnaires").first { it.get("userProductId").asInt == 501 }.addProperty("agreementId", 5)
        val main = studyTab()
        // the course's card of the study tab (other tabs name the course too); the list may be
        // reloading under the tap, so it is tapped again (past the card's 500 ms guard) until it opens
        val study = main.supportFragmentManager.fragments.filterIsInstance<StudyFragment>().single().requireView()
        val seen = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + 10_000
        // Taps, sleeps 600 ms, idles and drains started intents until one targets the guidance
        // page. It fails after 10 s, with the intents seen in the message.
        while (seen.none { it.component?.className == GuidanceLearningActivity::class.java.name }) {
            check(System.currentTimeMillis() < end) { "the course card opened nothing: $seen" }
            waitShows(main, "考研数学全程班")
            tap(study, "考研数学全程班")
            Thread.sleep(600)
            waitShows(main)
            generateSequence { shadowOf(app).nextStartedActivity }.toCollection(seen)
        }
        // Builds the page from the last intent that targeted it.
        val page = Robolectric.buildActivity(GuidanceLearningActivity::class.java, seen.last { it.component?.className == GuidanceLearningActivity::class.java.name }).setup().get()

        // an unsigned agreement opens the enrolment tasks through the study service
        val tasks = Robolectric.buildActivity(EnterTaskActivity::class.java, started(EnterTaskActivity::class.java.name)).setup().get()
        waitShows(tasks, "去签署")
        tasks.finish()

        waitShows(page, "阶段测试")
        tap(page, "阶段测试")
        val tests = Robolectric.buildActivity(StageTestActivity::class.java, started(StageTestActivity::class.java.name)).setup().get()
        waitShows(tests, "第一阶段测试", "进行中")
        // The stage test list is requested for sku 211.
        assertEquals("211", backend.state().last("GET", "app/v1/user/stage-test/list").q("skuId"))
        tap(tests, "去学习")
        val exam = started("com.obdevik.ark.h5.CommonWebViewActivity")
        // Passes when any extra's string form holds the exam URL path for exam 7001, whatever its
        // key.
        assertTrue(exam.extras!!.keySet().any { exam.extras!!.get(it).toString().contains("stage-test?examId=7001") })
    }

    @Test
    fun theCalendarOfTheStudyTabShowsTodaysLiveAndALessonWithoutReplaySaysSo() {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, used both as the entry date and as the
        // prefix of the live times.
        val today = LocalDate.now().toString()
        // Empties the calendar seed, so the two entries below are the only ones.
        backend.state().put("calendar", "[]")
        // A live with client replay status 5 but isCreateReplay 0: the calendar offers a replay
        // that the server then reports as absent.
        backend.state().list("calendar").add(JsonParser.parseString(
            """{"_userId": 1, "_kind": "liveList", "curriculumId": 501, "date": "$today", "initialName": "考研数学全程班", "name": "考研数学全程班",
               "nodeId": 9101, "nodeName": "极限专题直播", "openCourseRecordId": 0, "productId": 201,
               "liveBaseInfoRespVO": {"clientReplayStatus": 5, "endTime": "$today 21:00:00", "id": 9101, "isCreateReplay": 0, "isProvideReplay": 1,
               "isShowReplay": 1, "name": "极限专题直播", "roomId": "room-9101", "startTime": "$today 19:00:00", "status": 1}}"""
        ))
        // a live still to come today, given no status (the server tells it by its times), opens its course's guidance page
        backend.state().list("calendar").add(JsonParser.parseString(
            """{"_userId": 1, "_kind": "liveList", "date": "$today", "name": "考研数学全程班", "nodeId": 9102, "nodeName": "今晚习题直播",
               "openCourseRecordId": 501, "liveBaseInfoRespVO": {"id": 9102, "startTime": "$today 23:59:59", "endTime": "$today 23:59:59"}}"""
        ))
        val main = studyTab()
        // The second entry carries 501 only as openCourseRecordId, and the guidance page receives
        // 501 as course_id.
        tap(main, "今晚习题直播")
        assertEquals(501, started(GuidanceLearningActivity::class.java.name).getIntExtra("course_id", 0))
        tap(main, "课程日历")
        val calendar = Robolectric.buildActivity(CourseCalendarActivity::class.java, started(CourseCalendarActivity::class.java.name)).setup().get()
        waitShows(calendar, "极限专题直播")
        // the calendar offers its replay (status 5), but the server has none for this live
        tap(calendar, "极限专题直播")
        idleUntil { latestToastText() == "暂无回放" }
    }

    @Test
    fun aUsersTrainingCampShowsUnderItsOwnTab() {
        // Adds a training camp of class type 1 for user 1, which should give the study tab an
        // extra tab.
        backend.state().list("studyTrainingCamps").add(JsonParser.parseString(
            """{"id": 2, "userId": 1, "classType": 1, "name": "考研政治冲刺集训营", "startTime": "2026-11-01", "closeTime": "2026-12-20",
               "teacherName": "赵老师", "teacherPhone": "", "campus": "上海校区", "noticeFile": "", "type": "1"}"""
        ))
        val main = studyTab()
        waitShows(main, "集训课")
        // The camp list is requested with classType 1.
        assertEquals("1", backend.state().last("GET", "app/v1/class-user/user-class-list").q("classType"))
        tap(main, "集训课")
        waitShows(main, "考研政治冲刺集训营", "赵老师")
    }
}
