/*
 * Contract for a list screen with pull-to-refresh and load-more: the view receives refresh,
 * load-more and auto-load triggers, and reports completion through stopRefresh and stopLoadMore,
 * while the enable methods switch each gesture on or off.
 */
package com.obdevik.common.basemvvm.interfaces

interface BaseRefreshView {
    /**
     * 下拉刷新
     */
    fun onRefreshEvent()

    /**
     * 上拉加载
     */
    fun onLoadMoreEvent()

    /**
     * 首次进入自动加载数据
     */
    fun autoLoadData()

    /**
     * 主动加载数据
     */
    fun onAutoLoadEvent()

    /**
     * 停止刷新
     *
     * @param success:列表为空，是否显示空视图
     */
    fun stopRefresh(success: Boolean)

    /**
     * 停止加载更多
     *
     * @param success:列表为空，是否显示空视图
     */
    fun stopLoadMore(success: Boolean)

    /**
     * 客户端控制iOS模式下拉刷新
     */
    fun enableRefresh(enabled: Boolean)

    /**
     * 客户端控制iOS模式加载更多
     */
    fun enableLoadMore(enabled: Boolean)

    /**
     * 客户端控制是否允许自动加载更多
     */
    fun enableAutoLoadMore(enabled: Boolean)
}
