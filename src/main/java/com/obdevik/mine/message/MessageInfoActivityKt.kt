/*
 * Renders a message list screen in Compose: a title bar over a pull-to-refresh area that holds
 * either an empty notice or a lazy list of message cards. The caller owns all data and paging
 * state and passes it in as `messages`, `hasMore` and `refreshState`. User actions flow back only
 * through the callback lambdas. Refresh and load-more gestures call `onRefresh` and `onLoadMore`,
 * and the caller is expected to supply a new `messages` list afterwards.
 */
package com.obdevik.mine.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.message.adapter.getMessageData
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

/**
 * Stateless apart from the scroll position, so it recomposes from whatever list and flags the
 * caller supplies.
 */
@Composable
fun MessageInfoScreen(
    title: String,
    messages: List<MessageInfo>,
    hasMore: Boolean,
    refreshState: UltraSwipeRefreshState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onMessageClick: (MessageInfo) -> Unit,
) {
    // Remembered at the screen level, outside the empty/non-empty branch, so the scroll position
    // survives recompositions while the list stays composed.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F5F6)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Title(title = title, onBack = onBack)
        // Load-more is enabled only when both conditions hold. For example, hasMore = true with an
        // empty list gives false, so no footer can be pulled beneath the empty notice.
        UltraSwipeRefresh(
            state = refreshState,
            refreshAction = onRefresh,
            loadMoreAction = onLoadMore,
            modifier = Modifier.fillMaxSize(),
            nestedScrollMode = NestedScrollMode.Translate,
            refreshNestedScrollMode = NestedScrollMode.Translate,
            enableLoadMore = hasMore && messages.isNotEmpty(),
            refreshingContent = {
                lambda1(it)
            },
            loadMoreContent = {
                PullRefreshingFooter(hasMore, it)
            },
        ) {
            // An empty list swaps the whole lazy list for the notice, while pull-to-refresh stays
            // available around it.
            if (messages.isEmpty()) {
                MessageInfoEmptyView()
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Keys use `id`, so every id in `messages` must be unique, because Compose
                    // rejects duplicate keys. The content type is true only for a non-blank
                    // `showImg`; a null becomes "" and gives false. Cards with and without a
                    // picture are therefore reused only among their own kind.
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

/**
 * One message card: an unread dot, the title, the picture when [MessageInfo.showImg] is set, the
 * text, the time and the link button's words.
 */
@Composable
fun MessageInfoItem(message: MessageInfo, onClick: () -> Unit) {
    // Modifier order matters here. The clip comes before the background and click so the white
    // fill and ripple keep the rounded corners. The inner padding comes last so the padded area is
    // also clickable.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only a status of exactly 1 draws the dot. Any other value leaves the title flush
            // with the start edge.
            if (message.status == 1) {
                Box(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFFF3B30))
                )
            }
            // The weight lets the title take the space the time text leaves, so a long title wraps
            // rather than pushing the time off the row.
            Text(
                text = message.title ?: "",
                color = Color(0xFF111111),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            Text(text = getMessageData(message.createTime), color = Color(0xFF999999), fontSize = 12.sp)
        }
        // Null and whitespace-only values are treated alike, so a card gets the picture slot only
        // when there is a real address. This is the same test the list uses for its content type.
        if ((message.showImg ?: "").isNotBlank()) {
            AsyncImage(
                model = message.showImg,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.mipmap.iqh_placeholder_375x250),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(6.dp))
            )
        }
        Text(
            text = message.content ?: "",
            color = Color(0xFF666666),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 8.dp)
        )
        // The null-or-blank check lets the compiler treat `linkButtonWord` as non-null in the
        // `Text` below. The words are shown as text only and get no click handler of their own; a
        // tap anywhere on the card calls `onClick`.
        if (!message.linkButtonWord.isNullOrBlank()) {
            Text(
                text = message.linkButtonWord,
                color = Color(0xFF2F6BFF),
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 10.dp)
            )
        }
    }
}

/**
 * Shown in place of the list while it holds no message.
 */
@Composable
fun MessageInfoEmptyView() {
    // The top padding places the notice near the upper part of the refresh area instead of
    // centring it vertically.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 120.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Text(text = "暂无消息", color = Color(0xFF999999), fontSize = 14.sp)
    }
}
