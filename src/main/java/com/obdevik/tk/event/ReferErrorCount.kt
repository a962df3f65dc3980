/*
 * Pairs a question id with an error count; neither value is range-checked.
 */
package com.obdevik.tk.event

data class ReferErrorCount(
    var questionId:Int,
    var errorCount:Int
)
