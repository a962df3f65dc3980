/*
 * Backs a message screen by calling MineRepository inside BaseViewModel's coroutine helpers and
 * publishing results through pairs of a mutable LiveData and a read-only getter. loadMsgList sends
 * page 1 to the refresh stream and later pages to the load-more stream, then bumps a completion
 * counter on both success and error. readAllMessage reports a Boolean outcome, loadMsgUserList
 * fills the type list, and readMessage discards failures. Results are set through value, which
 * LiveData only accepts on the main thread.
 */
package com.obdevik.mine.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.bean.mine.MessageInfoList
import com.obdevik.mine.api.MineRepository

class MessageViewModel  : BaseViewModel() {
    val onRefreshSuccessList = MutableLiveData<List<MessageInfo>>()
    val onRefreshSuccessListLiveData: LiveData<List<MessageInfo>> get() = onRefreshSuccessList

    val onLoadMoreSuccessList = MutableLiveData<MessageInfoList?>()
    val onLoadMoreSuccessListLiveData: LiveData<MessageInfoList?> get() = onLoadMoreSuccessList

    // Incremented each time a message list request finishes, whether it succeeded or failed
    private val messageListRequestCompleted = MutableLiveData(0)
    val messageListRequestCompletedLiveData: LiveData<Int> get() = messageListRequestCompleted

    val readAllMessage = MutableLiveData<Boolean>()
    val readAllMessageLiveData: LiveData<Boolean> get() = readAllMessage

    val messageTypeList = MutableLiveData<List<MessageInfo>>()
    val messageTypeListLiveData: LiveData<List<MessageInfo>> get() = messageTypeList

    val mineRepository by lazy {
        MineRepository()
    }

    /**
     * A pageNum of 1 means refresh. For example, an error on page 3 emits an empty MessageInfoList
     * that carries 3 as its page, while an empty successful answer carries 0.
     */
    fun loadMsgList(pageNum: Int,contentType:Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { _, _ ->
            postShowTransLoadingViewEvent(false)
            if (pageNum == 1) {
                onRefreshSuccessList.value = ArrayList()
            } else {
                onLoadMoreSuccessList.value = MessageInfoList(listOf(), pageNum, 0, 0, 0)
            }
            messageListRequestCompleted.value = (messageListRequestCompleted.value?:0)+1
        }) {
            val data = mineRepository.loadMsgList(pageNum,contentType)
            postShowTransLoadingViewEvent(false)
            // A null response or a total of 0 counts as empty, so page 1 with total 0 posts a new
            // empty list instead of data.data.
            if (data != null && data.total > 0) {
                if (pageNum == 1) {
                    onRefreshSuccessList.value = data.data
                } else {
                    onLoadMoreSuccessList.value = data
                }
            } else {
                if (pageNum == 1) {
                    onRefreshSuccessList.value = ArrayList()
                } else {
                    onLoadMoreSuccessList.value = MessageInfoList(listOf(), 0, 0, 0, 0)
                }
            }
            // The counter is raised after the list value is set, so its observers run after the
            // list observers for the same request.
            messageListRequestCompleted.value = (messageListRequestCompleted.value?:0)+1
        }
    }

    fun readMessage(msgId :Int){
        // Failures are ignored, and no LiveData changes on either path.
        launchUI(error = { _, _ ->
        }) {
            mineRepository.readMessage(msgId)
        }
    }

    fun readAllMessage(){
        postShowTransLoadingViewEvent(true)
        launchUI(error = { _, _ ->
            postShowTransLoadingViewEvent(false)
            readAllMessage.value = false
        }) {
            mineRepository.postReadAll()
            // This runs only if postReadAll returns without throwing. A throw goes to the error
            // block, which hides the loading view and posts false.
            postShowTransLoadingViewEvent(false)
            readAllMessage.value = true
        }
    }

    fun loadMsgUserList(){
        launchLoadingUI(errorBlock = { _, _ ->
            val list = ArrayList<MessageInfo>()
            messageTypeList.value = list
        }){
            val data = mineRepository.loadMsgUserList()
            // A null response keeps the previous list, but an error replaces it with an empty one.
            if (data != null){
                messageTypeList.value = data
            }
        }
    }
}
