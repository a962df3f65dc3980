/*
 * Callback that hands the confirm handler a set copied from the selection list, so later list
 * edits don't reach it.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.runtime.snapshots.SnapshotStateList

/** 确认提交 */
internal class QuestionTypeConfirm(
    private val onConfirm: (Set<String>) -> Unit,
    private val newSelection: SnapshotStateList<String>
): () -> Unit {
    override fun invoke() {
        onConfirm(newSelection.toSet())
    }
}
