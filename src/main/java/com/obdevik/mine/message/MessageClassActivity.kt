package com.obdevik.mine.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.mine.router.MineARouterTurn
import com.ixnotix.compose.view.ConfirmDialog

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
