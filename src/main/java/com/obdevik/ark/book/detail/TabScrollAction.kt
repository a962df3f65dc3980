/*
 * Acts as a tab click handler. Each call launches a coroutine in the given scope, because
 * animateScrollToPage suspends, and animates the pager to the fixed index.
 */
package com.obdevik.ark.book.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
