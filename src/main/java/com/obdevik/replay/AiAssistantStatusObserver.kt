/*
 * Forwards each AI assistant status handed to this callback directly to the replay activity's
 * success handler.
 */
package com.obdevik.replay

import com.obdevik.ccvideo.model.AiAssistantStatus

internal class AiAssistantStatusObserver(private val activity: ReplayPlayActivity) : (AiAssistantStatus) -> Unit {
    override fun invoke(aiAssistantStatus: AiAssistantStatus) {
        activity.onAiAssistantStatusSuccess(aiAssistantStatus)
    }
}
