/*
 * Each call reports whether the given lazy list is being scrolled at that moment.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.foundation.lazy.LazyListState

// 监听是否正在滚动
internal class HelpCenterScrollInProgress(
    private val scrollState: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean = scrollState.isScrollInProgress
}
