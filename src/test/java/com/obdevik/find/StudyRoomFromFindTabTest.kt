package com.obdevik.find

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import com.obdevik.find.studyroom.detail.StudyRoomDetailActivity
import com.obdevik.find.studyroom.list.StudyRoomListActivity
import com.obdevik.find.studyroom.profile.StudyRoomProfileActivity
import com.qh.main.R
import flows.mainScreenFromTheLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.started
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.tap
import testsupport.waitShows
import java.time.Duration

/**
 * From the Find tab's study community to a study room: joining it, a timed session with a rest,
 * its end with the report, and the minutes in the user's study profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class StudyRoomFromFindTabTest {

    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }


    private fun shownDialog(text: String): Dialog {
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && screenTexts(it.window!!.decorView).any { t -> t.contains(text) } } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && screenTexts(it.window!!.decorView).any { t -> t.contains(text) } }
    }

    private fun passes(seconds: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aRoomIsJoinedAndASessionWithARestEndsInTheReportAndTheProfile() {
        loggedInAs(backend, 1)
        val main = mainScreenFromTheLauncher().get()
        tap(main.findViewById<View>(R.id.main_navigation), "发现")
        waitShows(main, "研友同室｜同步计时｜学习交流", "考研自习室", "英语打卡群")
        tap(main, "研友同室｜同步计时｜学习交流")
        val list = Robolectric.buildActivity(StudyRoomListActivity::class.java, started(StudyRoomListActivity::class.java.name)).setup().get()
        waitShows(list, "英语晨读室")
        tap(list, "英语晨读室")
        val room = Robolectric.buildActivity(StudyRoomDetailActivity::class.java, started(StudyRoomDetailActivity::class.java.name)).setup().get()
        waitShows(room, "英语晨读室", "立即加入")
        // the room's detail in (the user not a member yet)
        idleUntil { backend.state().last("GET", "app/v1/study-rooms/2") != null }
        val settle = System.currentTimeMillis()
        idleUntil { System.currentTimeMillis() - settle > 1000 }
        waitShows(room, "立即加入")

        tap(room, "立即加入")
        waitShows(room, "开始学习")
        Thread.sleep(600) // the button takes no second tap within 500 ms
        assertTrue(backend.state().last("POST", "app/v1/study-rooms/2/join") != null)
        tap(room, "开始学习")
        waitShows(room, "正在学习中")
        assertTrue(room.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        passes(120)
        tap(room, "休息")
        waitShows(room, "正在休息中")
        idleUntil { backend.state().last("POST", "app/v1/study-timer/2/pause") != null }
        passes(60)
        tap(room, "开始")
        waitShows(room, "正在学习中")
        passes(60)
        tap(room, "结束")
        tap(shownDialog("是否结束本次学习").window!!.decorView, "结束")

        // three minutes studied (the rest not counted), one rest
        val report = shownDialog("恭喜你!")
        assertTrue(screenTexts(report.window!!.decorView).toString(), screenTexts(report.window!!.decorView).contains("3m"))
        // (the screen's own waits let the clock run a few seconds more)
        assertTrue(backend.state().last("POST", "app/v1/study-timer/2/end-v2").json().asJsonObject.get("totalStudySeconds").asLong in 180L..189L)
        assertTrue(room.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
        tap(report.window!!.decorView, "好的")
        idleUntil { room.isFinishing }

        // the minutes count in the study profile, opened from the list's header
        ComposeScreen(list).click("个人中心")
        val profile = Robolectric.buildActivity(StudyRoomProfileActivity::class.java, started(StudyRoomProfileActivity::class.java.name)).setup().get()
        // the ranking may show the minutes before the profile's own total answers
        var texts = waitShows(profile, "累计时长", "3m")
        val end = System.currentTimeMillis() + 15_000
        while (texts[texts.indexOf("累计时长") + 1] != "3m" && System.currentTimeMillis() < end) texts = waitShows(profile, "累计时长")
        assertEquals("3m", texts[texts.indexOf("累计时长") + 1])
    }
}
