/*
 * Adapts a no-argument top-bar toggle to an Offset handler and ignores where the tap landed.
 */
package com.obdevik.common.ui.imagepreview

import androidx.compose.ui.geometry.Offset

internal class ZoomTapAction(
    private val onToggleTopBar: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(tap: Offset) {
        onToggleTopBar()
    }
}
