/*
 * Uses the same throttled click logic as the personality handler but reads the type from
 * mineStudyServiceList. Both handlers write the same onFunctionClick state, so the last accepted
 * click from either list wins.
 */
package com.obdevik.mine.main

import androidx.compose.runtime.MutableState

internal class MineStudyServiceClick(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val viewModel: MineViewModel,
    private val index: Int,
) : () -> Unit {

    // Ignores clicks that come within [time] ms of the last accepted one.
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.value) {
            viewModel.onFunctionClick.value =
                viewModel.mineStudyServiceList[index].type
            lastClickTime.value = currentTimeMillis
        }
    }
}
