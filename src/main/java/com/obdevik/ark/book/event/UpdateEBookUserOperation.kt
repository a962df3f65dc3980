/*
 * Event payload with a required batchId, type defaulting to 1, and optional texts.
 */
package com.obdevik.ark.book.event

data class UpdateEBookUserOperation (
    var type: Int = 1,
    var batchId: Int,
    var note:String="",
    var contentStyle: String = ""
)
