package com.obdevik.download.manager

import androidx.compose.runtime.MutableState

class DownLoadBottomViewClickAction(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val onSelectAll: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val current = System.currentTimeMillis()
        // Debounce: only react if enough time has passed since the last accepted click
        if (current - time >= lastClickTime.value) {
            onSelectAll.invoke()

            lastClickTime.value = current
        }
    }
}
