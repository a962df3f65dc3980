/*
 * A function object that reads the pager's current page index on every call.
 */
package com.ixnotix.compose.view

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageGetter(
    private val pagerState: PagerState
):()-> Int{
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
