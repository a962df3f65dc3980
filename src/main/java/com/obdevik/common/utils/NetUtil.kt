/*
 * Checks connectivity through NetworkUtils and shows a toast when offline, so a request can be
 * guarded with one call.
 */
package com.obdevik.common.utils

import com.blankj.utilcode.util.NetworkUtils

/**
 * 网络状态
 */
object NetUtil {
    /**
     * 有网络时返回 true；无网络时提示并返回 false
     */
    @JvmStatic
    fun checkNetToast(): Boolean {
        if (NetworkUtils.isConnected()) {
            return true
        }
        ArkToastUtils.showToast("网络连接失败，请检查网络设置")
        return false
    }
}
