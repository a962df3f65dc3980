/*
 * Covers both ways of changing user 2's password from the settings entry: by SMS code and by the
 * old password. open logs in, asks the login service to start the screen with the
 * modifyPasswordCode type, builds the started activity and settles its Compose tree. Each test
 * types into fields found by their hint text and reads the stored password back from the backend's
 * users row.
 */
package com.obdevik.login

import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.login.compose.changePassWord.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.latestToastText

/** Changing the password from the settings row (ILoginService.goToModifyPhoneActivity "modifyPasswordCode"). */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    private val backend = TestBackend.fresh()

    private fun open(): Pair<ChangePasswordActivity, ComposeScreen> {
        loginAs("13900000002", "Exam5678")
        val app = RuntimeEnvironment.getApplication()
        LoginServiceARouter.service.goToModifyPhoneActivity(app, "modifyPasswordCode")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        return activity to ComposeScreen(activity).also { it.settle() }
    }

    /**
     * Reads the backend's own copy of user 2's password, so the check does not rest on what the
     * screen reports.
     */
    private fun password() = backend.state().byId("users", 2).get("_password").asString

    @Test
    fun smsCodePathSetsTheNewPassword() {
        val (activity, screen) = open()
        screen.click("获取验证码")
        screen.waitFor { screen.has("输入验证码") }
        // The code is the one the backend issued for this type and phone; !! fails the test if
        // none was sent.
        screen.typeIntoOnlyField(backend.state().smsCode("modifyPasswordCode", "13900000002")!!)
        screen.waitFor { screen.has("重置密码") }
        screen.type(" 请输入新密码", "NewPass2026")
        screen.type(" 请再次输入密码", "NewPass2026")
        screen.click("确定")
        // Finishing alone is not enough: the success toast must show as well.
        screen.waitFor { activity.isFinishing && latestToastText() == "重置密码成功" }
        assertEquals("NewPass2026", password())
    }

    @Test
    fun oldPasswordPathChecksTheOldOne() {
        val (activity, screen) = open()
        screen.click("手机号无法收到验证码")
        screen.waitFor { screen.has("修改密码") }
        screen.type(" 请输入旧密码", "not-mine-1")
        screen.type(" 请输入新密码", "NewPass2026")
        screen.type(" 确认新密码", "NewPass2026")
        screen.click("确认修改")
        screen.waitFor { latestToastText() != null }
        assertEquals("旧密码错误", latestToastText())
        // A wrong old password leaves the stored one unchanged.
        assertEquals("Exam5678", password())

        // typeInto(0, …) rewrites only the first field, so the two new-password fields keep the
        // text typed earlier.
        screen.typeInto(0, "Exam5678")
        Thread.sleep(600) // the button ignores a second tap within 500 ms
        screen.click("确认修改")
        screen.waitFor { activity.isFinishing }
        assertEquals("NewPass2026", password())
    }
}
