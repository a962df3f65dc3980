/*
 * Demo model contract: the base model for view type V plus a string LiveData accessor.
 */
package com.obdevik.ark.base.demo

import android.arch.lifecycle.MutableLiveData

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IDemoModel<V : IBaseView> : IBaseModel<V> {
    fun getDemoData(): MutableLiveData<String>
}
