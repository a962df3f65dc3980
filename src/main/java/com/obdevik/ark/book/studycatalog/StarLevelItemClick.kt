/*
 * Debounced click callback that adds or removes one star level in a shared selection list.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/** 选择 星级（带点击防抖） */
internal class StarLevelItemClick(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val newSelection: SnapshotStateList<Int>,
    private val level: Int
): () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val currentClickTimeDif = currentTime - lastClickTime.value
        // Clicks within time ms of the last accepted one are dropped; with time 500 and last 1000,
        // a click at 1600 is accepted and toggles the level.
        if (currentClickTimeDif >= time) {
            // 更改选中状态
            if (newSelection.contains(level)) {
                newSelection.remove(level)
            } else {
                newSelection.add(level)
            }
            // Set only on accepted clicks, so dropped clicks don't restart the wait.
            lastClickTime.value = currentTime
        }
    }
}
