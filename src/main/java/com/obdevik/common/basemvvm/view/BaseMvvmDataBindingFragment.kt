package com.obdevik.common.basemvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

/**
 * MVVM Fragment whose layout is a data-binding layout: [mBinding] is inflated from [onBindLayout]
 * and gets [mViewModel] under the variable [onBindVariableId].
 */
abstract class BaseMvvmDataBindingFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment() {
    @get:JvmName("binding")
    lateinit var mBinding: V

    /** Whether [mBinding] is set yet (it is from onCreateView on). */
    fun isBindingInitialized() = this::mBinding.isInitialized

    /**
     * Scoped to this fragment and created on first access.
     */
    @get:JvmName("viewModel")
    val mViewModel: VM by lazy {
        ViewModelProvider(this)[onBindViewModel()!!]
    }

    fun getMBinding(): V = mBinding

    fun getMViewModel(): VM = mViewModel

    abstract fun onBindViewModel(): Class<VM>?

    /**
     * Id of the layout variable (BR) that receives [mViewModel].
     */
    abstract fun onBindVariableId(): Int

    abstract fun initViewObservable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(mViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, onBindLayout(), container, false)
        mView = mBinding.root
        return mView
    }

    /**
     * Binds the ViewModel, then registers the base observers before the subclass's.
     */
    override fun initCommonView(view: View) {
        super.initCommonView(view)
        mBinding.setVariable(onBindVariableId(), mViewModel)
        mBinding.lifecycleOwner = viewLifecycleOwner
        initBaseViewObservable()
        initViewObservable()
    }

    protected open fun initBaseViewObservable() {
        observeBaseViewEvents(mViewModel)
    }
}
