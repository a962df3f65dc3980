/*
 * Collects scroll-state values and, unless the scroll was started by code, stores whether the list
 * now sits at its bottom into the auto-follow flag. The emitted value is never read, so the
 * upstream flow alone decides when this check runs.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// 根据滚动位置更新是否跟随到底部（Flow实现）
internal class HelpCenterScrollStopCollector(
    private val scrollState: LazyListState,
    private val isProgrammaticScroll: MutableState<Boolean>,
    private val shouldAutoScrollToBottom: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean){
        if (!isProgrammaticScroll.value) { // 仅响应非程序触发的滚动
            shouldAutoScrollToBottom.value = isScrolledToBottom(scrollState)
        }
    }
}
