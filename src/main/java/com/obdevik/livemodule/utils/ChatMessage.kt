/*
 * Holds a start and end position with a url; both positions default to -1.
 */
package com.obdevik.livemodule.utils

data class ChatMessage(
    var start: Int = -1,
    var end: Int = -1,
    var url: String = ""
)
