/*
 * Drives the Compose login screen, opened through the login service with the login_success event
 * type, against a fresh TestBackend. openLogin logs out first, builds the started activity,
 * settles the Compose tree and ticks the agreement box. Tests enter a phone and then a code or a
 * password. They check the activity's result, UserInfoHolder's session, the backend's recorded
 * requests and the toasts. In the SMS test the class registers itself on EventBus to record the
 * login events posted.
 */
package com.obdevik.login

import android.app.Activity
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.config.UserInfoHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.login.compose.login.ComposeLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.latestToastText
import testsupport.ComposeScreen
import testsupport.TestBackend

/** The Compose login screen, opened through ILoginService as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class ComposeLoginTest {

    private val backend = TestBackend.fresh()

    private fun openLogin(): Pair<ComposeLoginActivity, ComposeScreen> {
        UserInfoHolder.logout()
        val app = RuntimeEnvironment.getApplication()
        LoginServiceARouter.service.goToLoginActivity(app, "login_success", "17", "", "")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ComposeLoginActivity::class.java, intent).setup().get()
        val screen = ComposeScreen(activity)
        screen.settle()
        screen.check() // the agreement
        return activity to screen
    }

    /**
     * Filled by onLogin only while this instance is registered on EventBus, which only the SMS
     * test does.
     */
    private val events = mutableListOf<String>()

    @Subscribe
    fun onLogin(message: LoginEventMessage) {
        events.add(message.eventType)
    }

    @Test
    fun smsCodeLoginKeepsTheUserAndClosesTheScreen() {
        val (activity, screen) = openLogin()
        // Registered after the screen opens and unregistered before the list is checked, so only
        // events from the login itself are counted.
        EventBus.getDefault().register(this)
        screen.type("请输入手机号码", "13800000001")
        screen.click("发送验证码")
        screen.waitFor { screen.has("输入验证码") }
        // The backend keeps each code it issued by purpose and phone, so the test enters the real
        // code without reading an SMS.
        val code = backend.state().smsCode("login", "13800000001")
        // No button is clicked after typing; filling the single field is what leads to the finish
        // awaited next.
        screen.typeIntoOnlyField(code!!)
        screen.waitFor { activity.isFinishing }
        // The result extra and RESULT_OK are what a caller that started the login for a result
        // receives.
        assertEquals("success", shadowOf(activity).resultIntent.getStringExtra("loginResult"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(UserInfoHolder.isUserLogin())
        // the user read back through the app's own user-info call
        assertEquals("林晓", UserInfoHolder.getUserInfo().nickName)
        // The profile request must carry the token UserInfoHolder kept, in Bearer form.
        assertEquals("Bearer " + UserInfoHolder.token, backend.state().last("GET", "app/v1/user/info").header("Authorization"))
        EventBus.getDefault().unregister(this)
        // Exactly one event, carrying the event type passed to goToLoginActivity.
        assertEquals(listOf("login_success"), events)
    }

    @Test
    fun passwordLoginKeepsTheUser() {
        val (activity, screen) = openLogin()
        screen.click("密码登录")
        screen.waitFor { screen.has("密码登录仅适用于已注册用户") }
        screen.type("请输入手机号码", "13900000002")
        // The leading space is part of the hint text the field is matched by.
        screen.type(" 请输入密码", "Exam5678")
        screen.click("登录")
        screen.waitFor { activity.isFinishing }
        assertEquals("周远", UserInfoHolder.getUserInfo().nickName)
    }

    @Test
    fun badPasswordShowsTheMessageAndStays() {
        val (activity, screen) = openLogin()
        screen.click("密码登录")
        screen.waitFor { screen.has("密码登录仅适用于已注册用户") }
        screen.type("请输入手机号码", "13900000002")
        screen.type(" 请输入密码", "wrong-pass")
        screen.click("登录")
        screen.waitFor { latestToastText() != null }
        assertEquals("账号或密码错误", latestToastText())
        assertTrue(!activity.isFinishing && !UserInfoHolder.isUserLogin())
    }

    @Test
    fun wrongCodeShowsTheMessageAndStays() {
        val (activity, screen) = openLogin()
        screen.type("请输入手机号码", "13800000001")
        screen.click("发送验证码")
        screen.waitFor { screen.has("输入验证码") }
        // Picks a code that cannot equal the issued one: 1111 when the issued code is 0000,
        // otherwise 0000.
        val wrong = if (backend.state().smsCode("login", "13800000001") == "0000") "1111" else "0000"
        screen.typeIntoOnlyField(wrong)
        screen.waitFor { latestToastText() != null }
        assertEquals("验证码错误或已失效", latestToastText())
        assertTrue(!activity.isFinishing && !UserInfoHolder.isUserLogin())
    }

    @Test
    fun sendButtonStaysOffWithoutAFullPhone() {
        val (_, screen) = openLogin()
        // The send button starts disabled and stays so for a seven-digit number, and no SMS
        // request reaches the backend.
        assertTrue(!screen.enabled("发送验证码"))
        screen.type("请输入手机号码", "1380000")
        assertTrue(!screen.enabled("发送验证码"))
        assertEquals(null, backend.state().last("POST", "app/v1/common/sms-code/send"))
    }
}
