package com.obdevik.ark.tutorial

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ixnotix.commonui.TitleBar
import com.obdevik.ark.R
import com.obdevik.common.iservice.StudyServiceARouter
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.ui.TkMainMoreDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.tap
import testsupport.waitShows

/** The course guidance page, opened through the study service the way the course list opens it. */
@RunWith(RobolectricTestRunner::class)
class GuidanceLearningTest {

    private val backend = TestBackend.fresh()

    private fun openCourse501(): GuidanceLearningActivity {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyServiceARouter.service.goToGuidanceLearningActivity(from, 501)
        return Robolectric.buildActivity(GuidanceLearningActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun showsTheUsersCourseFromTheServerAndItsPapersMenu() {
        val page = openCourse501()
        // the loading skeleton covers the course head until the day's tasks are in
        idleUntil { page.findViewById<TextView>(R.id.tv_course_name) != null }
        assertEquals("501", backend.state().last("GET", "app/v1/user/course/info").q("id"))
        assertEquals("301", backend.state().last("GET", "app/v2/daily-task/list").q("curriculumId"))
        assertEquals("考研数学全程班", page.findViewById<TextView>(R.id.tv_course_name).text.toString())
        // the course holds papers: the title bar's more button opens the papers' menu
        val more = page.findViewById<TitleBar>(R.id.title_bar).rightImageView
        idleUntil { more.visibility == View.VISIBLE }
        more.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is TkMainMoreDialog }
    }

    @Test
    fun todaysLiveEntersItsRoom() {
        val page = openCourse501()
        waitShows(page, "第二章 极限 直播答疑")
        tap(page, "进入直播")
        // the course and the chapter's room are looked up, and the CC live service (its stand-in) is asked into the room
        idleUntil { latestToastText()?.contains("room cc-room-4013") == true }
    }

    @Test
    fun theCalendarsOlderRouteOpensTheSamePage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArouterTurn.goToGuidanceLearningActivity(from, 501, 3011)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(GuidanceLearningActivity::class.java.name, intent.component!!.className)
        assertEquals(501 to 3011, intent.getIntExtra("course_id", 0) to intent.getIntExtra("chapter_id", 0))
    }
}
