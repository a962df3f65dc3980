/*
 * Runs one study session through the repository and the timer service side by side. Each backend
 * call (join, start, pause, resume, end) is followed by the matching service call, and time is
 * passed by moving the main looper's clock. The seconds the service counted are sent as the
 * session's end, and both the result and today's global ranking must then show the minutes
 * studied.
 */
package com.obdevik.find

import com.obdevik.find.api.FindRepository
import com.obdevik.find.studyroom.detail.StudyTimerNotificationService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.loggedInAs
import java.time.Duration

/** Study rooms: the timer of a session (rest is not counted; the minutes reach the ranking). */
@RunWith(RobolectricTestRunner::class)
class StudyRoomTest {

    private val backend = TestBackend.fresh()

    @Test
    fun timerCountsStudyButNotRestAndTheEndReachesTheRanking() {
        loggedInAs(backend, 1)
        val app = RuntimeEnvironment.getApplication()
        val repository = FindRepository()
        runBlocking {
            repository.joinStudyRoom(2)
            repository.startStudy(2)
        }
        StudyTimerNotificationService.start(app, 2, "英语晨读室")
        assertEquals("studying", StudyTimerNotificationService.currentStatus())

        // This is 120 s of study on the looper's clock. The 60 s after the pause are rest.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        runBlocking { repository.pauseStudy(2) }
        StudyTimerNotificationService.pause(app)
        assertEquals("resting", StudyTimerNotificationService.currentStatus())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        runBlocking { repository.resumeStudy(2) }
        StudyTimerNotificationService.resume(app)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))

        val seconds = StudyTimerNotificationService.currentStudySeconds(2)
        // Worked out as 120 s before the pause plus 60 s after the resume, which gives 180. The 60
        // s of rest are left out.
        assertEquals(180L, seconds)
        val result = runBlocking { repository.endStudy(2, seconds) }
        StudyTimerNotificationService.stop(app)
        // The 180 s reported at the end become 3 study minutes, and the single pause counts as one
        // rest.
        assertEquals(3, result.studyMinutes)
        assertEquals(1, result.restCount)
        // After stop, the service keeps no session state.
        assertNull(StudyTimerNotificationService.sessionState.value)

        val ranking = runBlocking { repository.getStudyRoomGlobalRanking("today") }
        // User 1, the one logged in, must hold the rank with the same 3 minutes.
        assertEquals(1, ranking.myRank?.userId)
        assertEquals(3, ranking.myRank?.studyMinutes)
    }
}
