/*
 * Page contract that joins the four state-view interfaces with setup and close hooks.
 */
package com.obdevik.common.basemvvm.interfaces

interface BaseView : ILoadView, INoDataView, ITransView, INetErrView {
    fun initData()
    fun initListener()

    /**
     * 关闭当前页面
     */
    fun finishActivity()
}
