/*
 * Checks that a study room with a live class going on shows that live's teachers on its detail
 * screen. The test gives the test backend's first room a live with two teacher names. It then
 * routes to the detail screen through the router, builds the activity from the intent the router
 * started, and waits until the joined names appear among the laid-out texts.
 */
package com.obdevik.find

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.find.studyroom.detail.StudyRoomDetailActivity
import com.obdevik.mine.allTexts
import com.obdevik.mine.waitLaidOut
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.loggedInAs

/** A study room with a live class going on shows the live card with its teachers' names. */
@RunWith(RobolectricTestRunner::class)
class StudyRoomLiveTest {

    private val backend = TestBackend.fresh()

    @Test
    fun liveCardNamesTheTeachers() {
        loggedInAs(backend, 1)
        val live = JsonObject().apply {
            addProperty("liveId", 5); addProperty("liveName", "高数冲刺直播"); addProperty("status", 1)
            add("teacherNames", JsonArray().apply { add("王老师"); add("李老师") })
        }
        // The live is added to the backend's state before the screen is opened, so the detail
        // screen's first load already reads it.
        backend.state().obj("findData").getAsJsonArray("rooms")[0].asJsonObject.add("ongoingLive", live)
        val app = RuntimeEnvironment.getApplication()
        FindARouterTurn.goToStudyRoomDetailActivity(app, 1, "考研数学自习室")
        // The router only starts an intent on the application; the activity is built from that
        // started intent, so the room id and name it carries are the ones the router put in.
        val room = Robolectric.buildActivity(StudyRoomDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposeScreen(room)
        // The two names are expected joined by the "、" separator, in the order they were added to
        // teacherNames.
        waitLaidOut(room, screen) { "王老师、李老师" in allTexts(room) }
    }
}
