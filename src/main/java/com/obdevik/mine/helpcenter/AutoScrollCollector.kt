/*
 * Sets the shared auto-scroll state to true whenever true arrives; false leaves it unchanged, so
 * this collector never resets it.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class AutoScrollCollector(
    private val shouldAutoScrollToBottom: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // 仅在已滚动到底部时开启自动滚动
        if (value) {
            shouldAutoScrollToBottom.value = true
        }
    }
}
