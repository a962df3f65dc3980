/*
 * Shows a paged list of one message type with pull-to-refresh and load-more. The first composition
 * requests page 1. Results from the view model's LiveData are merged into the shared messages
 * list, pageNum and hasMore. A completion counter clears both the refreshing and loading
 * indicators. Tapping an unread message marks it read locally and through the view model, then
 * hands it to MessageSkipHelper.
 */
package com.obdevik.mine.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState

import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.helper.MessageSkipHelper
import com.ixnotix.compose.refresh.ultraswiperefresh.rememberUltraSwipeRefreshState

/**
 * 消息列表
 */
class MessageInfoActivity : BaseComposeActivity<MessageViewModel>() {
    /**
     * Rendered by MessageInfoScreen; a refresh result replaces the whole list, and a load-more
     * result is appended.
     */
    val messages = mutableStateListOf<MessageInfo>()

    /**
     * Last page that returned data. Load-more requests pageNum + 1 and only advances it on a
     * non-empty result, e.g. 2 requests 3 and becomes 3.
     */
    var pageNum = 1

    /**
     * Held in Compose state so the screen recomposes. An empty refresh or load-more result sets it
     * false, which stops onLoadMore from sending further requests.
     */
    var hasMore by mutableStateOf(true)

    private val messageType: Int by lazy {
        // Falls back to 0 when the extra is absent.
        intent.getIntExtra("extra_message_class_type", 0)
    }

    private val pageTitle: String by lazy {
        intent.getStringExtra("extra_message_class_title") ?: ""
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    override fun onBindViewModel(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    @Composable
    override fun pageContent() {
        val refreshMessageListState =
            mViewModel.onRefreshSuccessListLiveData.observeAsState()
        val loadMoreMessageListState =
            mViewModel.onLoadMoreSuccessListLiveData.observeAsState()
        val messageListRequestCompletedState =
            mViewModel.messageListRequestCompletedLiveData.observeAsState(0)
        val swiperefreshState = rememberUltraSwipeRefreshState()

        LaunchedEffect(Unit) {
            refresh()
        }

        LaunchedEffect(refreshMessageListState.value) {
            refreshMessageListState.value?.let {
                messages.clear()
                messages.addAll(it)
                pageNum = 1
                hasMore = it.isNotEmpty()
            }
        }

        LaunchedEffect(loadMoreMessageListState.value) {
            loadMoreMessageListState.value?.let {
                if (it.data.isNotEmpty()) {
                    messages.addAll(it.data)
                    pageNum += 1
                }
                hasMore = it.data.isNotEmpty()
            }
        }

        // The initial value 0 leaves the indicators alone; each positive change clears both,
        // whether the request was a refresh or a load-more.
        LaunchedEffect(messageListRequestCompletedState.value) {
            if (messageListRequestCompletedState.value > 0) {
                swiperefreshState.isRefreshing = false
                swiperefreshState.isLoading = false
            }

        }


        MessageInfoScreen(
            title = pageTitle,
            messages = messages,
            hasMore = hasMore,
            refreshState = swiperefreshState,
            onBack = this::finish,
            onRefresh = {
                swiperefreshState.isRefreshing = true
                refresh()
            },
            onLoadMore = {
                if (hasMore) {
                    swiperefreshState.isLoading = true
                    mViewModel.loadMsgList(pageNum + 1, messageType)
                }
            }
        ) {
            // Status 1 is treated as unread and set to 2 before navigating. Any other status goes
            // straight to navigation.
            if (it.status == 1) {
                val index = messages.indexOfFirst { message -> message.id == it.id }
                it.status = 2
                // 替换列表中的元素以触发界面刷新
                if (index >= 0) {
                    messages.removeAt(index)
                    messages.add(index, it)
                }
                mViewModel.readMessage(it.id)
            }
            MessageSkipHelper.messageSkip(this, it)
        }
    }

    /**
     * Resets paging before asking for page 1, so a new refresh re-enables load-more even after an
     * empty page.
     */
    private fun refresh() {
        pageNum = 1
        hasMore = true
        mViewModel.loadMsgList(pageNum, messageType)
    }
}
