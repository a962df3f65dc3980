/*
 * Stateless function object that forwards a seek position to ReplayVideoPlayerHandler.
 */
package com.obdevik.replay

import com.obdevik.replay.handler.ReplayVideoPlayerHandler

object SeekToCallback : (Long) -> Unit {
    override fun invoke(l: Long) {
        ReplayVideoPlayerHandler.seekTo(l)
    }
}
