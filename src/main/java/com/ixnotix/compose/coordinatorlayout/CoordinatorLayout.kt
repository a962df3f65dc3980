/*
 * Lays out a collapsible header above a content area in a fixed-height box and collapses the
 * header as the user scrolls vertically. Scroll input reaches the CoordinatorState through its
 * scrollableState and nestedScrollConnection. The measure policy writes the state's
 * maxCollapsableHeight and reads its collapsedHeight to shift both children upward. Fling velocity
 * left over from the header is passed on to the caller's nested scrollable. A second overload
 * forwards to the first under different parameter names.
 */
package com.ixnotix.compose.coordinatorlayout

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

@Composable
fun CoordinatorLayout(
    nestedScrollableState: () -> ScrollableState,
    collapsableContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: CoordinatorState = rememberCoordinatorState(),
    nonCollapsableHeight: Int = 0,
    content: @Composable () -> Unit
) {
    check(nonCollapsableHeight >= 0) {
        "nonCollapsableHeight is at least 0!"
    }
    val flingBehavior = ScrollableDefaults.flingBehavior()

    val clipModifier = modifier.clipToBounds().fillMaxSize()
    val scrollableState = state.scrollableState
    val enabled = !state.isFullyCollapsed

    // A downward fling left over after expanding the header continues on the nested scrollable.
    val coordinatorFlingBehavior = remember {
        object : FlingBehavior {
            override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
                with(flingBehavior) {
                    val remain = performFling(initialVelocity)
                    // A negative remainder is velocity the header could not absorb. It is replayed
                    // with its sign flipped inside a scroll of the nested state, and this fling
                    // then reports nothing left.
                    if (remain < 0) {
                        nestedScrollableState().scroll {
                            with(flingBehavior) { performFling(-remain) }
                        }
                        return 0f
                    } else {
                        return remain
                    }
                }
            }
        }
    }

    val scrollModifier = clipModifier.scrollable(
        state = scrollableState,
        orientation = Orientation.Vertical,
        enabled = enabled,
        flingBehavior = coordinatorFlingBehavior
    )
    val nestedScrollModifier = scrollModifier.nestedScroll(state.nestedScrollConnection)

    // The policy is rebuilt only when nonCollapsableHeight or state changes. collapsedHeight is
    // read during placement, so the layout follows the state's current value without rebuilding
    // the policy.
    val measurePolicy = remember(nonCollapsableHeight, state) {
        MeasurePolicy { measurables: List<Measurable>, constraints: Constraints ->
            check(constraints.hasBoundedHeight)
            val fixedHeight = constraints.maxHeight

            // The header is the first child. It is measured with unbounded height so it keeps its
            // natural size.
            val collapsableMeasurable = measurables[0].measure(
                constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)
            )

            // Example: with nonCollapsableHeight 200 and a 150 px header, 150 is reserved and
            // maxCollapsableHeight becomes 0. With a 500 px header, 200 is reserved and 300 can
            // collapse.
            val needReservedHeight = nonCollapsableHeight.coerceAtMost(collapsableMeasurable.height)

            // The content gets the box height minus the part of the header that always stays
            // visible. For example, 1000 - 200 = 800.
            val nonCollapsableMeasurable = measurables.last().measure(
                constraints.copy(
                    minHeight = 0,
                    maxHeight = (fixedHeight - needReservedHeight).coerceAtLeast(0)
                )
            )

            state.maxCollapsableHeight =
                (collapsableMeasurable.height - needReservedHeight).toFloat().coerceAtLeast(0f)

            layout(constraints.maxWidth, fixedHeight) {
                // Both children shift up by the collapsed amount.
                val offset = state.collapsedHeight.roundToInt()
                collapsableMeasurable.placeRelative(0, -offset)
                // Content sits directly under the header. With a 500 px header and an offset of
                // 300, it is placed at y 200.
                nonCollapsableMeasurable.placeRelative(
                    0,
                    collapsableMeasurable.height - offset
                )
            }
        }
    }

    Layout(
        modifier = nestedScrollModifier,
        content = {
            collapsableContent()
            content()
        },
        measurePolicy = measurePolicy
    )
}

/**
 * The same layout under the parameter names the e-book detail screen uses (in another order, so
 * the two stay distinct overloads).
 */
@Composable
fun CoordinatorLayout(
    header: @Composable () -> Unit,
    scrollState: () -> ScrollableState,
    modifier: Modifier = Modifier,
    coordinatorState: CoordinatorState = rememberCoordinatorState(),
    nonCollapsableHeight: Int = 0,
    bottomContent: @Composable () -> Unit
) = CoordinatorLayout(
    nestedScrollableState = scrollState,
    collapsableContent = header,
    modifier = modifier,
    state = coordinatorState,
    nonCollapsableHeight = nonCollapsableHeight,
    content = bottomContent
)
