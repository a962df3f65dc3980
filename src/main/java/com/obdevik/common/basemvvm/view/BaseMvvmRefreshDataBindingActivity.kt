/*
 * Works the same way as the plain refresh activity but builds on BaseMvvmDataBindingActivity, so a
 * subclass also gets a ViewDataBinding of type V. initCommonView first runs the parent's setup and
 * then binds the SmartRefreshLayout by the subclass's id. It applies the refresh and load-more
 * flags and sends gestures to onRefreshEvent or onLoadMoreEvent, storing the direction in
 * isRefresh. Last, it subscribes to the ViewModel's auto-refresh, stop-refresh and stop-load-more
 * events. Every layout-touching method depends on mRefreshLayout, which exists only after
 * initCommonView.
 */
package com.obdevik.common.basemvvm.view

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.obdevik.common.basemvvm.interfaces.BaseRefreshView
import com.obdevik.common.basemvvm.viewmodel.BaseRefreshViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 基类Activity 需要下拉刷新 上拉加载 ViewModel  DataBinding
 */
abstract class BaseMvvmRefreshDataBindingActivity<T, V : ViewDataBinding, VM : BaseRefreshViewModel<T>> : BaseMvvmDataBindingActivity<V, VM>(), BaseRefreshView {
    /**
     * True after a pull-to-refresh and false after a load-more; it starts true before any gesture.
     */
    protected var isRefresh = true
    protected lateinit var mRefreshLayout: SmartRefreshLayout

    /**
     * 初始化下拉刷新View及事件
     */
    override fun initCommonView() {
        // The layout is bound before the observers are registered, because their callbacks use
        // mRefreshLayout.
        super.initCommonView()
        initRefreshView()
        initBaseViewRefreshObservable()
    }

    /**
     * 初始化
     */
    private fun initRefreshView() {
        // Fails if the returned id does not resolve to a SmartRefreshLayout in the content view.
        mRefreshLayout = findViewById(onBindRefreshLayout())
        //初始化刷新
        enableRefresh(enableRefresh())
        //初始化加载更多
        enableLoadMore(enableLoadMore())
        //刷新
        mRefreshLayout.setOnRefreshListener {
            isRefresh = true
            onRefreshEvent()
        }
        //加载
        mRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            onLoadMoreEvent()
        }
    }


    /**
     * 初始化事件
     */
    private fun initBaseViewRefreshObservable() {
        //自动触发下拉刷新
        mViewModel.mUIChangeRefreshLiveData.let {
            // The ViewModel triggers this to start a refresh through the layout without a user
            // pull.
            it.autoRefreshLiveEvent.observe(this, Observer {
                autoLoadData()
            })
            it.stopRefreshLiveEvent.observe(this, Observer {

                // The Boolean from the event is passed straight to finishRefresh.
                stopRefresh(it)
            })
            it.stopLoadMoreLiveEvent.observe(this, Observer {
                // The Boolean from the event is passed straight to finishLoadMore.
                stopLoadMore(it)
            })
        }
    }

    /**
     * 是否可以刷新
     */
    protected abstract fun enableRefresh(): Boolean

    /**
     * 是否可以加载更多
     */
    protected abstract fun enableLoadMore(): Boolean

    /**
     * 绑定下拉刷新View
     */
    protected abstract fun onBindRefreshLayout(): Int

    /**
     * 是否可以下拉刷新
     */
    override fun enableRefresh(b: Boolean) {
        mRefreshLayout.setEnableRefresh(b)
    }

    /**
     * 是否可以加载更多
     */
    override fun enableLoadMore(b: Boolean) {
        mRefreshLayout.setEnableLoadMore(b)
    }

    /**
     * 到底是否自动加载
     */
    override fun enableAutoLoadMore(b: Boolean) {
        mRefreshLayout.setEnableAutoLoadMore(b)
    }


    /**
     * No default behavior; subclasses may override it.
     */
    override fun onAutoLoadEvent() {
        //子类可以进行重写
    }

    /**
     * 自动下拉刷新方法
     */
    override fun autoLoadData() {
        mRefreshLayout.autoRefresh()
    }

    /**
     * 中断刷新
     */
    override fun stopRefresh(isNoMoreData: Boolean) {
        mRefreshLayout.finishRefresh(isNoMoreData)
    }

    /**
     * close loading
     */
    override fun stopLoadMore(isNoMoreData: Boolean) {
        mRefreshLayout.finishLoadMore(isNoMoreData)
    }
}
