/*
 * Declares the one step LoginContext delegates to; each state decides whether to log in first or
 * answer the callback at once.
 */
package com.obdevik.login.status

import androidx.lifecycle.LifecycleOwner
import com.obdevik.common.bean.LoginParams
import com.obdevik.common.bean.LoginResult

/**
 * 定义了Action行为，正常来说，这应该是跟业务无关的
 *
 * 而我们在UI层想要实现某个逻辑执行的时候，
 * 先判断是否已登录才可以执行。如果未登录在登录后才执行
 * 如果已登录则直接执行
 */
sealed interface ILoginState {
    fun action(
        context: LifecycleOwner,
        requestLogin: Boolean,
        loginParams: Map<LoginParams, Any>,
        block: (LoginResult) -> Unit
    )
}
