package com.obdevik.login

import com.obdevik.common.config.UserInfoHolder
import com.obdevik.login.compose.login.ComposeLoginViewModel
import com.obdevik.login.compose.login.loginPassWord
import testsupport.idleUntil

/** Logs in through the password page's own call, as a user who has logged in before. */
fun loginAs(phone: String, password: String) {
    UserInfoHolder.logout()
    val viewModel = ComposeLoginViewModel()
    viewModel.thirdLoginType.value = 0
    loginPassWord(viewModel, phone, password)
    idleUntil { UserInfoHolder.getUserInfo().phone == phone }
}
