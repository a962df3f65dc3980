package com.obdevik.common.basemvvm.interfaces

/**
 * 页面加载
 */
interface ILoadView {
    /**
     * 显示页面加载视图
     */
    fun showInitLoadView()

    /**
     * 隐藏页面加载视图
     */
    fun hideInitLoadView()
}
