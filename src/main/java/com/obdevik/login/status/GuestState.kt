/*
 * Handles an action while no user is logged in: either starts the login flow through the
 * requestLogin extension, handing it the params and callback, or reports Guest at once.
 */
package com.obdevik.login.status

import androidx.lifecycle.LifecycleOwner
import com.obdevik.common.bean.LoginParams
import com.obdevik.common.bean.LoginResult
import com.obdevik.login.proxy.requestLogin

/**
 * 未登录，游客状态
 */
class GuestState : ILoginState {
    override fun action(
        context: LifecycleOwner,
        requestLogin: Boolean,
        loginParams: Map<LoginParams, Any>,
        block: (LoginResult) -> Unit
    ) {
        if (requestLogin) {
            context.requestLogin(
                loginParams = loginParams,
                block = block
            )
        } else {
            block.invoke(LoginResult.Guest())
        }
    }
}
