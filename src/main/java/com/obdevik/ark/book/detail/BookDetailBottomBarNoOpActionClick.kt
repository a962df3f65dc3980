/*
 * Supplies a study-action click handler that ignores every action it receives.
 */
package com.obdevik.ark.book.detail

internal object BookDetailBottomBarNoOpActionClick : (StudyAction) -> Unit {
    override fun invoke(action: StudyAction) {
    }

}
