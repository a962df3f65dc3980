/*
 * Generic paged list contract: refresh and load-more each deliver a List<T>, with hooks for the
 * default page, the end of data and failures.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView

interface IPageListView<T> : IBaseView {


    fun onRefreshSuccess(result: List<T>)


    fun onLoadMoreSuccess(result: List<T>)


    fun onFailure(errorMsg: String)

    fun showDefaultPage(show: Boolean)

    fun noLoadMoreData()
}
