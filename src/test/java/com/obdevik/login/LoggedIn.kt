package com.obdevik.login

import com.obdevik.common.config.UserInfoHolder
import com.obdevik.login.compose.login.ComposeLoginViewModel
import com.obdevik.login.compose.login.loginPassWord
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Logs in through the password page's own call, as a user who has logged in before. */
fun loginAs(phone: String, password: String) {
    UserInfoHolder.logout()
    val viewModel = ComposeLoginViewModel()
    viewModel.thirdLoginType.value = 0
    loginPassWord(viewModel, phone, password)
    MainLooper.waitFor { UserInfoHolder.getUserInfo().phone == phone }
}

/** Waiting on the main looper for screens that are not Compose. */
object MainLooper {
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }
}
