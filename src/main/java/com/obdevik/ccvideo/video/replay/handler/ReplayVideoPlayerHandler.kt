/*
 * Process-wide facade over replay playback. initReplayPlayer picks a handler class from a type
 * string, initializes it with the context and stores it, and the other members forward to that
 * stored handler through IReplayHandler. While no handler is stored, views come back null, flags
 * false and times 0, and commands do nothing. Callers must therefore run initReplayPlayer first,
 * and again after destroy. The object holds one handler at a time.
 */
package com.obdevik.ccvideo.video.replay.handler

import android.content.Context
import android.view.View

import com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler
import com.bokecc.livemodule.replay.chat.ReplayChatComponent

import java.io.IOException

object ReplayVideoPlayerHandler {
    /**
     * "2" builds ArkReplayOnlinePlayerHandler and "3" builds ArkReplayOfflinePlayerHandler in
     * initReplayPlayer.
     */
    const val VIDEO_PLAYER_TYPE_REPLAY = "2"
    const val VIDEO_PLAYER_TYPE_REPLAY_OFFLINE = "3"
    /**
     * Kept alongside the handler so chatLayout can tell which concrete class is stored before
     * casting.
     */
    private var currentPlayerType: String? = null
    private var iVideoPlayerHandler: IReplayHandler? = null

    fun initReplayPlayer(
        playerType: String,
        context: Context,
        playPath: String = "",
        listener: DWLocalReplayCoreHandler.LocalTemplateUpdateListener? = null
    ) {
        currentPlayerType = playerType
        // Only the two type constants build a handler. Any other string is still recorded in
        // currentPlayerType, but no new handler is created.
        when (currentPlayerType) {
            VIDEO_PLAYER_TYPE_REPLAY -> {
                val handler = ArkReplayOnlinePlayerHandler()
                handler.initPlayer(context)
                iVideoPlayerHandler = handler
            }
            VIDEO_PLAYER_TYPE_REPLAY_OFFLINE -> {
                val handler = ArkReplayOfflinePlayerHandler()
                // Only this branch uses playPath and listener, so their defaults matter only for
                // type "3".
                handler.initPlayer(context, playPath, listener)
                iVideoPlayerHandler = handler
            }
        }
    }

    fun getVideoView(): View? {
        return if (iVideoPlayerHandler != null) iVideoPlayerHandler?.getVideoView() else null
    }

    val docView: View?
        get() {
            return if (iVideoPlayerHandler != null) iVideoPlayerHandler?.getDocView() else null
        }
    val chatView: View?
        get() {
            return if (iVideoPlayerHandler != null) iVideoPlayerHandler?.getChatView() else null
        }

    fun startTimerTask() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.startChatTimerTask()
        }
    }

    fun switchType(isTeacher: Boolean) {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.switchType(isTeacher)
        }
    }

    /**
     * The cast holds because only type "2" stores an ArkReplayOnlinePlayerHandler. For type "3",
     * or after destroy, the result is null.
     */
    val chatLayout: ReplayChatComponent?
        get() = if (currentPlayerType == VIDEO_PLAYER_TYPE_REPLAY) (iVideoPlayerHandler as ArkReplayOnlinePlayerHandler)
            .getChatLayout() else null

    /**
     * 文档和视频的切换消息
     */
    fun setDocViewScaleType(type: Int) {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.setDocViewScaleType(type)
        }
    }

    fun setDocScrollable(isDocScrollable: Boolean) {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.setDocScrollable(isDocScrollable)
        }
    }

    /**
     * The handler reference is cleared after destroy; only initReplayPlayer sets it again.
     */
    fun destroy() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.destroy()
        }
        iVideoPlayerHandler = null
        // Resetting the type keeps chatLayout from casting a null handler after destroy.
        currentPlayerType = null
    }

    fun isPlaying(): Boolean {
        // The null check runs first, so the !! only sees a real handler's result. False means no
        // handler is stored.
        return if (iVideoPlayerHandler != null) iVideoPlayerHandler?.isPlaying()!! else false
    }

    /**
     * 是否有文档
     */
    fun hasDocView(): Boolean {
        return if (iVideoPlayerHandler != null) iVideoPlayerHandler?.hasDocView()!! else false
    }

    /**
     * 是否有聊天
     */
    fun hasChatView(): Boolean {
        return if (iVideoPlayerHandler != null) iVideoPlayerHandler?.hasChatView()!! else false
    }

    fun seekTo(currentPosition: Long) {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.seekTo(currentPosition)
        }
    }

    fun pause() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.pause()
        }
    }

    fun start() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.start()
        }
    }

    fun getDuration(): Long {
        // With no handler this returns 0; for example, getDuration called before initReplayPlayer
        // gives 0.
        return if (iVideoPlayerHandler != null) iVideoPlayerHandler?.getDuration()!! else 0
    }

    fun getCurrentPosition(): Long {
        return if (iVideoPlayerHandler != null) iVideoPlayerHandler?.getCurrentPosition()!! else 0
    }


    fun setVideoSpeed(currentSpeed: Float) {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.setVideoSpeed(currentSpeed)
        }
    }

    /**
     * 设置视频清晰度
     */
    @Throws(IOException::class)
    fun setDefinition(context: Context, definition: Int) {
        // An IOException from the handler reaches the caller unchanged. With no handler the call
        // does nothing and cannot throw.
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler?.setDefinition(context, definition)
        }
    }
}
