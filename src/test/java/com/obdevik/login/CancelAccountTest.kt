/*
 * Opens the cancel-account screen through the login service after a password login, builds the
 * started activity and settles its Compose tree. It then checks what a non-debuggable build shows:
 * the risk notice and the service phone, and that no unsubscribe request reached the backend.
 */
package com.obdevik.login

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.AppConfig
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.login.compose.cancel.CancelAccountActivity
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

/** The cancel-account screen from the settings row (ILoginService.goToCancelAccountActivity). */
@RunWith(RobolectricTestRunner::class)
class CancelAccountTest {

    private val backend = TestBackend.fresh()

    @Test
    fun releaseBuildSendsTheUserToCustomerService() {
        loginAs("13900000002", "Exam5678")
        val app = RuntimeEnvironment.getApplication()
        LoginServiceARouter.service.goToCancelAccountActivity(app)
        val activity = Robolectric.buildActivity(CancelAccountActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposeScreen(activity).also { it.settle() }
        assertTrue(screen.has("账号注销的风险"))
        // only a debuggable build offers the confirm button; this one names the service line
        assertFalse(BaseApplication.application.isDebug())
        // The expected phone is read from the APP_CONFIG_PHONE preference, falling back to
        // AppConfig().phone when nothing is stored.
        assertTrue(screen.has("请拨打客服电话注销" + SpAppUtils.getString("APP_CONFIG_PHONE", AppConfig().phone)))
        // last returns null when no PUT to the unsubscribe path was recorded.
        assertEquals(null, backend.state().last("PUT", "app/v1/user/info/unsubscribe"))
    }
}
