/*
 * Plays one audio URL at a time through a single shared player. start releases any previous player
 * first and ignores errors, while stop halts playback without releasing it.
 */
package com.obdevik.tk

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

object TkMediaPlayer {
    var mMediaPlayer: MediaPlayer? = null

    fun start(context: Context,url: String) {
        try {
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer = MediaPlayer.create(context, Uri.parse(url))
            mMediaPlayer?.start()
        } catch (e: Exception) {

        }
    }


    fun stop() {
        mMediaPlayer?.stop()
    }
}
