package com.obdevik.common.bean.event

/**
 * General EventBus message; subscribers act on its text (and, for some messages, on data or orderId).
 */
class MessageEvent(val message: String) {
    @JvmField
    var data: Any? = null

    @JvmField
    var orderId: String? = null
}
