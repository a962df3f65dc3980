/*
 * Handles an action for a logged-in user: the callback gets Success at once, synchronously, and
 * requestLogin and the params are ignored.
 */
package com.obdevik.login.status

import androidx.lifecycle.LifecycleOwner
import com.obdevik.common.bean.LoginParams
import com.obdevik.common.bean.LoginResult

/**
 * 已登录状态
 *
 */
class LoginState : ILoginState {
    override fun action(
        context: LifecycleOwner,
        requestLogin: Boolean,
        loginParams: Map<LoginParams, Any>,
        block: (LoginResult) -> Unit
    ) {
        block.invoke(LoginResult.Success())
    }
}
