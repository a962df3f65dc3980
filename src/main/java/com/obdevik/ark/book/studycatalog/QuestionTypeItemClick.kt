/*
 * Debounced click callback that toggles one question type, kept as its decimal string, in a shared
 * selection list.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/** 选择 题型（带点击防抖） */
internal class QuestionTypeItemClick(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val newSelection: SnapshotStateList<String>,
    private val type: Int
): () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val currentClickTimeDif = currentTime - lastClickTime.value
        // Clicks less than time ms after the last accepted one are dropped: with time 500 and last
        // 1000, a click at 1300 (difference 300) is ignored.
        if (currentClickTimeDif >= time) {
            // 更改选中状态
            if (newSelection.contains(type.toString())) {
                newSelection.remove(type.toString())
            } else {
                newSelection.add(type.toString())
            }
            // Only accepted clicks move the timestamp, so ignored clicks don't extend the wait.
            lastClickTime.value = currentTime
        }
    }
}
