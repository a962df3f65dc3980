package com.quarivik.home.bean

import com.obdevik.common.bean.mine.MessageInfo

/**
 * Answer of the unread-all call: the user's unread message count and, when the call asked for it
 * (type 1), the latest notice to show in the home message popup.
 */
data class MessageCount(
    var count: Int = 0,
    var messageInfo: MessageInfo? = null
)
