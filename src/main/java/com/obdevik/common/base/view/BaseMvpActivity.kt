/*
 * The model is created after BaseActivity.onCreate has already run initView, so mModel is not yet
 * set inside initView. It is then added as a lifecycle observer so its ON_DESTROY hook runs.
 */
package com.obdevik.common.base.view

import android.os.Bundle

import com.obdevik.common.base.model.IBaseModel

abstract class BaseMvpActivity<V : IBaseView, M : IBaseModel<V>> : BaseActivity() {
    /**
     * lateinit: reading it before onCreate assigns it throws.
     */
    lateinit var mModel: M
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mModel = createModel()
        lifecycle.addObserver(mModel)
    }

    abstract fun createModel(): M;
}
