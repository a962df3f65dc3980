/*
 * Lazily gets an activity-scoped ViewModel of the class the subclass supplies, then links its
 * UI-event LiveData streams to this activity's toast, loading, empty-state, network-error,
 * navigation and finish handlers. initCommonView registers these base observers before the
 * subclass's own. Each observer is tied to this activity's lifecycle, so events arrive only while
 * it is active.
 */
package com.obdevik.common.basemvvm.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ext.showToast

abstract class BaseMvvmActivity<VM : BaseViewModel> : BaseActivity() {
    /**
     * Renames the generated getter to viewModel for Java callers, which frees the JVM name
     * getMViewModel for the function below.
     */
    @get:JvmName("viewModel")
    val mViewModel: VM by lazy {
        // The first access creates or fetches the instance, and a null class from onBindViewModel
        // throws NullPointerException here.
        ViewModelProvider(this).get(
            onBindViewModel()!!
        )
    }

    fun getMViewModel(): VM = mViewModel

    /**
     * 绑定 ViewModel
     */
    abstract fun onBindViewModel(): Class<VM>?

    /**
     * 初始化通用View,子类重写需要调用 super.initCommonView()
     */
    override fun initCommonView() {
        super.initCommonView()
        // Runs before initViewObservable, so lifecycle registration and the base handlers exist
        // before any subclass observers are added.
        initBaseViewObservable()
        initViewObservable()
    }

    /**
     * 初始化ViewObservable
     */
    abstract fun initViewObservable()

    /**
     * 注册 UI 事件
     */
    protected open fun initBaseViewObservable() {
        //注册ViewModel生命周期感应
        lifecycle.addObserver(mViewModel)
        //显示Toast
        mViewModel.mUIChangeLiveData.getShowToastViewEvent().observe(this, Observer { text ->
            text.showToast()
        })
        //显示正在加载框
        mViewModel.mUIChangeLiveData.getShowInitLoadViewEvent().observe(this, Observer { visibility ->
            showInitLoadView(visibility)
        })
        //显示透明加载框
        mViewModel.mUIChangeLiveData.getShowTransLoadingViewEvent().observe(this, Observer { visibility ->
            showTransLoadingView(visibility)
        })
        //显示无数据缺省页
        mViewModel.mUIChangeLiveData.getShowNoDataViewEvent().observe(this, Observer { visibility ->
            showNoDataView(visibility)
        })
        //显示没有网络连接缺省页
        mViewModel.mUIChangeLiveData.getShowNetWorkErrViewEvent().observe(this, Observer { visibility ->
            showNetWorkErrView(visibility)
        })
        //跳转Activity
        mViewModel.mUIChangeLiveData.getStartActivityEvent().observe(this, Observer { params ->
            startActivity(
                params[BaseViewModel.ParameterField.CLASS] as Class<*>?,
                params[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            )
        })
        //关闭页面
        mViewModel.mUIChangeLiveData.getFinishActivityEvent().observe(this, Observer {
            finish()
        })
        //返回上一个页面
        mViewModel.mUIChangeLiveData.getOnBackPressedEvent().observe(this, Observer {
            // Goes through onBackPressed rather than finish, so any back handling overridden in
            // this activity still applies.
            onBackPressed()
        })
    }
}
