/*
 * Turns lifecycle start and stop events into one boolean callback, false on start and true on
 * stop, so one handler sees both foreground and background transitions.
 */
package com.obdevik.ark.book.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ReadingTimeObserver(
    val onAppBackgrounded: (Boolean) -> Unit
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        onAppBackgrounded(false) // 应用进入前台
    }

    override fun onStop(owner: LifecycleOwner) {
        onAppBackgrounded(true) // 应用退到后台
    }
}
