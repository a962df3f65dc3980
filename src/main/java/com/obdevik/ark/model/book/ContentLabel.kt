/*
 * A data class of label settings, compared by value across all five fields.
 */
package com.obdevik.ark.model.book

data class ContentLabel(
    var id: Int = 0,
    var questionTypeLabel: String = "",
    var styleTemplate: String = "",
    var starLabel: Int = 0,
    var isQuestion: Boolean = false,
)
