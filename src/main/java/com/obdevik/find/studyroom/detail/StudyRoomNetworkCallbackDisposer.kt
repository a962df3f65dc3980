/*
 * Stops network monitoring when the effect is disposed: it first clears the handler's pending
 * work, then unregisters the callback.
 */
package com.obdevik.find.studyroom.detail

import android.net.ConnectivityManager
import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class StudyRoomNetworkCallbackDisposer(
    private val mainHandler: Handler,
    private val scope: DisposableEffectScope,
    private val connectivityManager: ConnectivityManager,
    private val networkCallback: ConnectivityManager.NetworkCallback
) : DisposableEffectResult {
    override fun dispose() {
        // Null clears every pending post on the handler, not only those made by the network
        // callback.
        mainHandler.removeCallbacksAndMessages(null)
        // runCatching swallows any exception from unregistering, such as a callback that was never
        // registered, so disposal still finishes.
        runCatching {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
