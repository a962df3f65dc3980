/*
 * Mutable record of a start and end position, both defaulting to -1, and a URL.
 */
package com.bokecc.livemodule.utils

data class ChatMessage(
    var start: Int = -1,
    var end: Int = -1,
    var url: String = ""
)
