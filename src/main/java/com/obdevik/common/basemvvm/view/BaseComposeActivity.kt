/*
 * Activity base for Compose screens: the view model is fetched lazily by the class the subclass
 * supplies, onCreate installs the composable page as content, and initCommonView wires the model's
 * UI-change LiveData to toasts, state views, navigation and finishing before the subclass adds its
 * own observers. The model is also added as a lifecycle observer, so it follows this activity's
 * lifecycle events.
 */
package com.obdevik.common.basemvvm.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ext.showToast

abstract class BaseComposeActivity<VM : BaseViewModel> : BaseActivity() {
    /**
     * Created on first read by a ViewModelProvider scoped to this activity; if onBindViewModel
     * returns null, that first read throws.
     */
    val mViewModel: VM by lazy {
        ViewModelProvider(this)[onBindViewModel()!!]
    }

    /**
     * No layout resource is given, because the UI comes from setContent instead.
     */
    override fun onBindLayout(): Int = 0

    @Composable
    abstract fun pageContent()

    abstract fun onBindViewModel(): Class<VM>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            pageContent()
        }
    }

    override fun initCommonView() {
        super.initCommonView()

        // Base bindings are registered before the subclass's own observers.
        initBaseViewObservable()
        initViewObservable()
    }

    /**
     * 注入绑定
     */
    protected open fun initBaseViewObservable() {
        lifecycle.addObserver(mViewModel)

        //--------------- LiveData ---------------
        mViewModel.mUIChangeLiveData.getShowToastViewEvent().observe(this) { toastMsg ->
            toastMsg?.showToast()
        }

        mViewModel.mUIChangeLiveData.getShowInitLoadViewEvent().observe(this) { isShow ->
            showInitLoadView(isShow)
        }

        mViewModel.mUIChangeLiveData.getShowTransLoadingViewEvent().observe(this) { isShow ->
            showTransLoadingView(isShow)
        }

        mViewModel.mUIChangeLiveData.getShowNoDataViewEvent().observe(this) { isShow ->
            showNoDataView(isShow)
        }

        mViewModel.mUIChangeLiveData.getShowNetWorkErrViewEvent().observe(this) { isShow ->
            showNetWorkErrView(isShow)
        }

        // Missing entries arrive as null; an entry of another type throws ClassCastException here.
        mViewModel.mUIChangeLiveData.getStartActivityEvent().observe(this) { params ->
            startActivity(
                params[BaseViewModel.ParameterField.CLASS] as Class<*>?,
                params[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            )
        }

        mViewModel.mUIChangeLiveData.getFinishActivityEvent().observe(this) {
            finish()
        }

        mViewModel.mUIChangeLiveData.getOnBackPressedEvent().observe(this) {
            onBackPressed()
        }
    }
    /**
     * 注入绑定
     */
    abstract fun initViewObservable()

}
