/*
 * Runs the support-library SMS login through its two activities. The router starts LoginActivity,
 * and the test types a phone, ticks the agreement and taps next. VerificationCodeActivity is then
 * built from the intent the login screen started. The backend's issued code is typed into the code
 * view, and the test waits until UserInfoHolder holds that phone's profile.
 */
package com.obdevik.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.ixnotix.commonui.LoginEditText
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.login.view.impl.LoginActivity
import com.obdevik.login.view.impl.VerificationCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil

/** The legacy SMS login screen (route /oldlogin/LoginActivity), a screen written for the support library. */
@RunWith(RobolectricTestRunner::class)
class LegacyLoginScreenTest {

    private val backend = TestBackend.fresh()

    @Test
    fun sendsTheCodeAndLogsInWithIt() {
        UserInfoHolder.logout()
        val app = RuntimeEnvironment.getApplication()
        ArouterTurn.goToLoginActivity(app, "login_success")
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("注册/登录", login.findViewById<TextView>(R.id.tv_login_title).text.toString())
        // The second input group is hidden on the phone-entry step.
        assertEquals(View.GONE, login.findViewById<View>(R.id.group_login_input_second).visibility)

        login.findViewById<LoginEditText>(R.id.et_login_input_first).setText("13800000001")
        login.findViewById<CheckBox>(R.id.cb_login_agreement).isChecked = true
        login.findViewById<TextView>(R.id.tv_login_next).performClick()
        // The start is awaited rather than read right after the click.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val next = shadowOf(login).nextStartedActivity
        assertEquals(VerificationCodeActivity::class.java.name, next.component!!.className)
        val code = backend.state().smsCode("login", "13800000001")
        // A code exists only if tapping next sent the login SMS request for this phone.
        assertNotNull(code)

        // the code logs in, and the profile request that follows carries the issued token
        val codeScreen = Robolectric.buildActivity(VerificationCodeActivity::class.java, next).setup().get()
        codeScreen.findViewById<EditText>(R.id.view_verification_code).setText(code)
        // Only the text is set, with no further click; the wait ends once the stored profile has
        // this phone.
        idleUntil { UserInfoHolder.getUserInfo().phone == "13800000001" }
    }
}
