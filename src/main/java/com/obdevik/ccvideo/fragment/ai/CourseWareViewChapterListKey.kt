/*
 * Adapts a key function over index and item into an index-only lookup.
 */
package com.obdevik.ccvideo.fragment.ai

class CourseWareViewChapterListKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
