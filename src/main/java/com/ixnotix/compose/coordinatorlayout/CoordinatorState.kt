package com.ixnotix.compose.coordinatorlayout

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * How far the header of a [CoordinatorLayout] is collapsed, from 0 (expanded) to
 * [maxCollapsableHeight] (fully collapsed), in pixels. Upward scrolls collapse the header before
 * the content scrolls; downward scrolls expand it once the content is back at its top.
 */
@Stable
class CoordinatorState {
    var collapsedHeight by mutableFloatStateOf(0f)
        private set

    /** Set by the layout on each measure from the header's height. */
    var maxCollapsableHeight by mutableFloatStateOf(0f)
        internal set

    val isFullyCollapsed: Boolean
        get() = maxCollapsableHeight > 0f && collapsedHeight >= maxCollapsableHeight

    /** A delta is a scroll offset change: negative moves content up and collapses the header. */
    val scrollableState = ScrollableState { delta ->
        val target = (collapsedHeight - delta).coerceIn(0f, maxCollapsableHeight)
        val consumed = collapsedHeight - target
        collapsedHeight = target
        consumed
    }

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (available.y >= 0f) return Offset.Zero
            return Offset(0f, scrollableState.dispatchRawDelta(available.y))
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            if (available.y <= 0f) return Offset.Zero
            return Offset(0f, scrollableState.dispatchRawDelta(available.y))
        }
    }
}

@Composable
fun rememberCoordinatorState(): CoordinatorState = remember { CoordinatorState() }
