/*
 * Event payload whose integer type defaults to NONE's value, 0.
 */
package com.obdevik.ark.book.event

data class EBookSkip(var type: Int = EBookSkipState.NONE.value)
