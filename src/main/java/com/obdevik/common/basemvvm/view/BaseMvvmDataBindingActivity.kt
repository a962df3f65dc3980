package com.obdevik.common.basemvvm.view

import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

/**
 * MVVM Activity whose content layout is a data-binding layout: the content stub is inflated with
 * [onBindLayout], bound to [mBinding], and [mViewModel] is set under [onBindVariableId].
 * EventBus registration comes from BaseActivity.
 */
abstract class BaseMvvmDataBindingActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseMvvmActivity<VM>() {
    @get:JvmName("binding")
    lateinit var mBinding: V

    fun getMBinding(): V = mBinding

    /**
     * Id of the layout variable (BR) that receives [mViewModel].
     */
    abstract fun onBindVariableId(): Int

    override fun initContentView(mViewStubContent: ViewStub) {
        mViewStubContent.layoutResource = onBindLayout()
        mBinding = DataBindingUtil.bind(mViewStubContent.inflate())!!
        mBinding.setVariable(onBindVariableId(), mViewModel)
        mBinding.lifecycleOwner = this
    }
}
