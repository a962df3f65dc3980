/*
 * Logs through Logger at error level whether the network and user tokens are non-empty, then the
 * current call stack. The stack is captured by creating a Throwable and joining its frames one per
 * line.
 */
package com.obdevik.common.utils

import android.text.TextUtils
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.network.config.HttpConfig
import com.orhanobut.logger.Logger

object StackElementUtils {
    fun printStack() {
        // only log whether the tokens are present, never their values
        Logger.e("StackElementUtils HttpConfig.TOKEN set:" + !TextUtils.isEmpty(HttpConfig.TOKEN))
        Logger.e("StackElementUtils UserInfoHolder.token set:" + !TextUtils.isEmpty(UserInfoHolder.token))

        // The Throwable is created here, so its first frame is printStack itself, followed by its
        // callers.
        val trace = Throwable()
        val stackElement = trace.stackTrace
        if (stackElement != null) {
            val stringBuffer = StringBuffer()
            stackElement.forEach {
                stringBuffer.append(it)
                stringBuffer.append("\n")
            }
            Logger.e("stackElement:$stringBuffer")
        }
    }
}
