/*
 * Builds Compose UI for an e-book study screen: a scrollable tab bar of service types bound to a
 * caller-owned PagerState, a tree node item for a catalog entry, and previews for both. Tapping a
 * tab launches a pager scroll, and the pager's current page then drives which tab is selected and
 * where the orange indicator sits, so the pager and the tab list must have the same page count.
 * The tree node item turns the node's expanded flag into an animated arrow angle and hands it,
 * with the toggle callback, to LEVEL_DIRECTORY. Small helpers at the end return the values of
 * State holders.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookServiceType
import kotlinx.coroutines.launch

@Preview
@Composable
fun EBookStudyCatalogPreview() {
    Column(Modifier.wrapContentSize()) {
        // The empty list shows the view with no catalog entries.
        EBookStudyCatalogView(emptyList())
    }
}

@Composable
fun EBookStudyTitleBar(pagerState: PagerState, tabTitles: List<EBookServiceType> = ArrayList()) {
    tabTitles.size
    // The scope lives as long as this composable and is needed because animateScrollToPage
    // suspends, which a click callback cannot do directly.
    val scope = rememberCoroutineScope()
    val tabRowContent = @Composable {
        tabTitles.forEachIndexed { index, type ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch {
                        // Scrolling changes currentPage, which recomposes the row with the new
                        // selected tab and moves the indicator.
                        pagerState.animateScrollToPage(index)
                    }
                }
            ) {
                Text(text = type.name)
            }
        }
    }
    // The indicator reads tabPositions[0] and tabPositions[currentPage], so there must be at least
    // one title and currentPage must be a valid index. Offset example: a first tab with left 16dp
    // and width 80dp gives 16 + (40 - 8) - 16 = 32dp, so the 16dp bar spans 32 to 48dp inside the
    // current tab's slot, which is centered when that tab is also 80dp wide. Passing an empty
    // divider drops the default divider line.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.height(50.dp),
        backgroundColor = Color.White,
        edgePadding = 16.dp,
        indicator = { tabPositions ->
            val indicatorWidth by animateDpAsState(
                targetValue = 16.dp,
                animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
            )
            val position = tabPositions[0]
            // Centers the indicator under the tab, shifted back by the edge padding
            val indicatorOffset by animateDpAsState(
                targetValue = position.left + (position.width / 2 - indicatorWidth / 2) - 16.dp,
                animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
            )
            Box(
                Modifier
                    .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(x = indicatorOffset)
                    .width(indicatorWidth)
                    .height(4.dp)
                    .background(Color(0xFFFF6600), RoundedCornerShape(2.dp))
            )
        },
        divider = {},
        tabs = {
            tabRowContent()
        }
    )
}

@Preview
@Composable
fun EBookStudyTitleBarPreview() {
    val tabTitles = listOf(
        EBookServiceType(name = "阅读"),
        EBookServiceType(name = "跟读"),
        EBookServiceType(name = "练习"),
        EBookServiceType(name = "背诵"),
        EBookServiceType(name = "听写")
    )

    // The page count comes from the titles, and initial page 1 selects the second tab and puts the
    // indicator under it.
    val pagerState = rememberPagerState(initialPage = 1) { tabTitles.size }
    Column(Modifier.wrapContentSize()) {
        EBookStudyTitleBar(pagerState, tabTitles)
    }
}

/**
 * Tree node view that renders a directory item
 */
@Composable
fun TreeNodeItem(
    node: EBookCatalog,
    level: Int,
    userProductId: Int,
    type: Int,
    styleTemplate: String,
    onToggle: () -> Unit,
) {
    // Expand arrow turns upside down while the node is expanded
    val arrowRotation by animateFloatAsState(
        targetValue = if (node.isExpanded) 180f else 0f,
        label = "ArrowRotation"
    )

    // The arrow angle is 0 when collapsed and 180 when expanded, and the toggle is passed as a
    // lambda that forwards to onToggle.
    LEVEL_DIRECTORY(
        Modifier,
        node,
        arrowRotation,
        level,
        type,
        { onToggle() },
        userProductId,
        styleTemplate
    )
}

// Small private helpers that read the current value from Compose State holders used by
// the highlight filter and the tree node item.

private fun readStringSetState(state: State<Set<String>>) = state.value

/**
 * Like its sibling helpers, this returns the holder's current value and does no other work.
 */
private fun readIntSetState(state: State<Set<Int>>) = state.value

private fun readFloatStateFirst(state: State<Float>) = state.value

private fun readFloatStateSecond(state: State<Float>) = state.value

private fun readTreeNodeFloatState(state: State<Float>) = state.value
