/*
 * Same paging contract as IPageListView, but refresh and load-more deliver a single
 * MessageInfoList object instead of a typed list.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.mine.MessageInfoList

interface IPagingListView : IBaseView {


    fun onRefreshSuccess(result: MessageInfoList)


    fun onLoadMoreSuccess(result: MessageInfoList)


    fun onFailure(errorMsg: String)

    fun showDefaultPage(show: Boolean)

    fun noLoadMoreData()
}
