/*
 * Follows the customer-service route. The screen opens the service-choice dialog at once. The test
 * waits for the app's init request, because the pre-sales address comes from there. It then picks
 * pre-sales and checks that the screen finishes and starts the web page on that address.
 */
package com.talrivel.qh.activity.h5

import android.widget.TextView
import com.obdevik.common.router.ArouterTurn
import com.obdevik.ark.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.started

/** The older shell's customer-service route: the choice of service opens, and picking one opens its page and leaves the empty screen behind. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pickingPreSalesOpensItsPageAndClosesTheScreen() {
        ArouterTurn.goToCustomerServiceActivity(app)
        // Built from the intent the route just started, so the screen gets the same extras the
        // route gave it.
        val screen = Robolectric.buildActivity(CustomerServiceWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // the pre-sales address comes from the app's init data
        idleUntil { backend.state().received.any { it.path.endsWith("app/v1/init") } }
        // The click is repeated on every poll until the dialog closes. A click made before the
        // init data has arrived may not be enough to close it.
        idleUntil {
            dialog.findViewById<TextView>(R.id.tv_customer_service_pre).performClick()
            !dialog.isShowing
        }
        idleUntil { screen.isFinishing }
        val page = started(com.obdevik.ark.h5.CommonWebViewActivity::class.java.name)
        // The expected address is the fake server's base URL plus the pre-sales path. This shows
        // the address was taken from the server's answer.
        assertEquals("${backend.baseUrl()}h5/customer-service/pre-sales", page.getStringExtra("extra_webview_url"))
    }
}
