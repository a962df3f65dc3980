package com.obdevik.mine.main

import androidx.compose.runtime.MutableState

/**
 * Handlers given the same lastClickTime state share one debounce window and block each other.
 */
private class MemberClick(val time: Int, val lastClickTime: MutableState<Long>, val viewModel: MineViewModel): () -> Unit {
    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick(){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        if (current - time >= lastTime) {
            viewModel.onFunctionClick.value = MineViewModel.MINE_CODE_MEMBER
            lastClickTime.value = current
        }
    }
}
