/*
 * Single entry point for login-gated actions: each call picks a state from the current login
 * status and lets that state decide how the callback is reached.
 */
package com.obdevik.login.status

import androidx.lifecycle.LifecycleOwner
import com.obdevik.common.bean.LoginParams
import com.obdevik.common.bean.LoginResult
import com.obdevik.common.config.UserInfoHolder

/**
 * 全局的登录状态
 * 本质上是一个上下文，外面的行为是稳定的，内部逻辑是变化的。
 */

object LoginContext {
    private var mLoginState: ILoginState = GuestState()

    private val EMPTY_BLOCK: (LoginResult) -> Unit = { _ -> }

    fun action(
        context: LifecycleOwner,
        requestLogin: Boolean = true,
        loginParams: Map<LoginParams, Any> = mutableMapOf(),
        interceptBlock: Boolean = false,
        block: (LoginResult) -> Unit
    ) {
        // With interceptBlock true the login flow still runs, but the caller's block never sees
        // the result.
        val targetBlock = if (interceptBlock) EMPTY_BLOCK else block
        // Recomputed on every call, so a login or logout between calls is reflected and the stored
        // state is never reused.
        mLoginState = if (UserInfoHolder.isUserLogin()) {
            LoginState()
        } else {
            GuestState()
        }
        mLoginState.action(
            context = context,
            requestLogin = requestLogin,
            loginParams = loginParams,
            block = targetBlock
        )
    }

}
