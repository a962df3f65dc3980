/*
 * Backs the message-center view: it pages through messages, marks one as read, deletes a batch and
 * collects message ids. All three paging calls are forwarded to a single PagingListModel delegate.
 * The delegate is created lazily with the current view on the first paging call that finds a view
 * attached, then cached through addDelegateModelToCache. Read and delete requests go straight to
 * NetworkCommonApi and are tied to the model's compositeDisposable.
 */
package com.obdevik.ark.model.impl

import com.obdevik.ark.model.interf.IMessageModel
import com.obdevik.ark.model.interf.IPagingListModel
import com.obdevik.ark.view.interf.IMessageView
import com.obdevik.ark.view.interf.IPagingListView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.bean.mine.MessageInfoList
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

/**
 * 消息中心model层
 */
class MessageModel(view:IMessageView): BaseModel<IMessageView>(view),IMessageModel<IMessageView> {

    /**
     * The delegate shared by loadFirstData, refreshData and loadMoreData; it stays null until one
     * of them runs with a view attached.
     */
    private var iPagingListModel: IPagingListModel<IPagingListView>?=null

    /**
     * When getView() is null, nothing is created and no page is requested. The same guard and lazy
     * creation appear in refreshData and loadMoreData.
     */
    override fun loadFirstData(pageNum: Int, pageSize: Int) {
        getView()?.let {
            // The null check lets whichever paging call comes first create the delegate, so later
            // calls reuse it and it is cached only once.
            if (iPagingListModel == null) {
                iPagingListModel = PagingListModel(it)
                iPagingListModel?.let { m -> addDelegateModelToCache(m) }
            }
            iPagingListModel?.loadFirstData(pageNum,pageSize)
        }
    }

    override fun refreshData(pageNum: Int, pageSize: Int) {
        getView()?.let {
            if (iPagingListModel == null) {
                iPagingListModel = PagingListModel(it)
                iPagingListModel?.let { m -> addDelegateModelToCache(m) }
            }
            iPagingListModel?.refreshData(pageNum,pageSize)
        }
    }

    override fun loadMoreData(pageNum: Int, pageSize: Int) {
        getView()?.let {
            if (iPagingListModel == null) {
                iPagingListModel = PagingListModel(it)
                iPagingListModel?.let { m -> addDelegateModelToCache(m) }
            }
            iPagingListModel?.loadMoreData(pageNum,pageSize)
        }
    }

    /**
     * 设置消息为已读
     * @param msgId
     */
    override fun readMessage(msgId: Int) {
        // No loading view is shown for this request.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).readMessage(msgId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<MessageInfoList>(compositeDisposable){
                // Both the success and the failure callback are empty, so the view is never told
                // the outcome.
                override fun onSuccess(result: MessageInfoList?) {
                }

                override fun onFailure(code: Int, msg: String) {
                }

            })
    }

    /**
     * 批量删除消息
     * @param list
     */
    override fun deleteMessage(list: List<Int>) {
        // On success the view gets deleteMessageSuccess with no data. On failure it gets the
        // server message; either way the loading view is hidden first.
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).deleteMessage(list)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any>(compositeDisposable){
                override fun onSuccess(result: Any?) {
                    getView()?.let {
                        it.hideLoadingView()
                        it.deleteMessageSuccess()
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    getView()?.let {
                        it.hideLoadingView()
                        it.onFailure(msg)
                    }
                }
            })
    }

    /**
     * 获取全部的消息id列表
     * @param messageList
     */
    override fun getAllMessageIdList(messageList: List<MessageInfo>): ArrayList<Int> {
        // Copies each message's id in list order, keeping any duplicates. An empty input returns
        // an empty list.
        val idList:ArrayList<Int> = ArrayList()
        messageList.forEach {
            idList.add(it.id)
        }
        return idList
    }

}
