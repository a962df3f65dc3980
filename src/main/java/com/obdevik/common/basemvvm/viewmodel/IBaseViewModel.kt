/*
 * An observer interface whose annotated methods are called on the matching lifecycle events of the
 * owner it is added to; onAny receives every event together with that owner.
 */
package com.obdevik.common.basemvvm.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Lets a ViewModel follow the lifecycle of the screen that adds it as an observer.
 */
@Suppress("DEPRECATION")
interface IBaseViewModel : LifecycleObserver {
    /**
     * ON_ANY marks onAny for every event, so it is called in addition to the specific callback
     * below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(owner: LifecycleOwner, event: Lifecycle.Event)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()
}
