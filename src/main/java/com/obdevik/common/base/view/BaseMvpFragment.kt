/*
 * The model is created and registered as a lifecycle observer in onCreate, before onCreateView and
 * onViewCreated. This makes mModel usable inside initView and initData, and its ON_DESTROY hook
 * runs when the fragment is destroyed.
 */
package com.obdevik.common.base.view

import android.os.Bundle
import android.view.View

import com.obdevik.common.base.model.IBaseModel

abstract class BaseMvpFragment<V : IBaseView, M : IBaseModel<V>> : BaseFragment(), View.OnClickListener {
    lateinit var mModel: M
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mModel = createModel()
        lifecycle.addObserver(mModel)
    }

    abstract fun createModel(): M;
}
