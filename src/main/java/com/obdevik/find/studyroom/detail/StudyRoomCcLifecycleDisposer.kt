/*
 * Removes a lifecycle observer from its owner when the Compose effect that registered it is
 * disposed, so the observer gets no further events.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class StudyRoomCcLifecycleDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
