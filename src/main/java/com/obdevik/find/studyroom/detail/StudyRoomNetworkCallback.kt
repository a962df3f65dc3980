/*
 * Passes every network change to refreshNetworkState with the same handler, connectivity manager,
 * disconnect flag and state holders. All three overrides make the same call, so the refresh never
 * learns which event fired or which network it concerned. The disconnect flag is a shared
 * reference, so a value stored during one refresh is still there on the next call.
 */
package com.obdevik.find.studyroom.detail

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class StudyRoomNetworkCallback(
    private val mainHandler: Handler,
    private val connectivityManager: ConnectivityManager,
    private val wasDisconnected: Ref.BooleanRef,
    private val networkAvailableState: MutableState<Boolean>,
    private val playStateState: MutableState<LiveCardPlayState>,
    private val retryKeyState: MutableState<Int>
) : ConnectivityManager.NetworkCallback() {
    /**
     * The network argument is ignored; only the shared inputs reach the refresh.
     */
    override fun onAvailable(network: Network) {
        refreshNetworkState(
            mainHandler = mainHandler,
            connectivityManager = connectivityManager,
            wasDisconnected = wasDisconnected,
            networkAvailableState = networkAvailableState,
            playStateState = playStateState,
            retryKeyState = retryKeyState
        )
    }

    /**
     * A lost network goes through the same refresh as a gained one, without saying which network
     * went away.
     */
    override fun onLost(network: Network) {
        refreshNetworkState(
            mainHandler = mainHandler,
            connectivityManager = connectivityManager,
            wasDisconnected = wasDisconnected,
            networkAvailableState = networkAvailableState,
            playStateState = playStateState,
            retryKeyState = retryKeyState
        )
    }

    /**
     * Capability changes can fire many times for one network, and each one triggers the same
     * refresh.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        refreshNetworkState(
            mainHandler = mainHandler,
            connectivityManager = connectivityManager,
            wasDisconnected = wasDisconnected,
            networkAvailableState = networkAvailableState,
            playStateState = playStateState,
            retryKeyState = retryKeyState
        )
    }
}
