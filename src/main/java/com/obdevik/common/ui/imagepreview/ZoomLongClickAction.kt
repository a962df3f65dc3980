/*
 * Adapts a no-argument long-press callback to an Offset handler and ignores the pressed position.
 */
package com.obdevik.common.ui.imagepreview

import androidx.compose.ui.geometry.Offset

internal class ZoomLongClickAction(
    private val onLongClick: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(tap: Offset) {
        onLongClick()
    }
}
