/*
 * A ViewModel that holds its view weakly, keeps RxJava subscriptions in a CompositeDisposable and
 * keeps a list of delegate models. As a lifecycle observer, its onDestroy runs on ON_DESTROY: it
 * drops the view, disposes the subscriptions, destroys each delegate and unregisters itself from
 * the owner.
 */
package com.obdevik.common.base.model

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModel

import com.obdevik.common.base.view.IBaseView

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference
import java.util.ArrayList

open class BaseModel<V : IBaseView>(view: V) : ViewModel(), IBaseModel<V> {
    /**
     * The weak reference keeps the model from holding the view alive; view returns null after
     * collection or after onDestroy clears it.
     */
    private val mViewRef: WeakReference<V> = WeakReference(view)
    override val view: V?
        get() = mViewRef.get()

    /** The same view, for the callers that ask for it as getView(). */
    @JvmName("getViewOrNull")
    fun getView(): V? = view

    /**
     * clear() disposes every added subscription but leaves the container usable for new ones.
     */
    val compositeDisposable = CompositeDisposable()

    //保存业务委托Model的list，方便其到生命周期销毁时，也将委托模块解绑
    var modelDelegateList: ArrayList<IBaseModel<in V>>? = null

    override fun addDelegateModelToCache(delegateModel: IBaseModel<in V>) {
        if (modelDelegateList == null) {
            modelDelegateList = ArrayList()
        }
        modelDelegateList?.add(delegateModel)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy(lifecycleOwner: LifecycleOwner?) {
        mViewRef.clear()
        compositeDisposable.clear()
        modelDelegateList?.forEach {
            // Delegates get a null owner, so they do not try to remove themselves from any
            // lifecycle.
            it.onDestroy(null)
        }
        //生命周期销毁后，被绑定的Model实例，移除对应生命周期观察
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

}
