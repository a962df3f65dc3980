package com.obdevik.mine.main

import androidx.compose.runtime.MutableState

private class UserInfoClick(val time: Int, val lastClickTime: MutableState<Long>,val viewModel: MineViewModel): () -> Unit {
    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick (){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        if (current - time >= lastTime) {
            viewModel.onFunctionClick.value = MineViewModel.MINE_CODE_USER_INFO
            // Only accepted clicks move the window, so rapid repeated taps never extend it.
            lastClickTime.value = current
        }
    }
}
