/*
 * Each call flips the shared top-bar visibility flag, so two calls restore it.
 */
package com.obdevik.common.ui.imagepreview

import androidx.compose.runtime.MutableState

internal class ToggleTopBarAction(
    private val showTopBar: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showTopBar.value = !showTopBar.value
    }
}
