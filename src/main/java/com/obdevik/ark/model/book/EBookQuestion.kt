/*
 * Groups question ids under a catalog name in a mutable list that starts empty.
 */
package com.obdevik.ark.model.book

data class EBookQuestion(
    var catalogName: String = "",
    var questionIdList: MutableList<Int> = mutableListOf()
)
