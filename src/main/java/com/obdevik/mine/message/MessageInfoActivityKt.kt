package com.obdevik.mine.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.ui.PullRefreshingFooter
import com.ixnotix.compose.refresh.ultraswiperefresh.NestedScrollMode
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefresh
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState
import com.ixnotix.compose.view.Title

@Composable
private fun MessageInfoScreen(
    title: String,
    messages: List<MessageInfo>,
    hasMore: Boolean,
    refreshState: UltraSwipeRefreshState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onMessageClick: (MessageInfo) -> Unit,
) {
    // Remembered above the empty check, so the scroll position survives while the list is briefly
    // empty during a refresh.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F5F6)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Title(title = title, onBack = onBack)
        // Load-more is off when nothing more exists and also on an empty list, where the empty
        // view has nothing to page after.
        UltraSwipeRefresh(
            state = refreshState,
            refreshAction = onRefresh,
            loadMoreAction = onLoadMore,
            modifier = Modifier.fillMaxSize(),
            nestedScrollMode = NestedScrollMode.Translate,
            refreshNestedScrollMode = NestedScrollMode.Translate,
            enableLoadMore = hasMore && messages.isNotEmpty(),
            refreshingContent = {
                SimpleRefreshingHeader(it)
            },
            loadMoreContent = {
                PullRefreshingFooter(hasMore, it)
            },
        ) {
            // An empty list shows the placeholder, but pull-to-refresh still wraps it.
            if (messages.isEmpty()) {
                MessageInfoEmptyView()
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Keys must be unique, so a duplicate id in messages throws. contentType keeps
                    // items with and without an image in separate reuse pools, and a null showImg
                    // counts as no image.
                    items(
                        items = messages,
                        key = { it.id },
                        contentType = { (it.showImg ?: "").isNotBlank() },
                    ) { message ->
                        MessageInfoItem(
                            message = message,
                            onClick = { onMessageClick(message) },
                        )
                    }
                }
            }
        }
    }
}
