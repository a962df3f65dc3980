/*
 * Single-method listener with no arguments or result, for onLiveEnterPip.
 */
package com.obdevik.living.interf

interface LiveEnterPipListener {
    fun onLiveEnterPip()
}
