/*
 * Declares the view side of the presenter pair: a validity check, control of the loading
 * indicator, toast messages and receiving its presenter of type T.
 */
package com.obdevik.share.ui

interface BaseView<T> {

    /**
     * view是否有效
     */
    fun isViewValid(): Boolean
    /**
     * 显示加载提示
     */
    fun showProgress()

    /**
     * 隐藏加载提示
     */
    fun hideProgress()

    /**
     * 当前是否显示进度
     */
    fun isProgressShow(): Boolean
    /**
     * 操作提示
     */
    fun showToastTip(tipStr: String)
    /**
     * 设置MVP模式的presenter
     */
    fun setPresenter(presenter: T)
}
