package com.obdevik.common.basemvvm.interfaces

/**
 * 网络出错界面
 */
interface INetErrView {
    /**
     * 显示网络错误视图
     */
    fun showNetWorkErrView()

    /**
     * 隐藏网络错误视图
     */
    fun hideNetWorkErrView()
}
