package com.obdevik.livemodule.utils

/**
 * Chat row kinds (the list adapters' view types) and the links found in a message's text.
 */
object ChatUtils {
    val MESSAGE_TYPE_TEXT = 0
    val MESSAGE_TYPE_IMAGE = 1
    val MESSAGE_TYPE_EMOJI = 2
    val MESSAGE_TYPE_SYSTEM = 3

    private val URL = Regex("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+")

    /** Each http(s) link in the text, with its start and end offsets. */
    fun getChatMessageList(content: String?): List<ChatMessage> =
        URL.findAll(content ?: "").map { ChatMessage(it.range.first, it.range.last + 1, it.value) }.toList()
}
