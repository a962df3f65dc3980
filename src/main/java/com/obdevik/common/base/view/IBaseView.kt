package com.obdevik.common.base.view

/**
 * View 通用功能定义
 */
interface IBaseView {
    /**
     * 显示加载页面
     */
    fun showLoadingView()

    /**
     * 隐藏加载页面
     */
    fun hideLoadingView()
}
