/*
 * Wraps a downstream collector and forwards only false values to it; each true value is dropped
 * with no effect.
 */
package com.obdevik.mine.helpcenter

import kotlinx.coroutines.flow.FlowCollector

class ScrollStoppedCollector(
    private val downstream: FlowCollector<Boolean>
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // 只向下游传递滚动停止（false）的事件
        if (value == false) {
            downstream.emit(value)
        }
    }
}
