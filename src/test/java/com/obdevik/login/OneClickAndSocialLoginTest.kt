/*
 * Checks that one-click and social login fail without leaving the login screen. The first test
 * sets a listener on JverificationController and calls setLogin directly, expecting a start
 * followed by a failure with code 2016. It then opens the login screen and checks that it stays on
 * its own pages. The second test calls the WeChat, QQ and Weibo handlers in turn, waiting for each
 * app-missing toast, and checks that no login request reached the backend.
 */
package com.obdevik.login

import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.jverification.controller.IJverificationLoginListener
import com.obdevik.jverification.controller.JverificationController
import com.obdevik.login.compose.login.ComposeLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.latestToastText

/** One-click and WeChat/QQ/Weibo login: their SDKs are stand-ins that are not available, and the login screen stays. */
@RunWith(RobolectricTestRunner::class)
class OneClickAndSocialLoginTest {

    private val backend = TestBackend.fresh()

    @Test
    fun oneClickLoginIsRefusedAndTheScreenStays() {
        // Records the listener calls in order, with the failure code, so one assertion checks both
        // the order and the code.
        val events = mutableListOf<String>()
        JverificationController.setIJverificationLoginListener(object : IJverificationLoginListener {
            override fun loginStart() { events.add("start") }
            override fun loginSuccess(token: String) { events.add("success") }
            override fun loginFailed(code: Int, message: String) { events.add("failed $code") }
        })
        // The events are checked with no idling, so setLogin has reported to the listener by the
        // time it returns.
        JverificationController.setLogin()
        assertEquals(listOf("start", "failed 2016"), events)

        // the login screen starts one-click login on entry; the refusal leaves its own pages showing
        UserInfoHolder.logout()
        val app = RuntimeEnvironment.getApplication()
        LoginServiceARouter.service.goToLoginActivity(app, "login_success", "17", "", "")
        val activity = Robolectric.buildActivity(ComposeLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposeScreen(activity).also { it.settle() }
        // This text is on the login screen's own pages, so finding it after settling shows the
        // refusal did not replace them.
        assertTrue(screen.has("新用户登录将自动创建账号"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun socialLoginsSayTheAppIsMissing() {
        UserInfoHolder.logout()
        val app = RuntimeEnvironment.getApplication()
        LoginServiceARouter.service.goToLoginActivity(app, "login_success", "17", "", "")
        val activity = Robolectric.buildActivity(ComposeLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposeScreen(activity).also { it.settle() }
        // The handlers are called on the activity directly. Each toast is awaited before the next
        // call, since latestToastText reads only the newest toast.
        activity.onWeChatClick()
        screen.waitFor { latestToastText() == "没有安装微信～" }
        activity.onQQClick()
        screen.waitFor { latestToastText() == "没有安装QQ～" }
        activity.onWeiboClick()
        screen.waitFor { latestToastText() == "没有安装微博～" }
        // None of the three reaches the backend's login endpoint.
        assertEquals(null, backend.state().last("POST", "sso/login"))
    }
}
