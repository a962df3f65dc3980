package com.obdevik.mine.main

import androidx.compose.runtime.MutableState

private class LivingFloatCloseClick(val time: Int, val lastClickTime: MutableState<Long>, val viewModel: MineViewModel) : () -> Unit {

    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick(){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        if (current - time >= lastTime) {
            viewModel.isShowLivingFloat.value = false
            // Clears both the instance state and the static flag, so readers of either see it
            // closed.
            MineViewModel.IS_SHOW_LIVING_FLOAT = false
            lastClickTime.value = current
        }
    }

}
