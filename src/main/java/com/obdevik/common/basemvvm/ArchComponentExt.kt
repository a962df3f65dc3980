package com.obdevik.common.basemvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obdevik.common.utils.SingleEvent

/**
 * Null values from the LiveData are dropped, so action never receives null.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this, Observer {
        if (it != null) {
            action(it)
        }
    })
}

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
