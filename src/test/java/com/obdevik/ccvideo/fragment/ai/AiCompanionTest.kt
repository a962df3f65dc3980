/*
 * Exercises the AI companion fragment against the fake backend. Each test logs in, creates the
 * fragment through the router for a lesson's businessId and type with the tabs to show, attaches
 * it to a plain activity and reads its Compose content. Lesson 4011's summary and chapters come
 * from the fresh backend, while 4012's summary is added by the second test. A chapter tap reports
 * a position through seekToListener, which the test sets before the fragment is attached.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.appcompat.app.AppCompatActivity
import com.obdevik.common.base.BaseApplication
import com.obdevik.mine.waitLaidOut
import com.obdevik.router.VideoArouterTurn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.obdevik.record.main.recordedPlayerOnALesson
import org.junit.Assert.assertTrue
import testsupport.idleUntil
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.loggedInAs

/** The players open the AI companion beside the video: its summary tab, and a chapter tap seeks the player. */
@RunWith(RobolectricTestRunner::class)
class AiCompanionTest {

    /**
     * A fresh backend per test instance, so the 4012 row added in one test is seen only there.
     */
    private val backend = TestBackend.fresh()

    @Test
    fun summaryAndChaptersOfTheLessonAndSeekFromAChapter() {
        loggedInAs(backend, 1)
        val player = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The activity is registered in BaseApplication's activity list before the fragment is
        // built for it.
        BaseApplication.addActivity(player)
        val fragment = VideoArouterTurn.goToAiStudentAssistanceFragment(
            player, businessId = 4011, type = 1,
            functionList = listOf(CourseTabType.SUMMARY, CourseTabType.CHAPTER_OVERVIEW)
        ) as AiStudentAssistanceFragment
        // -1 means no seek reported yet, since a reported position is zero or more.
        var seekedTo = -1L
        fragment.seekToListener = { seekedTo = it }
        // commitNow attaches the fragment at once, so the screen can be read right after.
        player.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val screen = ComposeScreen(player)

        // SUMMARY is first in functionList and shows first, so its text is awaited before
        // switching to 章节速览.
        waitLaidOut(player, screen) { screen.has("本节讲解函数的定义") }
        screen.click("章节速览")
        waitLaidOut(player, screen) { screen.has("定义域与值域") }
        screen.click("定义域与值域")
        waitLaidOut(player, screen) { seekedTo >= 0 }
        // The value is the position the backend data gives the chapter 定义域与值域.
        assertEquals(600000L, seekedTo)
    }

    @Test
    fun theNextLessonOfThePlayerShowsItsOwnSummary() {
        loggedInAs(backend, 1)
        // The next lesson's summary is added as a videoAi row with the fields the fragment reads:
        // enabled flag, status, overview and key points.
        backend.state().list("videoAi").add(com.google.gson.JsonParser.parseString(
            """{"businessId": 4012, "type": 1, "summary": {"isSummaryEnabled": 1, "summaryStatus": 2,
              "summaryCourseOverview": "本节讲解极限的概念。", "summaryKeyPoints": "1. 数列的极限"}}"""))
        val player = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BaseApplication.addActivity(player)
        val fragment = VideoArouterTurn.goToAiStudentAssistanceFragment(
            player, businessId = 4011, type = 1, functionList = listOf(CourseTabType.SUMMARY)
        ) as AiStudentAssistanceFragment
        player.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val screen = ComposeScreen(player)
        waitLaidOut(player, screen) { screen.has("本节讲解函数的定义") }

        // the player moves on to the next lesson, on the same tab
        fragment.refAiStudentAssistance(4012, 1, 0, mutableListOf(CourseTabType.SUMMARY))
        // refAiStudentAssistance reloads for the new businessId in the same fragment, so the same
        // screen now shows 4012's overview.
        waitLaidOut(player, screen) { screen.has("本节讲解极限的概念") }
    }

    @Test
    fun theRecordedPlayerOpensItBesideTheVideo() {
        loggedInAs(backend, 1)
        // A recorded player already on a lesson, with its control layer whose title bar holds the
        // companion button.
        val (player, layer) = recordedPlayerOnALesson()

        layer.binding.clVideoTitle.mVideoStudentAssistance!!.performClick()
        // The fragment is found by the tag AiStudentAssistanceFragment once it is added.
        idleUntil { player.supportFragmentManager.findFragmentByTag("AiStudentAssistanceFragment")?.isAdded == true }
        assertTrue(player.supportFragmentManager.findFragmentByTag("AiStudentAssistanceFragment") is AiStudentAssistanceFragment)
    }
}
