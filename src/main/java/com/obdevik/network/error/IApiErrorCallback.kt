/*
 * Supplies a default error handler that shows the message as a short Toast using the configured
 * application context.
 */
package com.obdevik.network.error

import android.widget.Toast
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.network.config.ArkHttpConfig

/**
 * 错误回调接口
 */
interface IApiErrorCallback {
    /**
     * 发生异常，默认弹出Toast提示
     * @param code 异常码
     * @param error 异常信息
     */
    fun onError(code: Int?, error: String) {
        // Any exception while building or showing the Toast is swallowed, so onError never throws.
        try {
            val toast = Toast.makeText(ArkHttpConfig.appContext, error, Toast.LENGTH_SHORT)
            WindowShowInjector.toastShow(toast)
            toast.show()
        } catch (e: Exception) {
            // 忽略Toast显示失败
        }
    }
}
