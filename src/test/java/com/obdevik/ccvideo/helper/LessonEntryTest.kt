/*
 * Follows the video service's live and replay entries against the fake backend. The checks cover
 * the values the lookups write back into the passed parameter objects and the toast the failed CC
 * login leaves.
 */
package com.obdevik.ccvideo.helper

import androidx.appcompat.app.AppCompatActivity
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.iservice.VideoServiceARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs

/**
 * The study pages open live classes and replays through the video service: the course and the
 * chapter's resource are looked up, then the CC live service is asked to log in, which answers
 * here with a failure that the user sees.
 */
@RunWith(RobolectricTestRunner::class)
class LessonEntryTest {

    private val backend = TestBackend.fresh()

    @Test
    fun liveClassLooksUpTheRoomAndReportsTheLoginFailure() {
        loggedInAs(backend, 1)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Only the open-course record and the chapter are given; liveId and productSkuId are
        // filled in by the lookups.
        val parameters = LiveRoomParameters(openCourseRecordId = 501, chapterId = 3013)

        VideoServiceARouterTurn.getVideoService().goLiveVideo(page, parameters)

        // The login failure arrives later as a toast, so the test waits for it; the toast also
        // carries the room id found by the lookup.
        idleUntil { latestToastText()?.contains("live service unavailable") == true }
        assertTrue(latestToastText()!!.contains("cc-room-4013"))
        assertEquals(4013, parameters.liveId)
        assertEquals(211, parameters.productSkuId)
        // The group id is the product SKU as text, as for a downloaded replay.
        assertEquals("211", LiveVideoLoginHelper.mGroupId)
    }

    @Test
    fun onlineReplayFindsTheRecordingBeforeTheLogin() {
        loggedInAs(backend, 1)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val replay = ReplayVideoInfo(courseId = 501, chapterId = 3013)

        VideoServiceARouterTurn.getVideoService().goReplayVideo(page, replay)

        idleUntil { latestToastText() == "回放服务不可用" }
        // The lookups set videoType, videoId and recordId on the passed object before the login is
        // tried.
        assertEquals("2", replay.videoType)
        assertEquals("cc-replay-801", replay.videoId)
        assertEquals(801, replay.recordId)
        // The replay query went to the live replay endpoint with the liveId the chapter resolved
        // to.
        assertTrue(backend.state().received.any { it.path.endsWith("app/v1/user/course/live/replay") && it.query["liveId"] == "4013" })
    }
}
