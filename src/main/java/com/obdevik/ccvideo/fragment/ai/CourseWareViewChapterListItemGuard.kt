/*
 * Keeps the time of the last accepted click in lastClickTime and compares the current wall-clock
 * time against it on every call.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Throttled click that scrolls the list back to the first item.
class CourseWareViewChapterListItemGuard(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // For example, with time 500 and a last click at 1000, a click at 1400 is dropped and one
        // at 1500 passes.
        if (currentTimeMillis - time >= lastClickTime.value) {
            scope.launch {
                listState.animateScrollToItem(index = 0)
            }
            // Only accepted clicks move the window forward.
            lastClickTime.value = currentTimeMillis
        }
    }
}
