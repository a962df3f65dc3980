/*
 * Opens a note-editing dialog prefilled with one note's selected text and note body; saving goes
 * through SaveNoteAction for the same list and index.
 */
package com.obdevik.ark.book.annotations

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ark.book.main.dialog.EBookAddNoteDialog
import com.obdevik.ark.model.book.EBookUserNote

internal class EditNoteAction(
    private val activity: EBookAnnotationsActivity,
    private val bookNoteList: List<EBookUserNote>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        val dialog = EBookAddNoteDialog(
            activity,
            bookNoteList[index].selectedContent,
            bookNoteList[index].note,
            SaveNoteAction(activity, bookNoteList, index)
        )
        // Passes the dialog to the GrowingIO autotrack injector just before it is shown.
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }
}
