/*
 * FunctionCallBack subclass whose minimize and close overrides only pass through to the superclass
 * behaviour.
 */
package com.obdevik.ccvideo.video.live

import com.bokecc.livemodule.live.function.FunctionCallBack

class LivePlayFunctionCallBack : FunctionCallBack() {
    override fun onMinimize(isVote: Boolean) {
        super.onMinimize(isVote)
    }

    override fun onClose() {
        super.onClose()
    }
}
