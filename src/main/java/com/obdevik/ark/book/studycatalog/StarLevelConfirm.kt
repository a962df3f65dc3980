/*
 * Callback passing the confirm handler a set copied from the selected star levels, unaffected by
 * later list edits.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.runtime.snapshots.SnapshotStateList

/** 确认提交 */
internal class StarLevelConfirm(
    private val onConfirm: (Set<Int>) -> Unit,
    private val newSelection: SnapshotStateList<Int>
): () -> Unit {
    override fun invoke() {
        onConfirm(newSelection.toSet())
    }
}
