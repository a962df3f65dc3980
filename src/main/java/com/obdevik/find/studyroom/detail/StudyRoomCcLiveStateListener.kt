/*
 * Turns live start, end and playing callbacks into card play states, handing each report to the
 * view's post so the state callback runs later through the view's message queue.
 */
package com.obdevik.find.studyroom.detail

import com.obdevik.livemodule.live.ILiveStartEndListener
import com.obdevik.livemodule.live.video.LiveVideoView

internal class StudyRoomCcLiveStateListener(
    private val view: LiveVideoView,
    private val onPlayStateChanged: (LiveCardPlayState) -> Unit
) : ILiveStartEndListener {
    override fun onLiveStart() {
        view.post {
            onPlayStateChanged(LiveCardPlayState.LOADING)
        }
    }

    override fun onLiveEnd() {
        view.post { onPlayStateChanged(LiveCardPlayState.ENDED) }
    }

    override fun onLivePlaying() {
        view.post {
            // 卡片内预览播放保持静音
            view.isMuted = true
            onPlayStateChanged(LiveCardPlayState.PLAYING)
        }
    }

    /**
     * Camera open or close events leave the card state unchanged and are ignored.
     */
    override fun onLiveCamera(isOpenLiveCamera: Boolean) = Unit
}
