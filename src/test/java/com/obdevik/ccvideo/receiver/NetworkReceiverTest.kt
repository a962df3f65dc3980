/*
 * Covers NetworkReceiver's handling of connectivity broadcasts. Progress rows kept in
 * StudyProgressDbHelper are sent to the backend's learn reports endpoint and removed locally once
 * reported. The second test checks that a broadcast while logged out, or one without a change of
 * state, sends nothing and keeps the row, and that going offline and then online sends it.
 */
package com.obdevik.ccvideo.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.obdevik.common.bean.study.CourseStudyProgressInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.db.StudyProgressDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** Study progress stored while offline is reported when the network returns, as the older main screen registers the receiver. */
@RunWith(RobolectricTestRunner::class)
class NetworkReceiverTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    private fun storeProgress() {
        // The table is emptied first so that exactly one row is stored and the report can be taken
        // with single().
        StudyProgressDbHelper.deletaAll()
        // Of these positional values, 3011, 95, 201, 77 and 1800 reappear in the report as
        // chapterId, currentTime, productId, videoId and videoTotalTime.
        StudyProgressDbHelper.insert(CourseStudyProgressInfo(null, 3011, 95, 0, 0, 0, 201, 1_700_000_000, 1, 77, 1800, 1, "2"))
    }

    /**
     * Sends the system connectivity broadcast, then runs the main looper so the receiver has
     * handled it before this returns.
     */
    private fun networkChanges() {
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun storedProgressIsReportedOnReconnectAndThenCleared() {
        loggedInAs(backend, 1)
        storeProgress()
        app.registerReceiver(NetworkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        networkChanges()

        // Reporting happens later, so the backend row and the emptied local table are awaited
        // together.
        idleUntil { backend.state().rows("studyProgressReports").isNotEmpty() && StudyProgressDbHelper.queryAll().isEmpty() }
        val report = backend.state().rows("studyProgressReports").single()
        assertEquals(listOf(3011, 95, 201, 77, 1800), listOf("chapterId", "currentTime", "productId", "videoId", "videoTotalTime").map { report.get(it).asInt })
        // userId in the report is the user logged in by loggedInAs.
        assertEquals(1, report.get("userId").asInt)
    }

    @Test
    fun onlyAnOfflineToOnlineChangeOfALoggedInUserReports() {
        UserInfoHolder.logout()
        storeProgress()
        app.registerReceiver(NetworkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is kept so it can be restored after the simulated disconnect.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

        networkChanges() // online, logged out: nothing is sent
        loggedInAs(backend, 1)
        networkChanges() // still online: no change, nothing is sent
        assertTrue(backend.state().received.none { it.path.endsWith("learn/reports") })
        assertEquals(1, StudyProgressDbHelper.queryAll().size)

        // Clearing the active network and then restoring it makes the offline-to-online change
        // that leads to the report.
        connectivity.setActiveNetworkInfo(null)
        networkChanges()
        connectivity.setActiveNetworkInfo(online)
        networkChanges()
        idleUntil { StudyProgressDbHelper.queryAll().isEmpty() }
        // One report for the one stored row.
        assertEquals(1, backend.state().rows("studyProgressReports").size)
    }
}
