/*
 * One chat entry from the user or the other side, with typing-effect and completion flags.
 */
package com.obdevik.mine.helpcenter.model

data class ChatMessage(
    val id: Long = System.currentTimeMillis(),
    var content: String,
    val isUser: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val typewriterDone: Boolean = false,   // 是否已完成打字机效果
    val isFinished: Boolean = false
)
