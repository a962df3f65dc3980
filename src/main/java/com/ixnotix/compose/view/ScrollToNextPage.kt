/*
 * Animates the pager one page forward from its current page.
 */
package com.ixnotix.compose.view

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToNextPage(pagerState: PagerState){
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
