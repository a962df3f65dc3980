/*
 * Jumps back into the book at one note's location by passing its chapter id, content id and start
 * offset to goMainBook.
 */
package com.obdevik.ark.book.annotations

import com.obdevik.ark.model.book.EBookUserNote

internal class GoToNoteAction(
    private val bookNoteList: List<EBookUserNote>,
    private val index: Int,
    private val activity: EBookAnnotationsActivity
) : Function0<Unit> {
    override fun invoke() {
        val note = bookNoteList[index]
        goMainBook(activity, note.chapterId, note.contentId, note.offsetStart)
    }
}
