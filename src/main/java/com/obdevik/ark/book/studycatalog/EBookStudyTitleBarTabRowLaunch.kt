/*
 * Callback that animates a pager to its stored page index when invoked.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 点击标签滚动到对应页 */
internal class EBookStudyTitleBarTabRowLaunch(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
): () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so invoke launches it in the scope instead of calling it
        // directly.
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
