/*
 * Wraps a network event type string; the constants name the re-login, gateway timeout and
 * forbidden types.
 */
package com.obdevik.network.bean

/**
 * 作用：网络事件
 */
class NetworkEventMessage(val eventType: String) {

    companion object {
        /**
         * 需要重新登陆
         */
        const val NO_AUTHORIZATION_RE_LOGIN = "re_login"
        const val GATEWAY_TIMEOUT = "gateway_timeout"
        const val FORBIDDEN = "forbidden"

    }
}
