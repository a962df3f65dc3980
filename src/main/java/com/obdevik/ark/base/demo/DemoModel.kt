/*
 * ViewModel for the demo screens that holds a single string LiveData. The secondary constructor
 * accepts a Context and discards it, delegating to the empty primary one.
 */
package com.obdevik.ark.base.demo

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context

import com.obdevik.common.base.model.IBaseModel
import com.orhanobut.logger.Logger

class DemoModel() : ViewModel(), IDemoModel<IDemoView> {
    /**
     * Nothing in this class sets a value, so observers only see values set by whoever holds the
     * returned reference.
     */
    private val mutableLiveData = MutableLiveData<String>()

    constructor(context: Context) : this()

    /**
     * Returns the same instance on every call, so all observers share one stream.
     */
    override fun getDemoData(): MutableLiveData<String> {
        return mutableLiveData
    }

    /**
     * Runs when the ViewModel is cleared; besides the base cleanup it only logs a marker.
     */
    override fun onCleared() {
        super.onCleared()
        Logger.e("242342424234onCleared")
    }

    /**
     * The getter builds a new anonymous view object on each access rather than caching one.
     */
    override val view: IDemoView
        get() = object : IDemoView {
            override fun demoView() {
                TODO("not implemented")
            }

            override fun showLoadingView() {
                TODO("not implemented")
            }

            override fun hideLoadingView() {
                TODO("not implemented")
            }
        }

    override fun addDelegateModelToCache(delegateModel: IBaseModel<in IDemoView>) {
        TODO("not implemented")
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner?) {
        TODO("not implemented")
    }
}
