/*
 * On each upstream emission, forwards isScrolledToBottom(scrollState) as read at that moment,
 * whatever the value was.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector：将滚动位置映射为是否在底部的布尔值流。
 */
class ScrollBottomCollector(
    private val unsafeFlow: FlowCollector<Boolean>,
    private val scrollState: LazyListState,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws unless the value is a Pair.
        value as Pair<*, *>
        unsafeFlow.emit(isScrolledToBottom(scrollState))
    }
}
