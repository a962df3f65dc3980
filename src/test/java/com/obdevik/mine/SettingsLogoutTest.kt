package com.obdevik.mine

import com.obdevik.common.config.UserInfoHolder
import com.obdevik.mine.router.MineARouterTurn
import com.obdevik.mine.set.SettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.loggedInAs
import java.util.concurrent.TimeUnit

/** Settings, opened by its route: "退出登录" ends the session on the server and in the app. */
@RunWith(RobolectricTestRunner::class)
class SettingsLogoutTest {

    private val backend = TestBackend.fresh()

    @Test
    fun logoutEndsTheSession() {
        loggedInAs(backend, 1)
        val token = UserInfoHolder.token
        val app = RuntimeEnvironment.getApplication()
        MineARouterTurn.goToSettingsActivity(app)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.mBinding.tvLogout.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue(activity.isFinishing)
        assertFalse(UserInfoHolder.isUserLogin())
        assertFalse(backend.state().tokens.containsKey(token))
    }
}
