/*
 * Receives the edited text from the note dialog and stores it through the view model under the
 * note's batchId rather than its index.
 */
package com.obdevik.ark.book.annotations

import com.obdevik.ark.model.book.EBookUserNote

internal class SaveNoteAction(
    private val activity: EBookAnnotationsActivity,
    private val bookNoteList: List<EBookUserNote>,
    private val index: Int
) : Function1<String, Unit> {
    override fun invoke(bookNote: String) {
        activity.mViewModel.putBookNote(bookNoteList[index].batchId, bookNote)
    }
}
