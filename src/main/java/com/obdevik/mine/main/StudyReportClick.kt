package com.obdevik.mine.main

import androidx.compose.runtime.MutableState

private class StudyReportClick(val time: Int, val lastClickTime: MutableState<Long>, val viewModel: MineViewModel): () -> Unit {
    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick(){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        // A lastClickTime of 0 lets the first click pass once the clock reads at least time.
        if (current - time >= lastTime) {
            viewModel.onFunctionClick.value = MineViewModel.MINE_CODE_BIND_STUDY_REPORT
            lastClickTime.value = current
        }
    }
}
