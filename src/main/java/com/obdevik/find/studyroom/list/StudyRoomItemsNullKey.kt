/*
 * Key function that returns null for every item it is passed.
 */
package com.obdevik.find.studyroom.list

internal object StudyRoomItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
