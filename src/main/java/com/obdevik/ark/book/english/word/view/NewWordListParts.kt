package com.obdevik.ark.book.english.word.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState
import com.ixnotix.compose.view.EmptyView
import com.obdevik.common.ui.PullRefreshingHeader

/** The pull-to-refresh header of the word list: the app's refreshing animation. */
@Composable
fun StandardRefreshHeader(state: UltraSwipeRefreshState, trigger: Float) {
    PullRefreshingHeader()
}

/** Shown while the word book holds no word. */
@Composable
fun EmptyDateView() {
    EmptyView(top = 120.dp, emptyText = "生词本还没有单词")
}
