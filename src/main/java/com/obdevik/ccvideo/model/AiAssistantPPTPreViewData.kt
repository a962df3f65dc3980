/*
 * Holds one PPT preview entry spanning start to end, with type picking TYPE_CHAPTER or
 * TYPE_CONTENT and two flags marking last items.
 */
package com.obdevik.ccvideo.model

data class AiAssistantPPTPreViewData(
    var start: Long = 0L,
    var end: Long = 0L,
    var message: String = "",
    var fileUrl: String = "",
    var type: Int = 0,
    var isContentLast: Boolean = false,
    var isDataLast: Boolean = false
) {
    companion object {
        const val TYPE_CHAPTER = 0
        const val TYPE_CONTENT = 1
    }
}
