/*
 * Handles the end of the vertical scale animation. When an exit is pending, it hides the popup,
 * clears the exit flag and calls onDismiss; otherwise it does nothing.
 */
package com.obdevik.ark.course.list

import androidx.compose.runtime.MutableState

private class ScaleYEndListener(
    private val onDismiss: () -> Unit,
    private val isExiting: MutableState<Boolean>,
    private val internalVisible: MutableState<Boolean>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        if (isExiting.value) {
            internalVisible.value = false
            isExiting.value = false
            onDismiss()
        }
    }
}
