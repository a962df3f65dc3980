/*
 * Holds one page of notes: paging counters plus that page's notes.
 */
package com.obdevik.tk.model

/**
 * data starts as an empty mutable list.
 */
data class QuestionBankNoteRoot(

    var pageNum: Int = 0,

    var pageSize: Int = 0,

    var total: Int = 0,

    var pages: Int = 0,

    var data: MutableList<QuestionBankNote> =mutableListOf()
)
