/*
 * Draws a row of page dots for a Compose pager, where the dot for the current page is highlighted.
 * Because it reads the pager state's current page, the highlight moves whenever the page changes.
 */
package com.ixnotix.compose.other

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * pageCount defaults to the pager's page count but can be set apart from it. If it is no greater
 * than the current page index, no dot is highlighted. The inactive color is derived from the
 * active color, using the disabled alpha.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun QhHorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    pageCount: Int = pagerState.pageCount,
    activeColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.disabled),
    spacing: Dp = 14.dp,
) {
    // If the modifier makes the box larger than the row, the dots sit at the start edge and are
    // vertically centered.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Indices run from 0 until pageCount, so a count of zero or less draws nothing.
            repeat(pageCount) {
                // The current page gets a 14 by 7 dp pill with 4 dp corners, and the other pages
                // get 7 dp circles. For example, with 3 pages on page 1, the widths are 7, 14 and
                // 7 plus two 14 dp gaps, which totals 56 dp.
                Box(
                    modifier = Modifier
                        .size(
                            width = if (it == pagerState.currentPage) 14.dp else 7.dp,
                            height = 7.dp
                        )
                        .background(
                            color = if (it == pagerState.currentPage) activeColor else inactiveColor,
                            shape = if (it == pagerState.currentPage) RoundedCornerShape(4.dp) else CircleShape
                        )
                )
            }
        }
    }
}
