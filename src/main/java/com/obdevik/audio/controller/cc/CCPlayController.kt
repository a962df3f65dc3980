/*
 * Drives one DWIjkMediaPlayer for audio or video playback and relays its events to a single
 * IBasePlayListener. initCCPlay must run first: it ties the player to a QHTextureView's Surface,
 * registers the callbacks, requests the media mode and starts async preparation. The player-facing
 * methods then go through the nullable player field and fall back to no-ops or default values once
 * release clears it. mCurrentPosition and mCurrentDefinition carry state between setDefinition,
 * the prepared listener and the definition getters.
 */
package com.obdevik.audio.controller.cc

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer
import com.bokecc.sdk.mobile.play.MediaMode
import com.obdevik.CCVideoApplication
import com.obdevik.audio.CCPlayCode
import com.obdevik.audio.controller.IBasePlayListener
import com.obdevik.ccvideo.video.player.view.QHTextureView
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder
import com.qh.tool.log.QHLog

class CCPlayController : ICCPlayControllerListener {

    /**
     * Set only by setDefaultPlayMode's callback: true after an AUDIO report, false after VIDEO,
     * unchanged for any other mode.
     */
    private var isAudio = false
    /**
     * Position saved by setDefinition; the prepared listener seeks to it once and puts it back to
     * 0, so 0 means no pending seek.
     */
    private var mCurrentPosition = 0L
    /**
     * Kept so playNewVideo can hand the same Surface to the player after its reset.
     */
    private var mSurface: Surface? = null
    private var mMediaPlayer: DWIjkMediaPlayer? = null
    private var mIBasePlayListener: IBasePlayListener? = null
    /**
     * Fallback definition entry used when the player has no definition map.
     */
    private val DEF_DEFINITION_KEY = "清晰"
    private val DEF_DEFINITION_VALUE = 10
    /**
     * 当前选择的清晰度
     */
    private var mCurrentDefinition: Int = DEF_DEFINITION_VALUE


