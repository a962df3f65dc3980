package com.obdevik.record

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.router.ArouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.layOutFrame
import testsupport.loggedInAs
import testsupport.onScreen
import testsupport.started
import testsupport.waitShows

/** The older recorded player, as the legacy course calendar opens it by its route for a lesson without the course's detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class RecordingReplayVideoPlayTest {

    private val backend = TestBackend.fresh()

    @Test
    fun theCalendarsLessonLoadsItsCourseAndCatalogAndPlaysUntilTheStandInFails() {
        loggedInAs(backend, 1)
        val calendar = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The calendar's entry: course, product, chapter and the replay's fields, no course detail.
        ArouterTurn.gotoRecordingVideoPlayActivity(calendar, RecordingVideoInfo(501, 201, videoId = "cc-vid-4011", videoName = "1.1 函数的概念",
            resourceId = 4011, chapterId = 3011, courseName = "考研数学全程班", isNoCourseDetail = true))

        val player = Robolectric.buildActivity(RecordingReplayVideoPlayActivity::class.java, started(RecordingReplayVideoPlayActivity::class.java.name)).setup().get()
        val view = player.findViewById<RecordingVideoView>(com.obdevik.ccvideo.R.id.view_recording_video)
        // The course's detail is fetched, its catalog starts the calendar's chapter on the CC player.
        idleUntil { view.mPbVideoLoading!!.visibility == View.VISIBLE }
        assertEquals("501", backend.state().last("GET", "app/v1/user/course/info").q("id"))
        assertEquals("1", view.mCurrentVideoPlayer)
        assertEquals("1.1 函数的概念", view.mVideoTitle!!.mVideoTitle!!.text.toString())

        // The display gives the video its surface: the stand-in player has no play data, its error shows with a retry.
        view.mViewVideoCc!!.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(1), 320, 180)
        waitShows(player, "获取播放信息失败")
        assertEquals(View.GONE, view.mPbVideoLoading!!.visibility)
        // The message, 刷新 and the help line stand one below the other, each with its size.
        val error = view.mLayoutVideoError!!
        listOf(error.mVideoErrorMessage!!, error.mVideoReFresh!!, error.mVideoErrorHelp!!).zipWithNext()
            .forEach { (above, below) -> assertTrue(above.bottom <= below.top && below.width > 0 && below.isShown) }

        // A tap on the player brings the title bar: its back stands above the error page, and a tap there leaves the player.
        val back = view.mVideoTitle!!.mVideoBack!!
        fun tapAt(x: Float, y: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            player.window.decorView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, y, 0))
        }
        val at = IntArray(2).also(view::getLocationInWindow)
        tapAt(at[0] + 20f, at[1] + 20f)
        idleUntil { back.isShown }
        layOutFrame(player)
        back.getLocationInWindow(at)
        assertTrue(onScreen(back) && at[1] + back.height <= IntArray(2).also(error::getLocationInWindow)[1])
        tapAt(at[0] + back.width / 2f, at[1] + back.height / 2f)
        idleUntil { player.isFinishing }
    }
}
