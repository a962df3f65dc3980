/*
 * Exercises the login service's entry points against a fresh TestBackend. The gate test starts
 * login for a result from a FragmentActivity host and completes a password login on the started
 * ComposeLoginActivity. It hands that result back to the host itself, then checks the callback and
 * a second call. The logout tests compare the session in UserInfoHolder and in the backend's token
 * table. The modify-phone test follows the entry through ModifyPhoneActivity to the code screen,
 * checking the extras passed and the code the backend issued.
 */
package com.obdevik.login

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obdevik.ark.view.impl.mine.ModifyPhoneActivity
import com.obdevik.common.bean.LoginResult
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.login.compose.login.ComposeLoginActivity
import com.obdevik.login.view.impl.VerificationCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.idleUntil

/** ILoginService (route /arkLogin/service/login): the login gate, logout, the modify-phone entry. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class LoginServiceTest {

    private val backend = TestBackend.fresh()

    @Test
    fun gateOpensTheLoginScreenForAGuestAndReportsTheLogin() {
        UserInfoHolder.logout()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: LoginResult? = null
        // For a guest, result is only checked after the login's result has been handed back to the
        // host.
        LoginServiceARouter.service.action(host, true, emptyMap(), false) { result = it }
        // The recorded request's intent is reused both to build the login screen and to deliver
        // its result.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(ComposeLoginActivity::class.java.name, request.intent.component!!.className)

        val login = Robolectric.buildActivity(ComposeLoginActivity::class.java, request.intent).setup().get()
        val screen = ComposeScreen(login).also { it.settle() }
        screen.check()
        screen.click("密码登录")
        screen.waitFor { screen.has("密码登录仅适用于已注册用户") }
        screen.type("请输入手机号码", "13800000001")
        screen.type(" 请输入密码", "Study1234")
        screen.click("登录")
        screen.waitFor { login.isFinishing }
        // Robolectric does not pass a finished activity's result to its starter by itself, so the
        // login's result code and intent are delivered to the host here, and only then is result
        // checked.
        shadowOf(host).receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertTrue(result is LoginResult.Success)

        // once logged in, the gate lets the action through at once
        var again: LoginResult? = null
        LoginServiceARouter.service.action(host, true, emptyMap(), false) { again = it }
        // No idling happens between the call and the check, so a logged-in user gets the answer
        // synchronously.
        assertTrue(again is LoginResult.Success)
    }

    @Test
    fun logoutEndsTheSessionOnBothSides() {
        loginAs("13800000001", "Study1234")
        // Captured before logout so the backend's token table can be checked for it afterwards.
        val token = UserInfoHolder.token
        var done: Boolean? = null
        LoginServiceARouter.service.logout { done = it }
        // The callback may run later, so the looper is idled until it sets done.
        idleUntil { done != null }
        assertEquals(true, done)
        assertFalse(UserInfoHolder.isUserLogin())
        assertNotNull(backend.state().last("POST", "sso/logout"))
        // The backend no longer holds the token, so the session has ended on the server side too.
        assertFalse(backend.state().tokens.containsKey(token))
    }

    @Test
    fun logoutWithNobodyLoggedInAnswersAtOnceAndSendsNothing() {
        UserInfoHolder.logout()
        var done: Boolean? = null
        LoginServiceARouter.service.logout { done = it }
        // false with no idling and no request: with nobody logged in, the callback runs
        // synchronously and nothing is sent.
        assertEquals(false, done)
        assertNull(backend.state().last("POST", "sso/logout"))
    }

    @Test
    fun modifyPhoneRowAsksForTheBoundPhoneCodeThenOpensTheCodeScreen() {
        loginAs("13800000001", "Study1234")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LoginServiceARouter.service.goToModifyPhoneActivity(host, "modifyPhoneCode")
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ModifyPhoneActivity::class.java.name, opened.component!!.className)

        val page = Robolectric.buildActivity(ModifyPhoneActivity::class.java, opened).setup().get()
        // Tapping next asks for a code for the bound phone and then starts the code screen.
        page.findViewById<TextView>(com.obdevik.ark.R.id.tv_next).performClick()
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(VerificationCodeActivity::class.java.name, intent.component!!.className)
        // The code screen is told the old-phone step through sms_type, while the backend recorded
        // the code under modifyPhoneCode.
        assertEquals("modifyPhoneCodeOld", intent.getStringExtra("sms_type"))
        assertEquals("13800000001", intent.getStringExtra("phone_num"))
        assertNotNull(backend.state().smsCode("modifyPhoneCode", "13800000001"))
    }
}
