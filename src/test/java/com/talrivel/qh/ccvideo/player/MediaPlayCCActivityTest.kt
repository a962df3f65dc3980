/*
 * Drives the CC player from the lesson entry through to leaving it. The entry call records a
 * launch, the player is built from that started intent, and firing its fake surface makes it ask
 * for play data. The test then waits on the catalogue and recommendation fragments. On destroy it
 * reads back the local watch history and the backend's watch report. Private timer fields are
 * written by reflection so that leaving has known numbers to save.
 */
package com.talrivel.qh.ccvideo.player

import android.app.Activity
import android.view.SurfaceView
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrivel.qh.R
import com.talrivel.qh.rowNames
import com.talrivel.qh.application.AppStartInit
import com.talrivel.qh.videodownload.VideoDownloadHelper
import com.talrivel.qh.utils.ToPlayerActivityUtils
import com.talrivel.qh.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.started

/**
 * The older shell's CC recorded player, opened by the lesson entry: it asks the CC player for the lesson
 * (the SDK stand-in answers that there is no play data), and on leaving keeps the watch progress and
 * reports the watched minutes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MediaPlayCCActivityTest {

    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }

    /** What the player's one-second timer samples from a playing video. */
    private fun MediaPlayCCActivity.played(position: Long, duration: Long, seconds: Int) {
        for ((name, value) in listOf("currentPosition" to position, "duration" to duration)) {
            // The fields are private to MediaPlayCCActivity, so they are opened by reflection, and
            // setLong needs them to be long fields.
            MediaPlayCCActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.setLong(this, value)
        }
        watchTime = seconds
    }

    @Test
    fun aLessonReachesThePlayerAndLeavingKeepsItsProgress() {
        loggedInAs(backend, 1)
        // Gives product c103 activityType 1 so that the recommendations list has an activity
        // course to bind.
        backend.state().rows("talrivelProducts").first { it.get("id").asString == "c103" }.addProperty("activityType", 1)
        UserManager.getInstance().setUserId("1")
        AppStartInit.startDRMServer()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Called from a plain host activity, this only records the launch, and started(...) below
        // picks up that intent to build the player.
        ToPlayerActivityUtils.startSpeedAty(host, "tc-901", "CC0001AA", "物质的客观实在性", 0)

        val controller = Robolectric.buildActivity(MediaPlayCCActivity::class.java, started(MediaPlayCCActivity::class.java.name)).setup().visible()
        val player = controller.get()
        val surface = player.findViewById<SurfaceView>(R.id.playerSurfaceView)
        val holder = shadowOf(surface).fakeSurfaceHolder
        // A Robolectric surface holder never creates its surface by itself, so each callback is
        // fired by hand to let the player start asking for the lesson.
        holder.callbacks.forEach { it.surfaceCreated(holder) }

        val error = player.findViewById<TextView>(R.id.tv_cc_play_erro)
        idleUntil { error.text.isNotEmpty() }
        assertEquals("获取播放信息失败，您可以尝试刷新重试或更换网络。[106]", error.text.toString())
        assertEquals(View.GONE, player.findViewById<View>(R.id.playerBottomLayout).visibility)
        // the catalogue tab marks the lesson being played
        val directory = player.directoryFragment
        idleUntil { directory.currentElement != null }
        val list = directory.requireView().findViewById<ListView>(R.id.lv_catalog)
        idleUntil { rowNames(list).contains("物质的客观实在性") }
        // the recommendations page lists the other courses on sale
        idleUntil { player.hotRecommendFragment.view?.let { screenTexts(it).contains("考研英语全程班") } == true }
        // an activity course keeps its struck-out original price when the list binds it again
        val recommendations = player.hotRecommendFragment.requireView()
        idleUntil { screenTexts(recommendations).contains("99.00") }
        // Rebinds every row, and the test waits for layout to finish before it reads the texts
        // again.
        recommendations.findViewById<RecyclerView>(R.id.hotrecommend_recyclerView).adapter!!.notifyDataSetChanged()
        idleUntil { !recommendations.isLayoutRequested }
        assertTrue(screenTexts(recommendations).contains("99.00"))

        // Worked numbers: 300000 of 1200000 ms gives the progress of 0.25 checked below, and 125
        // watched seconds become the reported spendTime "2", which is whole minutes.
        player.played(300_000, 1_200_000, 125)
        // The full lifecycle runs down to destroy, where the progress is saved and the watch
        // report is sent.
        controller.pause().stop().destroy()

        val progress = VideoDownloadHelper.loadWatchHistoryByKey("tc-901", "CC0001AA")
        assertEquals(0.25, progress.position, 0.0001)
        assertEquals(300_000L, progress.currentTime)
        // The report reaches the backend asynchronously, so the test waits for it before it reads
        // the single row.
        idleUntil { backend.state().rows("talrivelWatchReports").isNotEmpty() }
        val report = backend.state().rows("talrivelWatchReports").single()
        assertEquals("tc-901", report.get("courseId").asString)
        assertEquals("2", report.get("spendTime").asString)
        assertEquals("ls-1", report.get("videoId").asString)
    }
}
