/*
 * Turns an item key function into an index-based key lookup over the captured items.
 */
package com.obdevik.find.studyroom.list

internal class StudyRoomItemsKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
