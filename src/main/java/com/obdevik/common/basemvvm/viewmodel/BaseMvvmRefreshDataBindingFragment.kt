/*
 * Binds a SmartRefreshLayout to a refresh-capable view model for data-binding fragments. During
 * common view setup it finds the layout by the id subclasses supply, applies their enable flags,
 * and records whether the last gesture was a refresh or a load-more before calling the matching
 * event hook. It then observes the view model's refresh UI events, so the view model can start an
 * automatic refresh or end either animation with a success flag.
 */
package com.obdevik.common.basemvvm.viewmodel

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.obdevik.common.basemvvm.interfaces.BaseRefreshView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Description: Mvvm框架下支持下拉和上拉加载的Fragment，继承于[BaseMvvmDataBindingFragment]
 */
abstract class BaseMvvmRefreshDataBindingFragment<T, V: ViewDataBinding, VM: BaseRefreshViewModel<T>>: BaseMvvmDataBindingFragment<V, VM>(), BaseRefreshView {

    /**
     * Starts true, so a load before any gesture counts as a refresh. The two listeners below flip
     * it.
     */
    private var isRefresh: Boolean = true

    protected lateinit var mRefreshLayout: SmartRefreshLayout

    override fun initCommonView(view:View){
        super.initCommonView(view)
        // The layout must be bound first, because the observers in the next step call methods that
        // use mRefreshLayout.
        initRefreshView(view)
        initBaseViewRefreshObservable()
    }

    /**
     * init RefreshView
     */
    private fun initRefreshView(view: View){
        mRefreshLayout = view.findViewById(onBindRefreshLayout())
        // The abstract no-argument getter supplies the value, and the overridden setter applies it
        // to the layout.
        enableRefresh(enableRefresh())
        enableLoadMore(enableLoadMore())
        mRefreshLayout!!.setOnRefreshListener {
            isRefresh = true
            onRefreshEvent()
        }
        mRefreshLayout!!.setOnLoadMoreListener {
            isRefresh = false
            onLoadMoreEvent()
        }
    }

    /**
     * 初始化UI变化公共监听
     */
    private fun initBaseViewRefreshObservable(){
        // Each observer is tied to this fragment's lifecycle.
        mViewModel!!.mUIChangeRefreshLiveData!!.autoRefreshLiveEvent.observe(this, Observer{ autoLoadData() })
        mViewModel!!.mUIChangeRefreshLiveData!!.stopRefreshLiveEvent.observe(this, Observer{ aBoolean -> stopRefresh(aBoolean) })
        mViewModel!!.mUIChangeRefreshLiveData!!.stopLoadMoreLiveEvent.observe(this, Observer{ aBoolean -> stopLoadMore(aBoolean) })
    }

    protected abstract fun enableRefresh(): Boolean
    protected abstract fun enableLoadMore(): Boolean
    protected abstract fun onBindRefreshLayout(): Int

    override fun enableRefresh(b: Boolean) {
        mRefreshLayout!!.setEnableRefresh(b)
    }

    override fun enableLoadMore(b: Boolean) {
        mRefreshLayout!!.setEnableLoadMore(b)
    }

    override fun enableAutoLoadMore(b: Boolean) {
        mRefreshLayout!!.setEnableAutoLoadMore(b)
    }

    /**
     * autoLoadData, will autoRefresh data
     */
    override fun autoLoadData() {
        mRefreshLayout.autoRefresh()
    }

    /**
     * Empty here; subclasses may override it.
     */
    override fun onAutoLoadEvent(){}

    override fun stopRefresh(succeed: Boolean) {
        mRefreshLayout.finishRefresh(succeed)
    }

    override fun stopLoadMore(succeed: Boolean) {
        mRefreshLayout.finishLoadMore(succeed)
    }

    protected fun isRefresh(): Boolean{
        return isRefresh
    }

    /**
     * Lets subclasses change the flag outside the two listeners.
     */
    protected fun setRefresh(isRefresh: Boolean){
        this.isRefresh = isRefresh
    }
}
