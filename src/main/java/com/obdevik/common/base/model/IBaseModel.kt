/*
 * Contract for models that observe a lifecycle: nullable access to their view, registration of
 * delegate models, and a destroy hook bound to ON_DESTROY through the annotation.
 */
package com.obdevik.common.base.model

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

import com.obdevik.common.base.view.IBaseView

interface IBaseModel<V : IBaseView> : LifecycleObserver {
    /**
     * Nullable because an implementation may have lost or released its view.
     */
    val view: V?

    fun addDelegateModelToCache(delegateModel: IBaseModel<in V>)

    /**
     * 用注解的方式添加事件，与observer时间类型一一对应，是在相应的事件中调用此方法，与lifecycle的二传手有异曲同工之外，都是不错的方式
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner?)
}
