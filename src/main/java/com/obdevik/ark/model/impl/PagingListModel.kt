package com.obdevik.ark.model.impl

import com.obdevik.ark.model.interf.IPagingListModel
import com.obdevik.ark.view.interf.IPagingListView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.mine.MessageInfoList
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

/**
 * Pages of the message list for a paging view (the delegate of MessageModel): the first load shows
 * loading; a first page or a refresh replaces the list and shows the empty page when it holds
 * nothing; a further page is appended, and the last page says there is no more.
 */
class PagingListModel(view: IPagingListView) : BaseModel<IPagingListView>(view), IPagingListModel<IPagingListView> {

    override fun loadFirstData(pageNum: Int, pageSize: Int) {
        view?.showLoadingView()
        load(pageNum, pageSize, false)
    }

    override fun refreshData(pageNum: Int, pageSize: Int) {
        load(pageNum, pageSize, false)
    }

    override fun loadMoreData(pageNum: Int, pageSize: Int) {
        load(pageNum, pageSize, true)
    }

    private fun load(pageNum: Int, pageSize: Int, isMore: Boolean) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .loadMsgList(pageNum, pageSize)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<MessageInfoList?>(compositeDisposable) {
                override fun onSuccess(result: MessageInfoList?) {
                    view?.hideLoadingView()
                    if (result == null) {
                        if (!isMore) view?.showDefaultPage(true) else view?.noLoadMoreData()
                        return
                    }
                    if (isMore) {
                        view?.onLoadMoreSuccess(result)
                    } else {
                        view?.showDefaultPage(result.data.isEmpty())
                        view?.onRefreshSuccess(result)
                    }
                    if (result.pageNum >= result.pages) view?.noLoadMoreData()
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onFailure(msg)
                }
            })
    }
}
