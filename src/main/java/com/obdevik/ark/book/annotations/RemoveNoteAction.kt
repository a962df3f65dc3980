/*
 * Removes the note at index under catalog entry item.id by delegating to the activity's view
 * model.
 */
package com.obdevik.ark.book.annotations

import com.obdevik.ark.model.book.EBookAnnotationsCatalog

internal class RemoveNoteAction(
    private val activity: EBookAnnotationsActivity,
    private val item: EBookAnnotationsCatalog,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        activity.mViewModel.removeBookNoteAt(item.id, index)
    }
}
