/*
 * Declares the lifecycle hooks a presenter gets from its view: start, back press and view
 * destruction.
 */
package com.obdevik.share.ui

interface BasePresenter {

    /**
     * 开始
     */
    fun onStart()

    /**
     * 处理返回按钮的事件
     */
    fun onBackPress()

    /**
     * 销毁view
     */
    fun onViewDestory()
}
