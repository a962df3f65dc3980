/*
 * Throttled click handler for a personality-service entry. An accepted click publishes that
 * entry's type through the view model's onFunctionClick state.
 */
package com.obdevik.mine.main

import androidx.compose.runtime.MutableState

internal class MinePersonalityServiceClick(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val viewModel: MineViewModel,
    private val index: Int,
): () -> Unit {
    // Ignores clicks that come within [time] ms of the last accepted one.
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // For example, with time 500 and the last accepted click at 1000, a click at 1400 gives
        // 900, which is below 1000, so it is ignored. A click at 1500 passes. The initial value of
        // 0 lets the first click through.
        if (currentTimeMillis - time >= lastClickTime.value) {
            viewModel.onFunctionClick.value =
                viewModel.minePersonalityServiceList[index].type
            lastClickTime.value = currentTimeMillis
        }
    }
}
