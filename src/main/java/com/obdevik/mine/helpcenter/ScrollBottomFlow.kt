/*
 * Collecting this flow collects the upstream one through ScrollBottomCollector, so each upstream
 * value becomes one Boolean from isScrolledToBottom(scrollState); nothing runs until collected.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 自定义 Flow 包装器，将上游的每个值映射为 LazyListState 是否已滚动到底部。
 */
class ScrollBottomFlow(
    private val unsafeTransform: Flow<Any?>,
    private val scrollState: LazyListState,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        unsafeTransform.collect(ScrollBottomCollector(collector, scrollState))
    }
}
