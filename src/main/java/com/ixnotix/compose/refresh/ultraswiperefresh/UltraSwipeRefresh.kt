/*
 * Wraps the content in a nested-scroll connection that turns scroll left over at either end of the
 * list into a pull distance. That distance is the state's indicatorOffset, which moves the content
 * and reveals the header when positive or the footer when negative. The pre-scroll step first
 * pushes a pulled-out indicator back, and the post-scroll step pulls it further. On release, the
 * pre-fling step compares the offset with the trigger distances, may start a refresh or a load,
 * and animates to the resting offset. A launched effect animates the offset when the screen
 * changes isRefreshing or isLoading itself.
 */
package com.ixnotix.compose.refresh.ultraswiperefresh

import androidx.compose.animation.core.animate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.ixnotix.compose.refresh.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.ixnotix.compose.refresh.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import kotlin.math.roundToInt

/**
 * These heights are also the trigger distances, converted to pixels on each composition, so a
 * released pull must reach a full header or footer height.
 */
private val HEADER_HEIGHT = 80.dp
private val FOOTER_HEIGHT = 60.dp

/** Drag distance is halved while an indicator is pulled out. */
private const val DRAG_RATE = 0.5f

/**
 * Pull-to-refresh and pull-up-to-load-more around a scrollable [content]. Pulling the header past
 * its height and releasing sets [UltraSwipeRefreshState.isRefreshing] and calls [onRefresh];
 * pulling the footer past its height at the end of the list sets
 * [UltraSwipeRefreshState.isLoading] and calls [onLoadMore]. The indicator stays out until the
 * screen sets the flag back to false.
 *
 * Screens pass the same things under other names: onLoadmore, onLoading, loadMoreAction (load
 * more); refreshAction (refresh); enableRefresh; enableLoadMore, bottomLoadingEnable; the
 * header as topIndicatorView, refreshHeader, refreshingContent, header or indicator (which also
 * gets the trigger distance in pixels); the footer as bottomIndicatorView, refreshFooter,
 * loadMoreContent or footer; and the scroll modes under several names.
 */
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: (() -> Unit)? = null,
    onLoadMore: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    headerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    footerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    headerIndicator: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    footerIndicator: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    onLoadmore: (() -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
    refreshAction: (() -> Unit)? = null,
    loadMoreAction: (() -> Unit)? = null,
    topNestedScrollMode: NestedScrollMode? = null,
    bottomNestedScrollMode: NestedScrollMode? = null,
    nestedScrollMode: NestedScrollMode? = null,
    refreshNestedScrollMode: NestedScrollMode? = null,
    loadNestedScrollMode: NestedScrollMode? = null,
    headerNestedMode: NestedScrollMode? = null,
    footerNestedMode: NestedScrollMode? = null,
    enableRefresh: Boolean? = null,
    enableLoadMore: Boolean? = null,
    bottomLoadingEnable: Boolean? = null,
    topIndicatorView: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    refreshHeader: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    refreshingContent: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    header: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    indicator: (@Composable (UltraSwipeRefreshState, Float) -> Unit)? = null,
    bottomIndicatorView: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    refreshFooter: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    loadMoreContent: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    footer: (@Composable (UltraSwipeRefreshState) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Callbacks and flags are read through updated state, so the remembered connection sees the
    // latest lambdas without being recreated.
    val refresh = rememberUpdatedState(onRefresh ?: refreshAction)
    // The first non-null of the four load-more names is used, and the rest are ignored.
    val loadMore = rememberUpdatedState(onLoadMore ?: onLoadmore ?: onLoading ?: loadMoreAction)
    val canRefresh = rememberUpdatedState(enableRefresh ?: refreshEnabled)
    val canLoadMore = rememberUpdatedState(enableLoadMore ?: bottomLoadingEnable ?: loadMoreEnabled)
    val density = LocalDensity.current
    state.headerTriggerPx = with(density) { HEADER_HEIGHT.toPx() }
    state.footerTriggerPx = with(density) { FOOTER_HEIGHT.toPx() }

    // The indicator goes back when the screen ends the refresh or load, and comes out when the
    // screen starts one itself.
    LaunchedEffect(state, state.isRefreshing, state.isLoading) {
        val target = when {
            state.isRefreshing -> state.headerTriggerPx
            state.isLoading -> -state.footerTriggerPx
            else -> 0f
        }
        // While a drag is in progress it owns the offset; the release in onPreFling animates the
        // offset instead.
        if (!state.isSwiping && state.indicatorOffset != target) {
            animate(state.indicatorOffset, target) { value, _ -> state.indicatorOffset = value }
        }
    }

    val connection = remember(state) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Only finger drags move the indicator, and not while a refresh or load is
                // showing; flings and programmatic scrolls pass through.
                if (source != NestedScrollSource.UserInput || state.isRefreshing || state.isLoading) return Offset.Zero
                val offset = state.indicatorOffset
                // Pushing a pulled-out indicator back in comes before scrolling the content.
                val back = when {
                    // With the header out by 100 px, an upward scroll of 30 gives back = -30 and
                    // leaves the header at 70; a scroll of -150 takes the header to 0 and leaves
                    // -50 for the content.
                    offset > 0f && available.y < 0f -> maxOf(available.y, -offset)
                    offset < 0f && available.y > 0f -> minOf(available.y, -offset)
                    else -> 0f
                }
                if (back == 0f) return Offset.Zero
                state.indicatorOffset = offset + back
                return Offset(0f, back)
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || state.isRefreshing || state.isLoading) return Offset.Zero
                val pull = available.y
                // Scroll left over after the content has scrolled means the list is at an end. A
                // positive amount at the top pulls the header and a negative amount at the bottom
                // pulls the footer, each only when it is enabled and has a callback.
                val allowed = (pull > 0f && canRefresh.value && refresh.value != null) ||
                    (pull < 0f && canLoadMore.value && loadMore.value != null)
                if (!allowed) return Offset.Zero
                state.isSwiping = true
                // At half rate, a 480 px drag pulls 240 px, which reaches the 80 dp header trigger
                // at density 3.
                state.indicatorOffset += pull * DRAG_RATE
                // The whole leftover is consumed, leaving nothing for outer nested-scroll parents.
                return Offset(0f, pull)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // Only a release that ends a pull acts here; other flings reach the content
                // untouched.
                if (!state.isSwiping) return Velocity.Zero
                state.isSwiping = false
                val offset = state.indicatorOffset
                when {
                    // At or past the header trigger a refresh starts and its callback runs; at or
                    // past minus the footer trigger a load starts instead.
                    offset >= state.headerTriggerPx -> {
                        state.isRefreshing = true
                        refresh.value?.invoke()
                    }
                    offset <= -state.footerTriggerPx -> {
                        state.isLoading = true
                        loadMore.value?.invoke()
                    }
                }
                // A started refresh or load rests the indicator at its trigger distance; otherwise
                // the offset animates back to 0.
                val target = when {
                    state.isRefreshing -> state.headerTriggerPx
                    state.isLoading -> -state.footerTriggerPx
                    else -> 0f
                }
                animate(state.indicatorOffset, target) { value, _ -> state.indicatorOffset = value }
                // Returning the whole velocity keeps the content from flinging after the release.
                return available
            }
        }
    }

    val headerContent = topIndicatorView ?: refreshHeader ?: refreshingContent ?: header ?: headerIndicator
    val footerContent = bottomIndicatorView ?: refreshFooter ?: loadMoreContent ?: footer ?: footerIndicator

    Box(modifier = modifier.clipToBounds().nestedScroll(connection)) {
        // The content moves by the same offset as the indicator, so the pulled-out space opens
        // above or below it.
        Box(modifier = Modifier.offset { IntOffset(0, state.indicatorOffset.roundToInt()) }) {
            content()
        }
        if (state.indicatorOffset > 0f) {
            // The header is as tall as the trigger distance and shifted up by it, so its bottom
            // edge follows the content's top; at an offset of 120 of 240 px, half of it shows.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(HEADER_HEIGHT)
                    .offset { IntOffset(0, (state.indicatorOffset - state.headerTriggerPx).roundToInt()) },
                contentAlignment = Alignment.Center,
            ) {
                when {
                    // The indicator alias wins and also receives the trigger distance in pixels;
                    // failing that, the first non-null header alias is used, and failing that, the
                    // classic header.
                    indicator != null -> indicator(state, state.headerTriggerPx)
                    headerContent != null -> headerContent(state)
                    else -> ClassicRefreshHeader(state)
                }
            }
        }
        if (state.indicatorOffset < 0f) {
            // At offset 0 the footer sits trigger px below its aligned place; it rises with the
            // pull and reaches that place when the offset reaches minus the trigger.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .offset { IntOffset(0, (state.indicatorOffset + state.footerTriggerPx).roundToInt()) },
                contentAlignment = Alignment.Center,
            ) {
                if (footerContent != null) footerContent(state) else ClassicRefreshFooter(state)
            }
        }
    }
}
