/*
 * Declares a player controller's operations: start, pause, seek, reset and release, queries for
 * position, duration and speeds, definition listing and selection, and registration of one
 * IBasePlayListener; getPlayer exposes the underlying player only as Any?.
 */
package com.obdevik.audio.controller.cc

import android.content.Context

import com.obdevik.audio.controller.IBasePlayListener

interface IBasePlayControllerListener {
    fun getPlayer(): Any?
    fun isAudio(): Boolean
    fun setListener(listener: IBasePlayListener)
    fun reset()
    fun start()
    fun isPlaying(): Boolean
    fun seekTo(currentPosition: Long)
    fun setSpeed(speed: Double)
    fun pause()
    fun release()
    fun getDuration(): Long
    fun getSpeed(speed: Float): Float
    fun getTcpSpeed(): Long
    fun getCurrentPosition(): Long
    fun setAutoPlay(isAuto: Boolean)
    fun setDefinition(context: Context, definition: Int)
    fun getDefinitions(): Map<String, Int>
    fun getCurrentDefinition(): Map<String, Int>
    fun getHeightDefinition(): Int
    fun onInit()
}
