package com.obdevik.common.bean

/**
 * Play token of a Baijiayun room or video, with the room it opens.
 */
data class TokenDetail(
    var token: String? = null,
    var roomId: String? = null
)
