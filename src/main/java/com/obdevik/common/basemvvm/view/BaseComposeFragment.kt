/*
 * Fragment base for Compose screens: onCreate binds the lazily fetched view model to the fragment
 * lifecycle, onCreateView returns a ComposeView hosting pageContent, and onViewCreated registers
 * the subclass observers, then the base view events, before calling the superclass.
 */
package com.obdevik.common.basemvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

abstract class BaseComposeFragment<VM : BaseViewModel> : BaseFragment() {
    /**
     * Renames the JVM getter so it does not clash with the explicit getMViewModel below.
     */
    @get:JvmName("viewModel")
    val mViewModel: VM by lazy {
        ViewModelProvider(this)[onBindViewModel()!!]
    }

    fun getMViewModel(): VM = mViewModel

    abstract fun onBindViewModel(): Class<VM>?

    abstract fun initViewObservable()

    override fun onBindLayout(): Int = 0

    @Composable
    abstract fun pageContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the property here is the first access, so it also creates the view model.
        lifecycle.addObserver(mViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val composeView = ComposeView(requireContext()).apply {
            // Dispose the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                pageContent()
            }
        }
        mView = composeView
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclass observers are registered first, base view events second, and
        // super.onViewCreated runs only after both.
        initViewObservable()
        initBaseViewObservable()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Left empty because the Compose content supplies the view.
     */
    override fun initView(mView: View) {

    }

    override fun initCommonView(view: View) {
        super.initCommonView(view)
    }

    /**
     * 注入绑定
     */
    protected open fun initBaseViewObservable() {
        observeBaseViewEvents(mViewModel)
    }
}
