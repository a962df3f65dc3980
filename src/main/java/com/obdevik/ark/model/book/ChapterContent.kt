/*
 * A chapter content entry; as a plain class, instances compare by reference.
 */
package com.obdevik.ark.model.book

class ChapterContent(
    var content: String = "",
    var contentId: Int = 0,
    var starLabel: Int = 0,

    var questionTypeLabel: String? = ""

)
