package com.obdevik.common.basemvvm.interfaces

/**
 * 显示暂无数据页面
 */
interface INoDataView {
    /**
     * 显示暂无数据视图
     */
    fun showNoDataView()

    /**
     * 显示暂无数据视图
     *
     * @param resId 提示文本字符串资源id
     */
    fun showNoDataView(resId: Int)

    /**
     * 隐藏暂无数据视图
     */
    fun hideNoDataView()
}
