/*
 * Keeps one replay player backend in process-wide state and forwards playback, view, snapshot and
 * settings calls to it. initReplayPlayer must run first: it records the type string and builds a
 * backend for "2", "3", "4" or "5". Before that, each forwarding member does nothing or returns
 * null, false or 0. Members tied to a backend type check currentPlayerType before casting. A later
 * init call replaces the backend.
 */
package com.obdevik.replay.handler

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.baijiayun.download.DownloadTask
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.obdevik.livemodule.localplay.DWLocalReplayCoreHandler
import com.obdevik.livemodule.replay.chat.ReplayChatComponent
import java.io.IOException

object ReplayVideoPlayerHandler {

    /**
     * Null until initReplayPlayer gets a known type.
     */
    private var iVideoPlayerHandler: IReplayHandler? = null
    private var currentPlayerType: String? = null

    fun initReplayPlayer(
        playerType: String,
        context: AppCompatActivity,
        playPath: String? = "",
        listener: DWLocalReplayCoreHandler.LocalTemplateUpdateListener? = null,
        bjyListener: BjyReplayPlayerHandler.BjyReplaySuccessListener? = null,
        downloadTask: DownloadTask? = null
    ) {
        currentPlayerType = playerType
        // For any other type, currentPlayerType takes the new value while any backend from an
        // earlier call stays assigned.
        when (currentPlayerType) {
            "2" -> {
                val onlinePlayerHandler = ArkReplayOnlinePlayerHandler()
                onlinePlayerHandler.initPlayer(context)
                iVideoPlayerHandler = onlinePlayerHandler
            }
            "3" -> {
                val offlinePlayerHandler = ArkReplayOfflinePlayerHandler()
                offlinePlayerHandler.initPlayer(context, playPath, listener)
                iVideoPlayerHandler = offlinePlayerHandler
            }
            "4" -> {
                // Types "4" and "5" build the same backend class. Only "5" passes downloadTask;
                // "4" passes null.
                val bjyPlayerHandler = BjyReplayPlayerHandler()
                bjyPlayerHandler.initPlayer(context, bjyListener, null)
                iVideoPlayerHandler = bjyPlayerHandler
            }
            "5" -> {
                val bjyPlayerHandler = BjyReplayPlayerHandler()
                bjyPlayerHandler.initPlayer(context, bjyListener, downloadTask)
                iVideoPlayerHandler = bjyPlayerHandler
            }
            else -> {
            }
        }

    }

    val videoView: View? get() = iVideoPlayerHandler?.getVideoView()

    val docView: View? get() = iVideoPlayerHandler?.getDocView()

    val chatView: View? get() = iVideoPlayerHandler?.getChatView()

    /**
     * Only types "2" and "3" give snapshots. Any other type, or no init yet, yields null, which
     * MarkInsertCallback then posts as the bitmap.
     */
    val videoScreenshotBitMap: Bitmap?
        get() = if (iVideoPlayerHandler != null && (currentPlayerType == "2" || currentPlayerType == "3"))
            iVideoPlayerHandler!!.getVideoScreenshotBitMap() else null

    val docBitMap: Bitmap?
        get() = if (iVideoPlayerHandler != null && (currentPlayerType == "2" || currentPlayerType == "3"))
            iVideoPlayerHandler!!.getDocBitMap() else null

    fun startTimerTask() {
        iVideoPlayerHandler?.startChatTimerTask()
    }

    fun switchType(isTeacher: Boolean) {
        iVideoPlayerHandler?.switchType(isTeacher)
    }

    /**
     * The cast relies on initReplayPlayer having paired type "2" with the online handler. Other
     * types return null without casting.
     */
    val chatLayout: ReplayChatComponent?
        get() = if (currentPlayerType == "2") (iVideoPlayerHandler as ArkReplayOnlinePlayerHandler).getChatLayout() else null

    /**
     * Types "4" and "5" both return the Bjy backend's player. Any other type returns null.
     */
    fun getBjyPlayer(): IBJYVideoPlayer? =
        if (currentPlayerType == "4") (iVideoPlayerHandler as BjyReplayPlayerHandler).getVideoPlayer() else if (currentPlayerType == "5") (iVideoPlayerHandler as BjyReplayPlayerHandler).getVideoPlayer() else null


    fun setDocViewScaleType(type: Int) {
        iVideoPlayerHandler?.setDocViewScaleType(type)
    }

    fun setDocScrollable(isDocScrollable: Boolean) {
        iVideoPlayerHandler?.setDocScrollable(isDocScrollable)
    }

    /**
     * Hands destroy to the backend but keeps the reference and type.
     */
    fun destroy() {
        iVideoPlayerHandler?.destroy()
    }

    val isPlaying: Boolean
        get() = iVideoPlayerHandler?.isPlaying() ?: false

    fun hasDocView(): Boolean = iVideoPlayerHandler?.hasDocView() ?: false

    fun hasChatView(): Boolean = iVideoPlayerHandler?.hasChatView() ?: false

    fun seekTo(currentPosition: Long) {
        iVideoPlayerHandler?.seekTo(currentPosition)
    }

    fun pause() {
        iVideoPlayerHandler?.pause()
    }

    fun start() {
        iVideoPlayerHandler?.start()
    }

    /**
     * Is 0 when no backend is set, so MarkInsertCallback then stores a videoTime of 0.
     */
    val duration: Long
        get() = iVideoPlayerHandler?.getDuration() ?: 0

    val currentPosition: Long
        get() = iVideoPlayerHandler?.getCurrentPosition() ?: 0

    fun setVideoSpeed(currentSpeed: Float) {
        iVideoPlayerHandler?.setVideoSpeed(currentSpeed)
    }

    /**
     * With no backend, the safe call skips the work and nothing is thrown.
     */
    @Throws(IOException::class)
    fun setDefinition(context: Context, definition: Int) {
        iVideoPlayerHandler?.setDefinition(context, definition)
    }

}
