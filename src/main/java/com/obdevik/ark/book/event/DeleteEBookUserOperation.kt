/*
 * Mutable event payload holding an integer type, default 1, and batch ids.
 */
package com.obdevik.ark.book.event

data class DeleteEBookUserOperation(var type: Int = 1, var batchIds: MutableList<Int> = mutableListOf())
