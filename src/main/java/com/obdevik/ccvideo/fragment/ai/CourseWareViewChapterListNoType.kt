/*
 * Returns null for every index, but reads items[index] first, so bad indices throw.
 */
package com.obdevik.ccvideo.fragment.ai

class CourseWareViewChapterListNoType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
