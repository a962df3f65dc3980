package com.obdevik.mine.message

import androidx.compose.runtime.Composable
import com.obdevik.common.ui.PullRefreshingHeader
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState

// Refresh header shown while the message list is being pulled to refresh
internal val lambda1: @Composable (UltraSwipeRefreshState) -> Unit = {
    PullRefreshingHeader()
}
