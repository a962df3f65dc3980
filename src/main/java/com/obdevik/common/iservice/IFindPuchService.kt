/*
 * Declares an ARouter IProvider service that supplies a Fragment, takes SmartRefresh load-more and
 * refresh calls with their RefreshLayout, and accepts a nullable FindPuchCallBack.
 */
package com.obdevik.common.iservice

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.scwang.smartrefresh.layout.api.RefreshLayout

interface IFindPuchService : IProvider {

    fun initFragment(): Fragment

    /**
     * 上拉加载
     */
    fun onLoadMore(refreshLayout: RefreshLayout)

    /**
     * 下拉刷新
     */
    fun onRefresh(refreshLayout: RefreshLayout)

    /**
     * 设置回调接口
     */
    fun setCallBack(shareResultCallBack: FindPuchCallBack?)
}
