/*
 * An MVP activity whose onCreate only calls BaseMvpActivity's.
 */
package com.obdevik.common.base.view

import android.os.Bundle

import com.obdevik.common.base.model.IBaseModel

abstract class BaseListActivity<V : IBaseView, M : IBaseModel<V>> : BaseMvpActivity<V, M>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
