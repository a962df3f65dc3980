/*
 * Gives every row a null content type; it reads the item first, so an out-of-range index still
 * throws.
 */
package com.obdevik.ccvideo.fragment.ai

/**
 * itemsIndexed 的 contentType：始终为 null。
 */
internal class ChapterOverviewContentTypeLambda(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
