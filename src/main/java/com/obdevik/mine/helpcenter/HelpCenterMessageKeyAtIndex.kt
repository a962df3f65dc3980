/*
 * Turns an item-based key function into an index-based one by looking up the message at that
 * position first.
 */
package com.obdevik.mine.helpcenter

import com.obdevik.mine.helpcenter.model.ChatMessage

class HelpCenterMessageKeyAtIndex(
    private val key: (item:Any )->Any,
    private val items: List<ChatMessage>
): (Int) -> Any {
    override fun invoke(index: Int): Any = key(
        items[index]
    )
}
