/*
 * Drives the new-number step of a phone change under Robolectric against a fresh test backend. The
 * open helper logs in user 1 and reaches the screen through ArouterTurn from a bare activity. It
 * then types the given number and taps next. The first test waits for the next screen and checks
 * both its intent and the send-code request the backend recorded. The second uses user 2's stored
 * phone and expects a refusal toast with nothing started.
 */
package com.obdevik.ark.view.impl.mine

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.obdevik.ark.R
import com.obdevik.common.router.ArouterTurn
import com.obdevik.login.view.impl.VerificationCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The new-number step of the phone change, opened by its route as the code screen opens it. */
@RunWith(RobolectricTestRunner::class)
class ModifyPhoneInputNumTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend and its
     * own record of requests.
     */
    private val backend = TestBackend.fresh()

    private fun open(phone: String): ModifyPhoneInputNumActivity {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArouterTurn.gotoModifyPhoneInputActivity(from)
        // Robolectric does not start activities on its own: the intent the route call left on
        // `from` is passed to buildActivity, so the page gets the same extras a real navigation
        // would give it.
        val page = Robolectric.buildActivity(ModifyPhoneInputNumActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.et_login_input_first).setText(phone)
        page.findViewById<TextView>(R.id.tv_login_next).performClick()
        return page
    }

    @Test
    fun aFreeNumberGetsACodeAndGoesToTheCodeScreen() {
        val page = open("13900000099")
        // The check and the code request finish after the click returns, so the test waits until
        // some activity has been started.
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val next = shadowOf(page).nextStartedActivity
        assertEquals(VerificationCodeActivity::class.java.name, next.component!!.className)
        assertEquals("modifyPhoneCodeNew", next.getStringExtra("sms_type"))
        // The last recorded send-code POST carries the phone typed into the field, with a type
        // that differs from the sms_type extra passed on.
        val sent = backend.state().last("POST", "app/v1/user/safety/send-code")
        assertEquals("modifyPhoneCode" to "13900000099", sent.q("type") to sent.q("phone"))
    }

    @Test
    fun aNumberOfAnotherAccountIsRefused() {
        // Reading user 2's phone from backend state keeps the test in step with the seeded data.
        val page = open(backend.state().byId("users", 2).get("phone").asString)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("该手机号已被其他账号绑定", ShadowToast.getTextOfLatestToast())
        // peekNextStartedActivity does not consume the intent, and null here means the refusal
        // kept the user on this page.
        assertEquals(null, shadowOf(page).peekNextStartedActivity())
    }
}
