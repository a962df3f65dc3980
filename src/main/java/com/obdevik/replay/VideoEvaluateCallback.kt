/*
 * When invoked, restarts the shared player, but only if isPlay was true.
 */
package com.obdevik.replay

import com.obdevik.replay.handler.ReplayVideoPlayerHandler

class VideoEvaluateCallback(val isPlay:Boolean):()->Unit{
    override fun invoke() {
        if (isPlay) ReplayVideoPlayerHandler.start()
    }
}
