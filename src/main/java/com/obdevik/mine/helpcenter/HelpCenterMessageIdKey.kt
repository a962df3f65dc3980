/*
 * Uses each message's id as its list key and ignores all other fields.
 */
package com.obdevik.mine.helpcenter

import com.obdevik.mine.helpcenter.model.ChatMessage

internal object HelpCenterMessageIdKey : (ChatMessage) -> Any? {
    override fun invoke(message: ChatMessage): Any = message.id
}
