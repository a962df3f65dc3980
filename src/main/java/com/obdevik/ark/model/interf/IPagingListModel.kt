/*
 * Base contract for paged lists, with separate entry points for the first load, refresh and
 * load-more.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IPagingListModel<V : IBaseView> : IBaseModel<V> {
    /**
     * Each of the three calls takes the page number and page size explicitly, so the caller tracks
     * which page comes next.
     */
    fun loadFirstData(pageNum: Int, pageSize: Int)
    fun refreshData(pageNum: Int, pageSize: Int)
    fun loadMoreData(pageNum: Int, pageSize: Int)
}
