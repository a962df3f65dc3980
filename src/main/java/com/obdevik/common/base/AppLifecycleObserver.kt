/*
 * Turns process-wide start and stop into FOREGROUND and BACKGROUND calls to the supplied callback
 * once it is added as an observer.
 */
package com.obdevik.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obdevik.common.bean.event.AppLifecycleState

class AppLifecycleObserver(
        private val onStateChanged: (AppLifecycleState) -> Unit
) : DefaultLifecycleObserver {

    // 应用进入前台 (第一个Activity的onStart)
    override fun onStart(owner: LifecycleOwner) {
        onStateChanged(AppLifecycleState.FOREGROUND)
    }

    // 应用进入后台 (最后一个Activity的onStop)
    override fun onStop(owner: LifecycleOwner) {
        onStateChanged(AppLifecycleState.BACKGROUND)
    }
}
