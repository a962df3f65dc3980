package com.obdevik.common.basemvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obdevik.common.utils.SingleEvent

/**
 * Null values from the LiveData are dropped, so action never receives null.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T & Any) -> Unit) {
    liveData.observe(this, Observer {
        if (it != null) {
            action(it)
        }
    })
}

/**
 * The same, with the owner passed first: observe(this, liveData) { ... }.
 */
@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (t: T & Any) -> Unit) = owner.observe(liveData, action)

/**
 * The same form called from inside an owner: there the one-receiver extension above is found
 * first, so this overload takes the three arguments (names as the callers give them).
 */
fun <T> LifecycleOwner.observe(owner: LifecycleOwner, data: LiveData<T>, onDataChanged: (t: T & Any) -> Unit) =
    owner.observe(data, onDataChanged)

/**
 * Same null filter. The SingleEvent wrapper is passed whole to action.
 */
fun <T> LifecycleOwner.observeEvent(liveData: LiveData<SingleEvent<T>>, action: (t: SingleEvent<T>) -> Unit) {
    liveData.observe(this, Observer {
        if (it != null) {
            action(it)
        }
    })
}
