/*
 * Each call reads the list's first visible item index and its pixel offset together as one pair,
 * for example (3, 120).
 */
package com.obdevik.mine.helpcenter

import androidx.compose.foundation.lazy.LazyListState

// 监听首个可见项的索引与偏移
internal class HelpCenterFirstVisibleItemPosition(
    private val scrollState: LazyListState
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> =
        scrollState.firstVisibleItemIndex to
                scrollState.firstVisibleItemScrollOffset
}
