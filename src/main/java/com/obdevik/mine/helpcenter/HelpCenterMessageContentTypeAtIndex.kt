/*
 * Turns an item-based content type function into an index-based one by passing it the message at
 * that index; an out-of-range index throws.
 */
package com.obdevik.mine.helpcenter

import com.obdevik.mine.helpcenter.model.ChatMessage

class HelpCenterMessageContentTypeAtIndex(
    private val contentType: (item:Any )->Any,
    private val items: List<ChatMessage>
): (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(
        items[index]
    )
}
