/*
 * Removes the live card's lifecycle observer from its owner when the effect is disposed, so the
 * observer gets no events after the card leaves composition.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class StudyRoomLiveCardLifecycleDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
