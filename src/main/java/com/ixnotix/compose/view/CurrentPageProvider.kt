/*
 * Exposes a pager state's current page index as a plain function with no arguments.
 */
package com.ixnotix.compose.view

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
