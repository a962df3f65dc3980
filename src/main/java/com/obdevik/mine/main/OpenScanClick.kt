package com.obdevik.mine.main

import androidx.compose.runtime.MutableState

private class OpenScanClick(val time: Int,
                            val lastClickTime: MutableState<Long>,
                            val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick(){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        // With time 500 and the last accepted click at 10000, a click at 10400 is dropped; 10500
        // passes.
        if (current - time >= lastTime) {
            viewModel.onFunctionClick.value = MineViewModel.MINE_CODE_OPEN_SCAN
            lastClickTime.value = current
        }
    }
}
