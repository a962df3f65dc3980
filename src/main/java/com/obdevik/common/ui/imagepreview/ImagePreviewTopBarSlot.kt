/*
 * Fills the top bar with a one-based page number, the total URL count, a back callback and a
 * remembered action that rotates the shared rotation.
 */
package com.obdevik.common.ui.imagepreview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember

internal class ImagePreviewTopBarSlot(
    private val pagerState: PagerState,
    private val urls: List<String>,
    private val onBack: () -> Unit,
    private val rotation: MutableFloatState,
) {
    @Composable
    fun AnimatedVisibilityScope.Slot() {
        // currentPage is zero-based, so on page 0 of 5 URLs the bar shows 1 of 5.
        val current = pagerState.currentPage + 1
        val total = urls.size
        val rotate = remember { RotateAction(rotation) }
        TopBar(current, total, onBack, rotate)
    }
}
