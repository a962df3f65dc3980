package com.obdevik.common.bean.event

/**
 * General EventBus message; subscribers act on its text.
 */
class MessageEvent(val message: String)
