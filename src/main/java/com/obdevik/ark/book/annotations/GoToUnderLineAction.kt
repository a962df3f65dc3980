/*
 * Jumps back into the book at one underlined passage, passing its chapter id, content id and start
 * offset to goMainBook; an index outside underLineList throws.
 */
package com.obdevik.ark.book.annotations

import com.obdevik.ark.model.book.EBookUserContentStyle

internal class GoToUnderLineAction(
    private val underLineList: List<EBookUserContentStyle>,
    private val index: Int,
    private val activity: EBookAnnotationsActivity
) : Function0<Unit> {
    override fun invoke() {
        val underline = underLineList[index]
        goMainBook(
            activity,
            underline.chapterId,
            underline.contentId,
            underline.offsetStart
        )
    }
}
