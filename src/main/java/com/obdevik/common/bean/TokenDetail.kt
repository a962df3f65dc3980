package com.obdevik.common.bean

/**
 * Play token of a Baijiayun room or video, with the room or video it opens.
 */
data class TokenDetail(
    var token: String? = null,
    var roomId: String? = null,
    var vid: String? = null
)
