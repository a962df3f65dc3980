/*
 * Animates the pager one page back from its current page.
 */
package com.ixnotix.compose.view

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPreviousPage(pagerState: PagerState){
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
