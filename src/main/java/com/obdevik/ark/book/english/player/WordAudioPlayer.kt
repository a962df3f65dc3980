/*
 * Plays one word audio at a time through a single shared MediaPlayer, which this object keeps
 * together with the path it was given. playAudio stops any previous playback, prepares the new
 * source asynchronously and starts it once ready. Completion, errors and explicit calls all go
 * through stop, which releases the player and clears both fields, so every play builds a new
 * player.
 */
package com.obdevik.ark.book.english.player

import android.media.MediaPlayer

/**
 * 生词本音频播放工具类
 */
object WordAudioPlayer {

    private var mediaPlayer: MediaPlayer? = null
    private var currentAudioPath: String? = null

    interface OnAudioPlayListener {
        fun onPlayStart()
        fun onPlayEnd()
        fun onPlayError(e: Exception)
    }

    fun playAudio(
        path: String,
        listener: OnAudioPlayListener? = null
    ) {

        // 如果已经在播放同一个音频，则停止播放
        if (mediaPlayer?.isPlaying == true && path == currentAudioPath) {
            stop()
            return
        }

        stop()

        mediaPlayer = MediaPlayer()
        currentAudioPath = path

        try {
            mediaPlayer?.apply {
                setDataSource(path)

                setOnPreparedListener {
                    start()
                    listener?.onPlayStart()
                }

                setOnCompletionListener {
                    WordAudioPlayer.stop()
                    listener?.onPlayEnd()
                }

                // Returning true marks the error as handled, so the completion listener does not
                // also fire.
                setOnErrorListener { _, what, extra ->
                    WordAudioPlayer.stop()
                    listener?.onPlayError(
                        Exception("MediaPlayer error: what=$what extra=$extra")
                    )
                    true
                }

                prepareAsync()
            }
        } catch (e: Exception) {
            stop()
            listener?.onPlayError(e)
        }
    }

    fun stop() {
        // stop can throw when the player was never prepared or started. That error is ignored so
        // that release still runs.
        try {
            mediaPlayer?.stop()
        } catch (_: Exception) {}

        mediaPlayer?.release()
        mediaPlayer = null
        currentAudioPath = null
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying == true
    }
}
