package com.obdevik.common.helper

import android.content.Context

/**
 * Reads the device's OAID (advertising id) and hands it to [onIdsAvailable].
 *
 * Stand-in for the device-identifier SDK the OAID comes from: no such provider can be reached
 * here, so the id is reported as unavailable, an empty string, which callers skip.
 */
class OaidHelper(private val onIdsAvailable: (String) -> Unit) {

    /**
     * Asks the identifier provider for the ids of [context]'s device.
     */
    fun CallFromReflect(context: Context) {
        onIdsAvailable("")
    }
}