    /**
     * Needs CCVideoApplication.drmServerPort to be non-null, as the !! throws otherwise; call
     * setListener first, because onInit is sent only once at the end of this method.
     */
    override fun initCCPlay(
        texture: QHTextureView,
        videoId: String,
        verificationCode: String,
        isAudioPlay: Boolean,
        isAutoPlay: Boolean
    ) {
        texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) = Unit

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Detach and release our Surface; returning true lets TextureView release the SurfaceTexture.
                mMediaPlayer?.setSurface(null)
                mSurface?.release()
                mSurface = null
                return true
            }

            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Releases a Surface left from an earlier texture before wrapping the new one, so
                // only one is held; with no player yet, setSurface is skipped.
                mSurface?.release()
                mSurface = Surface(surfaceTexture)
                mMediaPlayer?.setSurface(mSurface)
            }
        }

        mMediaPlayer = DWIjkMediaPlayer()

        mMediaPlayer?.run {
            // 设置自动播放
            setAutoPlay(isAutoPlay)
            // 设置DRMServer的端口号
            setDRMServerPort(CCVideoApplication.drmServerPort!!)
            // 以用户手机号作为客户端标识
            setClientId(UserInfoHolder.getUserInfo().phone)
            // 设置播放信息
            setVideoPlayInfo(
                videoId,
                Configs.USER_ID_ARK,
                Configs.API_KEY_ARK,
                verificationCode,
                BaseApplication.appContext
            )

            // Error codes are turned into text through CCPlayCode before reaching the listener.
            setOnDreamWinErrorListener {
                mIBasePlayListener?.onPlayError(CCPlayCode.getPlayStr(it.intErrorCode))
                QHLog.i("AudioFragment", "OnDreamWinError:" + CCPlayCode.getPlayStr(it.intErrorCode))
            }

            //设置播放引擎的缓冲回调监听器
            setOnBufferingUpdateListener { player, percent ->
                QHLog.i("AudioFragment", "OnBufferingUpdate:" + percent)
                mIBasePlayListener?.onBufferingUpdate(percent)
            }
            setOnCompletionListener { player ->
                mIBasePlayListener?.onCompletion()
                QHLog.i("AudioFragment", "OnCompletion:")


            }
            setOnPreparedListener { player -> QHLog.i("AudioFragment", "OnPrepared:") }
            setOnSeekCompleteListener { player -> QHLog.i("AudioFragment", "OnSeekComplete:") }
            setOnVideoSizeChangedListener { player, width, height, sar_num, sar_den ->
                mIBasePlayListener?.onVideoSizeChanged(width, height)
            }
            setOnInfoListener { player, what, extra ->
                QHLog.i("AudioFragment", "OnInfo:")
                mIBasePlayListener?.onInfo(what, extra)
                true
            }

        }
        // Notifies the listener, then performs the seek saved by setDefinition: switching at 42000
        // ms stores 42000, the seek goes there, and the field returns to 0.
        mMediaPlayer?.setOnPreparedListener {
            QHLog.i("AudioFragment", "onPrepared:mediaPlayer")
            mIBasePlayListener?.onPrepared()
            if (mCurrentPosition != 0L) {
                mMediaPlayer!!.seekTo(mCurrentPosition)
                mCurrentPosition = 0
            }


        }
        // The shared DRM server is reset and the mode request made before prepareAsync.
        CCVideoApplication.drmServer?.reset()
        setDefaultPlayMode()
        mMediaPlayer?.prepareAsync()

        mIBasePlayListener?.onInit()
    }

    /**
     * Requests VIDEOAUDIO and lets the callback's reported mode decide the rest: VIDEO or AUDIO is
     * set again as the only mode, audio playback is switched off or on to match and isAudio is
     * recorded, while any other mode changes nothing.
     */
    fun setDefaultPlayMode() { //获取视频模式
        mMediaPlayer?.setDefaultPlayMode(
            MediaMode.VIDEOAUDIO
        ) { mode ->
            QHLog.i("AudioFragment", "setDefaultPlayMode:" + mode)
            if (mode == MediaMode.VIDEO) {
                mMediaPlayer!!.setDefaultPlayMode(MediaMode.VIDEO) {
                }
                mMediaPlayer!!.setAudioPlay(false)
                isAudio = false
            } else if (mode == MediaMode.AUDIO) {
                mMediaPlayer!!.setDefaultPlayMode(MediaMode.AUDIO) {
                }
                mMediaPlayer!!.setAudioPlay(true)
                isAudio = true


            }
        }
    }

    /**
     * Reuses the existing player for another video: clears its data and played/paused times,
     * resets it, applies options, loads the new play info, reattaches mSurface, requests the mode,
     * then prepares and starts.
     */
    override fun playNewVideo(videoId: String, verificationCode: String, isAutoPlay: Boolean) {
        mMediaPlayer?.run {
            clearMediaData()
            resetPlayedAndPausedTime()
            reset()
            // A failing option is only printed, so the switch still goes on.
            try {
                setOption(4, "enable-accurate-seek", 1L)
                setOption(1, "dns_cache_clear", 1L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setAudioPlay(isAutoPlay)
            setVideoPlayInfo(
                videoId,
                Configs.USER_ID_ARK,
                Configs.API_KEY_ARK,
                verificationCode, BaseApplication.appContext
            )
            setSurface(mSurface)
        }
        setDefaultPlayMode()
        mMediaPlayer?.prepareAsync()
        mMediaPlayer?.start()
    }

    override fun getPlayer(): Any? {
        return mMediaPlayer
    }

    override fun isAudio(): Boolean {
        return this.isAudio
    }

    override fun setListener(listener: IBasePlayListener) {
        mIBasePlayListener = listener
    }

    override fun reset() {
        mMediaPlayer?.reset()
    }

    override fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying ?: false
    }

    override fun seekTo(currentPosition: Long) {
        mMediaPlayer?.seekTo(currentPosition)
    }

    override fun setSpeed(speed: Double) {
        mMediaPlayer?.setSpeed(speed.toFloat())
    }

    override fun pause() {
        mMediaPlayer?.pause()
    }

    override fun start() {
        mMediaPlayer?.start()
    }

    /**
     * Disconnects and resets the shared DRM server, stops the player only while it is playing,
     * then releases it and clears the field, so later calls become no-ops until initCCPlay runs
     * again.
     */
    override fun release() {
        CCVideoApplication.drmServer?.disconnectCurrentStream()
        CCVideoApplication.drmServer?.reset()
        if (mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying()) {
                mMediaPlayer!!.stop()
            }
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }

    override fun getDuration(): Long {
        return mMediaPlayer?.duration ?: 0L
    }

    override fun getSpeed(speed: Float): Float {
        return mMediaPlayer?.getSpeed(speed) ?: 0f
    }

    override fun getTcpSpeed(): Long {
        return mMediaPlayer?.tcpSpeed ?: 0L
    }

    override fun getCurrentPosition(): Long {
        return mMediaPlayer?.currentPosition ?: 0L
    }

    override fun setAutoPlay(isAuto: Boolean) {
        mMediaPlayer?.setOption(4, "start-on-prepared", if (isAuto) 1L else 0L);
    }

    /**
     * Keeps speed and position across the reset: the speed is put back at once, the position waits
     * in mCurrentPosition for the prepared listener, and the choice is stored for
     * getCurrentDefinition.
     */
    override fun setDefinition(context: Context, definition: Int) {
        mMediaPlayer?.apply {
            val speed = this.getSpeed(1.0f)
            mCurrentPosition = currentPosition
            reset()
            setSpeed(speed)
            setDefinition(context, definition)

            mCurrentDefinition = definition
        }
    }

    /**
     * Falls back to a new empty map when there is no player or no definition map.
     */
    override fun getDefinitions(): Map<String, Int> {
        if (mMediaPlayer != null && mMediaPlayer!!.getDefinitions() != null) {
            return mMediaPlayer!!.getDefinitions()
        }
        return HashMap()
    }


    /**
     * Keeps each entry whose value equals mCurrentDefinition, in the player's order; {1080P=30,
     * 720P=20} with 20 selected gives {720P=20}, and no match gives an empty map. Only without a
     * player or map is the fallback entry returned.
     */
    override fun getCurrentDefinition(): Map<String, Int> {
        val currentDefinition = LinkedHashMap<String, Int>()
        if (mMediaPlayer != null && mMediaPlayer!!.getDefinitions() != null) {
            val map: Map<String, Int?> = mMediaPlayer!!.getDefinitions()
            for ((key, value1) in map) {
                val value: Int? = value1
                if (value != null && value == mCurrentDefinition) {
                    currentDefinition[key] = value
                }
            }
        } else currentDefinition[DEF_DEFINITION_KEY] = DEF_DEFINITION_VALUE
        return currentDefinition
    }
    /**
     * Takes the first key present among 1080P, 720P, 高清 and the fallback key, else
     * DEF_DEFINITION_VALUE; {720P=20, fallback=10} returns 20.
     */
    override fun getHeightDefinition(): Int {
        var definition = DEF_DEFINITION_VALUE
        val definitions = getDefinitions()
        if (definitions["1080P"] != null) definition = definitions["1080P"]!!
        else if (definitions["720P"] != null) definition = definitions["720P"]!!
        else if (definitions["高清"] != null) definition = definitions["高清"]!!
        else if (definitions[DEF_DEFINITION_KEY] != null) definition = definitions[DEF_DEFINITION_KEY]!!
        return definition
    }

    override fun onInit() {
    }
}
