/*
 * Wraps a directory click callback so that taps arriving within minClickInterval milliseconds of
 * the last accepted tap are dropped. The last accepted time is kept in a MutableState, which
 * callers can share.
 */
package com.obdevik.ark.book.detail

import androidx.compose.runtime.MutableState
import com.obdevik.ark.model.book.EBookServiceType

class DebouncedDirectoryClick(
    private val minClickInterval: Int,
    private val lastClickTimeState: MutableState<Long>,
    private val onBookStudyDirectoryClick: (EBookServiceType, Int) -> Unit,
    private val bookStudyDirectory: EBookServiceType,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Example: interval 500 and last accepted tap at 1000. A tap at 1400 is ignored, while a
        // tap at 1500 runs the callback and moves the stored time to 1500.
        if (currentTime - minClickInterval >= lastClickTimeState.value) {
            onBookStudyDirectoryClick.invoke(bookStudyDirectory, index)
            lastClickTimeState.value = currentTime
        }
    }
}
