package com.obdevik.record

import android.graphics.SurfaceTexture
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
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.started
import testsupport.waitShows

/** The older recorded player, as the legacy course calendar opens it by its route for a lesson without the course's detail. */
@RunWith(RobolectricTestRunner::class)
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
    }
}
