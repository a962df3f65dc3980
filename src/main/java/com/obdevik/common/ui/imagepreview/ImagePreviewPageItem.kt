/*
 * Renders one page of the image preview pager. It picks the URL for the page index and reads the
 * shared rotation. It then passes ZoomableImage remembered actions that flip the shared top-bar
 * flag and report a long press with that page's URL.
 */
package com.obdevik.common.ui.imagepreview

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ImagePreviewPageItem(
    private val urls: List<String>,
    private val onLongClick: (String) -> Unit,
    private val onBack: () -> Unit,
    private val rotation: MutableFloatState,
    private val showTopBar: MutableState<Boolean>,
) {
    @Composable
    fun PagerScope.Item(page: Int) {
        // page must be a valid index into urls, or this throws IndexOutOfBoundsException.
        val url = urls[page]
        val degrees = rotation.floatValue
        val toggle = remember { ToggleTopBarAction(showTopBar) }
        // Keyed on onLongClick and url, so a new action is built when either changes.
        val long = remember(onLongClick, url) { LongClickUrlAction(onLongClick, url) }
        ZoomableImage(url, degrees, toggle, long, onBack)
    }
}
