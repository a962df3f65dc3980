package com.obdevik.mine.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.iqh_mine_module.R
import com.ixnotix.compose.view.Title

/**
 * The screen keeps no state; the caller supplies the list and handles every action.
 */
@Composable
fun MessageClassScreen(
    messages: List<MessageInfo>,
    onBack: () -> Unit,
    onReadAll: () -> Unit,
    onMessageClick: (MessageInfo) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title's more action runs onReadAll, and its icon is the clear-message image.
        Title(
            icon = R.mipmap.ic_clear_message,
            title = "消息",
            onBack = onBack,
            onMore = onReadAll
        )
        // Keys must be unique, so two messages with the same contentType make Compose throw. Every
        // row except the last gets a divider, so one message shows none.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Each message class row is keyed by its content type
            itemsIndexed(
                items = messages,
                key = { _, item -> item.contentType }
            ) { index, item ->
                MessageClassItem(
                    info = item,
                    showDivider = index != messages.lastIndex,
                    onClick = { onMessageClick(item) }
                )
            }
        }
    }
}
