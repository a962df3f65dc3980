/*
 * Builds each row key as key(index, item); Compose needs these keys to be unique, and an
 * out-of-range index throws.
 */
package com.obdevik.ccvideo.fragment.ai

/**
 * itemsIndexed 的 key：按下标取出条目后交给 key 函数。
 */
internal class ChapterOverviewKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
