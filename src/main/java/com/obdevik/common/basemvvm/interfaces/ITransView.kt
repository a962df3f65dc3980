package com.obdevik.common.basemvvm.interfaces

/**
 * 业务加载视图
 */
interface ITransView {
    /**
     * 显示业务加载视图
     */
    fun showTransLoadingView()

    /**
     * 隐藏业务加载视图
     */
    fun hideTransLoadingView()
}
