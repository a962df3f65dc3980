/*
 * Callback for agreement-text taps; as a fun interface it accepts a lambda.
 */
package com.obdevik.login.utils

/**
 * login:
 * 协议事件的点击
 */
fun interface SpanClickListener {
    fun onClick(pos: Int)
}
