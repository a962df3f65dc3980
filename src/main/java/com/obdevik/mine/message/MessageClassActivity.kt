package com.obdevik.mine.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ixnotix.compose.view.ConfirmDialog
import com.ixnotix.compose.view.Title
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.message.adapter.getMessageData
import com.obdevik.mine.router.MineARouterTurn

class MessageClassActivity : BaseComposeActivity<MessageViewModel>() {
    override fun enableToolbar(): Boolean = false
    override fun onBindViewModel(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    override fun initData() {
        mViewModel.loadMsgUserList()
    }

    override fun initViewObservable() {

    }

    @Composable
    override fun pageContent() {
        // Starts as an empty list until the LiveData first emits.
        val messageTypeListLiveData: List<MessageInfo> by mViewModel.messageTypeListLiveData.observeAsState(emptyList())
        val readAllMessageLiveData by mViewModel.readAllMessageLiveData.observeAsState(false)

        var showConfirmDialog by remember {
            mutableStateOf(false)
        }

        // Reloads the list once read-all reports true. The effect is keyed on that flag, so it
        // reruns only when the value changes; a second true in a row does not reload.
        LaunchedEffect(readAllMessageLiveData) {
            if (readAllMessageLiveData) {
                mViewModel.loadMsgUserList()
            }
        }

        MessageClassScreen(messageTypeListLiveData, {
            finish()
        }, {
            //一键已读
            if (messageTypeListLiveData.any {
                    it.status == 1
                }) {
                showConfirmDialog = true
            } else {
                ArkToastUtils.showToast("当前无未读消息")
            }
        }, {
            // A null type name is passed on as an empty string.
            MineARouterTurn.goToMessageInfoActivity(this, it.contentType, it.contentTypeName ?: "")
        })

        ConfirmDialog(showConfirmDialog, "确定将用户未读的消息都标记为已读", { showConfirmDialog = false }, {
            showConfirmDialog = false
            mViewModel.readAllMessage()
        })
    }
}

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

/**
 * One message class row: the class icon, its name with the latest message below, the time of
 * that message and the unread count; a divider follows unless [showDivider] is false.
 */
@Composable
fun MessageClassItem(info: MessageInfo, showDivider: Boolean, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                AsyncImage(
                    model = info.contentTypeImg,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp).clip(CircleShape).background(Color(0xFFE8EEFF))
                )
                if (info.unReadCount > 0) {
                    Text(
                        text = if (info.unReadCount > 99) "99+" else info.unReadCount.toString(),
                        color = Color.White,
                        fontSize = 10.sp,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clip(CircleShape)
                            .background(Color(0xFFFF3B30))
                            .padding(horizontal = 4.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = info.contentTypeName ?: "",
                        color = Color(0xFF111111),
                        fontSize = 16.sp,
                        modifier = Modifier.weight(1f)
                    )
                    Text(text = getMessageData(info.createTime), color = Color(0xFF999999), fontSize = 12.sp)
                }
                Text(
                    text = info.content ?: "",
                    color = Color(0xFF999999),
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        if (showDivider) {
            Box(
                modifier = Modifier
                    .padding(start = 72.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFEEEEEE))
            )
        }
    }
}
