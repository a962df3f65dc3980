/*
 * Checks pull-to-refresh on the target-university picker. The test opens the picker through its
 * route and waits for the first page request. It then feeds a drag gesture straight into the
 * refresh layout and expects a second request that asks for page 1 again.
 */
package com.obdevik.mine

import android.os.SystemClock
import android.view.MotionEvent
import com.obdevik.mine.preintention.college.SelectUniversityActivity
import com.obdevik.mine.router.MineARouterTurn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import java.util.concurrent.TimeUnit

/** The target-university picker: pulling its list down asks the server for the first page again. */
@RunWith(RobolectricTestRunner::class)
class UniversityListRefreshTest {

    private val backend = TestBackend.fresh()

    /**
     * Collects every request the backend received whose path ends with the university page
     * endpoint, in the order they arrived.
     */
    private fun pageRequests() = backend.state().received.filter { it.path.endsWith("academy/university/page") }


    @Test
    fun pullingDownReloadsTheFirstPage() {
        loggedInAs(backend, 1)
        val app = RuntimeEnvironment.getApplication()
        MineARouterTurn.goToSelectCollegeActivity(app)
        val picker = Robolectric.buildActivity(SelectUniversityActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { pageRequests().size == 1 }
        // After the first page arrives, the main looper is advanced by 500 ms before the drag
        // starts.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        val list = picker.mBinding.refreshUniversityList
        val t = SystemClock.uptimeMillis()
        // The events are a down at y 100, moves to 160 and 1200, and an up at 1200, all at x 300
        // and spaced 50 ms apart. This pulls 1100 px downward.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_MOVE to 1200f, MotionEvent.ACTION_UP to 1200f)
            .forEachIndexed { i, (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, action, 300f, y, 0)) }
        idleUntil { pageRequests().size == 2 }
        // The request body is the failure message, so a wrong page number shows what was actually
        // sent.
        assertTrue(pageRequests()[1].body, pageRequests()[1].body.contains("\"pageNum\":1"))
    }
}
