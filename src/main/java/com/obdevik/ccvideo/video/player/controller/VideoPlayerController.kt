/*
 * Draws the overlay that sits over a video player: cover image, title, top and bottom bars, a
 * loading panel, error and completion panels, and gesture feedback for seek, volume and
 * brightness. The player pushes numeric play states (-1 and 1 to 7) and play modes (10 to 12) into
 * this view, and each state decides which panels show and whether the progress and auto-hide
 * timers run. Clicks, seek-bar drags and gesture callbacks go back to the player, and the two
 * listeners hear about full screen, first preparation, pause, start, drag, completion and close. A
 * connectivity receiver registered on entering the preparing state and unregistered in reset keeps
 * the network type current; the no-network and mobile-data dialogs block play toggling.
 * mVideoPlayer is dereferenced with !! throughout, so it must be non-null before any click, state
 * callback or gesture arrives.
 */
package com.obdevik.ccvideo.video.player.controller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.growingio.android.sdk.autotrack.inject.ViewChangeInjector
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.audio.controller.cc.MainPlayController
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.video.LiveFloatManager
import com.obdevik.ccvideo.video.player.listener.IQHVideoPlayer
import com.obdevik.ccvideo.video.player.listener.IVideoPlayerControllerListener
import com.obdevik.ccvideo.video.player.listener.IVideoPlayerStateListener
import com.obdevik.ccvideo.video.player.util.QHVideoUtil
import com.obdevik.ccvideo.video.player.view.PlayerSpeedAndClarityView
import com.obdevik.ccvideo.view.PlayMorePopupWindow
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.livemodule.utils.NetworkUtils
import com.obdevik.living.LiveUtils
import com.ixnotix.commonui.dialog.TwoButtonDialog

/**
 * 播放器控制器，设置视频封面，视频标题，各种状态下的视图以及各种手势操作的视图的逻辑处理
 */
class VideoPlayerController : QHVideoPlayerController,
    View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Kept for inflating, for registering and unregistering the connectivity receiver, and for
     * changing definition; it is the context given to the constructor.
     */
    private val mContext: Context
    private lateinit var mRlVideoPlayerRoot: RelativeLayout
    private lateinit var mImage: ImageView
    private lateinit var mCenterStart: ImageView
    private lateinit var mTop: LinearLayout
    private lateinit var mBack: ImageView
    private lateinit var mMoreSet: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mBottom: LinearLayout
    private lateinit var mRestartPause: ImageView
    private lateinit var mPosition: TextView
    private lateinit var mDuration: TextView
    /**
     * Nullable, unlike most views here, and every use goes through ?., so the controller works
     * even when the inflated layout has no sound button.
     */
    private var mPlayerSound: ImageView? = null
    private lateinit var mSeek: AppCompatSeekBar
    private lateinit var mFullScreen: ImageView
    private lateinit var mWindowClose: ImageView
    internal lateinit var mClarity: TextView
    private lateinit var mSpeed: TextView
    private lateinit var mLength: TextView
    private lateinit var mLoading: LinearLayout
    private lateinit var mLoadText: TextView
    private lateinit var mChangePosition: LinearLayout
    private lateinit var mChangePositionCurrent: TextView
    private lateinit var mChangePositionProgress: ProgressBar
    private lateinit var mChangeBrightness: LinearLayout
    private lateinit var mChangeBrightnessProgress: ProgressBar
    private lateinit var mChangeVolume: LinearLayout
    private var mIvPlayerVolume: ImageView? = null
    private lateinit var mChangeVolumeProgress: ProgressBar
    private lateinit var mError: LinearLayout
    private lateinit var mRetry: TextView
    private lateinit var mCompleted: LinearLayout
    private lateinit var mReplay: TextView
    private lateinit var mDoubleSpeed: TextView
    private var mVideoPlayerErrorMessage: TextView? = null

    /**
     * 更多设置弹框
     */
    private var mPlayMorePopupWindow: PlayMorePopupWindow? = null

    /**
     * 倍速和清晰度选择视图
     */
    internal lateinit var mViewSpeedAndClarity: PlayerSpeedAndClarityView

    /**
     * 倍速数组  范围在 0.8到2之间  默认是  1.0
     */
    private var mSpeedArray = arrayOf("2.0", "1.8", "1.5", "1.2", "1.0", "0.8")

    /**
     * 当前选中倍速
     */
    private var mVideoSpeedIndex = 0

    /**
     * 当前选中清晰度
     */
    internal var mDefaultDefinition = 0

    /**
     * 是否允许使用移动网络播放
     */
    var isPlayableInMobileNetwork = false

    /**
     * True while the user's finger is on the seek bar; updateProgress skips its work so timer
     * updates don't pull the thumb away from the drag.
     */
    private var isStartTrackingTouch = false
    /**
     * Receives full-screen enter and exit, first preparation and the playing-state callback; every
     * call is made with ?., so leaving it unset only drops those events.
     */
    private var mControllerListener: IVideoPlayerControllerListener? = null
    /**
     * Receives pause, start, drag, completion and close events; also optional.
     */
    private var mPlayerStateListener: IVideoPlayerStateListener? = null

    /**
     * 顶部和底部控制栏是否显示
     */
    private var topBottomVisible = false

    /**
     * 定时隐藏顶部和底部控制栏计时器
     */
    private var mDismissTopBottomCountDownTimer: CountDownTimer? = null

    /**
     * Icon resources for the full-screen button; setTinyWindowStyle swaps them, and
     * onPlayModeChanged and reset read them, so the swap only shows on the next mode change or
     * reset.
     */
    private var fullScreenImageRes = 0
    private var normalScreenImageRes = 0
    /**
     * Last connectivity type reported by the receiver. It starts as TYPE_WIFI, so before the first
     * broadcast the mobile-data checks in state 3 and changePlayState let playback through.
     */
    private var mNetType = 0

    /**
     * Set in init and cleared only after a prepared state in which heightDefinition is not -1, so
     * the first-prepared work in state 2 runs once per controller unless a caller sets it back to
     * true.
     */
    var mIsFirstPrepared = false

    /**
     * init must run before the preference is read, because init fills in every view and default
     * the rest of the class relies on.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        init()
        // The "wifi" preference, false when missing, is what lets playback on mobile data start
        // without a dialog; onCancel of the mobile-data dialog writes false back to it.
        isPlayableInMobileNetwork = SpAppUtils.getBoolean("wifi",false)
    }

    /**
     * Sets the defaults, inflates the layout with this view as parent, looks up each child and
     * makes this object the click listener for every button and for itself.
     */
    private fun init() {
        // With the descending array this gives index 4, which onLongPressUp and the speed panel
        // use to restore and highlight normal speed.
        mVideoSpeedIndex = mSpeedArray.indexOf("1.0")
        // Starting definition value; showDefinitionView highlights the entry whose map value
        // equals it, and falls back to position 0 when none does.
        mDefaultDefinition = 10
        mNetType = ConnectivityManager.TYPE_WIFI
        mIsFirstPrepared = true
        fullScreenImageRes = R.mipmap.ic_video_full_screen
        normalScreenImageRes = R.mipmap.ic_video_normal_screen
        // Attach-to-root is true, so the layout's views become children of this controller and the
        // findViewById calls below resolve against it.
        LayoutInflater.from(mContext).inflate(R.layout.tx_video_palyer_controller, this, true)
        mRlVideoPlayerRoot = findViewById(R.id.rl_video_player_root)
        mCenterStart = findViewById(R.id.img_video_player_center_start)
        mMoreSet = findViewById(R.id.img_video_player_more_set)
        mWindowClose = findViewById(R.id.img_video_player_window_close)
        mImage = findViewById(R.id.img_video_player_background)
        mTop = findViewById(R.id.ll_video_player_top)
        mBack = findViewById(R.id.img_video_player_back)
        mTitle = findViewById(R.id.tv_video_player_title)
        mBottom = findViewById(R.id.ll_video_player_bottom)
        mRestartPause = findViewById(R.id.restart_or_pause)
        mPosition = findViewById(R.id.tv_video_player_position)
        mDuration = findViewById(R.id.tv_video_player_duration)
        mSeek = findViewById(R.id.sb_video_player_seek)
        mFullScreen = findViewById(R.id.img_video_player_full_screen)
        mPlayerSound = findViewById(R.id.iv_player_sound)
        mClarity = findViewById(R.id.tv_video_player_clarity)
        mSpeed = findViewById(R.id.tv_video_player_speed)
        mLength = findViewById(R.id.tv_video_player_length)
        mLoading = findViewById(R.id.ll_video_player_loading)
        mLoadText = findViewById(R.id.tv_video_player_load_text)
        mVideoPlayerErrorMessage = findViewById(R.id.tv_video_player_error_message)
        mDoubleSpeed = findViewById(R.id.tv_video_player_double_speed)
        mChangePosition = findViewById(R.id.ll_video_player_change_position)
        mChangePositionCurrent = findViewById(R.id.tv_video_player_change_position_current)
        mChangePositionProgress = findViewById(R.id.pb_video_player_change_position)
        mChangeBrightness = findViewById(R.id.ll_video_player_change_brightness)
        mChangeBrightnessProgress = findViewById(R.id.pb_video_player_change_brightness)
        mChangeVolume = findViewById(R.id.ll_video_player_change_volume)
        mIvPlayerVolume = findViewById(R.id.iv_player_volume)
        mChangeVolumeProgress = findViewById(R.id.pb_video_player_change_volume)
        mError = findViewById(R.id.ll_video_player_error)
        mRetry = findViewById(R.id.tv_video_player_retry)
        mCompleted = findViewById(R.id.ll_video_player_completed)
        mReplay = findViewById(R.id.tv_video_player_replay)
        mViewSpeedAndClarity = findViewById(R.id.view_speed_and_clarity)

        mCenterStart.setOnClickListener(this)
        mBack.setOnClickListener(this)
        mRestartPause.setOnClickListener(this)
        mFullScreen.setOnClickListener(this)
        mClarity.setOnClickListener(this)
        mSpeed.setOnClickListener(this)
        mRetry.setOnClickListener(this)
        mReplay.setOnClickListener(this)
        mSeek.setOnSeekBarChangeListener(this)
        mMoreSet.setOnClickListener(this)
        mWindowClose.setOnClickListener(this)
        // Registering the controller itself makes a tap on any empty area reach onClick with v ===
        // this, which toggles the bars.
        mPlayerSound?.setOnClickListener(this)
        setOnClickListener(this)

        // Fixed banner text shown only while a long press plays at double speed.
        mDoubleSpeed.setText(Html.fromHtml("<font color='#ff6c02'>2.0X </font><font color='#ffffff'>快进中</font>"))
    }

    fun setControllerListener(listener: IVideoPlayerControllerListener) {
        mControllerListener = listener
    }

    fun setPlayerStateListener(listener: IVideoPlayerStateListener) {
        mPlayerStateListener = listener
    }

    /**
     *小窗口样式
     */
    fun setTinyWindowStyle() {
        // These icons take effect when onPlayModeChanged or reset next sets the full-screen button
        // image.
        fullScreenImageRes = R.mipmap.ic_video_full_screen_window
        normalScreenImageRes = R.mipmap.ic_video_normal_screen_window
        // Speed, clarity and more-settings stay hidden in the small window; full-screen mode turns
        // speed and clarity back on, but mMoreSet stays GONE because mode 11 only shows it when it
        // is INVISIBLE.
        mSpeed.visibility = GONE
        mClarity.visibility = GONE
        mMoreSet.visibility = GONE
        mWindowClose.visibility = VISIBLE
        mPlayerSound?.visibility = VISIBLE
    }

    override fun setTitle(title: String) {
        mTitle.text = title
    }

    override fun imageView(): ImageView {
        return mImage
    }

    override fun setImage(resId: Int) {
        mImage.setImageResource(resId)
    }

    override fun setLength(length: Long) {
        mLength.text = QHVideoUtil.formatTime(length)
    }


    /**
     * 设置播放器
     */
    override fun setVideoPlayer(niceVideoPlayer: IQHVideoPlayer) {
        super.setVideoPlayer(niceVideoPlayer)
    }

    override fun onPlayStateChanged(playState: Int) {
        onPlayState(playState)
    }

    override fun onPlayStateChanged(playState: Int,message: String?) {
       onPlayState(playState,message)
    }

    /**
     * Handles the player's state codes; message is only used for the error state, and an empty or
     * null message falls back to the default error text.
     */
    fun onPlayState(playState: Int,message: String? = "") {

        when (playState) {
            // 播放错误
            -1 -> {
                if(!TextUtils.isEmpty(message)){
                    mVideoPlayerErrorMessage?.text = message
                }else{
                    mVideoPlayerErrorMessage?.text = "播放错误，请重试。"
                }
                // On error the progress timer stops and the bars go through hide(), then mTop is
                // shown directly so the back button stays reachable over the error panel.
                cancelUpdateProgressTimer()
                setTopBottomVisible(false)
                mTop.visibility = VISIBLE
                mError.visibility = VISIBLE
            }

            // 准备中
            1 -> {
                // Each time the preparing state arrives, the receiver is registered and
                // isNetReceiver is set; reset is what unregisters it.
                registerNetReceiver()
                // Preparing replaces the cover, center start button, length and both bars with the
                // loading panel and clears old error or completion panels.
                mImage.visibility = GONE
                mLoading.visibility = VISIBLE
                mLoadText.text = "正在准备..."
                mError.visibility = GONE
                mCompleted.visibility = GONE
                mTop.visibility = GONE
                mBottom.visibility = GONE
                mCenterStart.visibility = GONE
                mLength.visibility = GONE
            }

                // 准备完成
                2 ->{

                    // The progress timer starts as soon as the media is prepared, before playback
                    // begins, so duration and position show right away.
                    startUpdateProgressTimer()
                    if(mIsFirstPrepared){
                        // A heightDefinition of -1 leaves mIsFirstPrepared true, so the listener
                        // call and the definition switch wait for a later prepared state that
                        // reports a value.
                        if(mVideoPlayer!!.heightDefinition != -1){
                            mControllerListener?.onFirstPrepared()
                            // The switch to heightDefinition happens only when the current
                            // definition map has more than one entry.
                            if(mVideoPlayer!!.currentDefinition.size>1){
                                mVideoPlayer!!.setDefinition(mContext,mVideoPlayer!!.heightDefinition)
                            }
                            mIsFirstPrepared = false
                        }
                    }
                    // Refreshes the clarity label, which only changes when the player reports
                    // exactly one current definition.
                    setDefinition()
                    // In audio mode the cover image stays visible in place of the video surface.
                    if (MainPlayController.isAudio()) {
                        mImage.visibility = VISIBLE
                    } else {
                        mImage.visibility = GONE
                    }
                }


            // 播放中
            3 -> {
                // Entering playing also starts the 5-second auto-hide countdown for the bars.
                startUpdateProgressTimer()
                mControllerListener?.onPlayingVideo()
                mLoading.visibility = GONE
                mCompleted.visibility = GONE
                mRestartPause.setImageResource(R.drawable.ic_player_pause)
                startDismissTopBottomTimer()
                // If the last known network is not Wi-Fi and mobile playback is not allowed,
                // playback is paused right after it starts and the mobile-data dialog is shown.
                if(mNetType != ConnectivityManager.TYPE_WIFI && !isPlayableInMobileNetwork) {
                    mVideoPlayer!!.pause()
                    showMobileFlow()
                }
            }

            // 暂停
            4 -> {
                mLoading.visibility = GONE
                mRestartPause.setImageResource(R.drawable.ic_player_start)
                // When paused the bars stay up until the user hides them, so the auto-hide
                // countdown is cancelled; state 6 does the same.
                cancelDismissTopBottomTimer()
            }


                // 播放中缓冲
                5 -> {
                    mLoading.visibility = VISIBLE
                    mRestartPause.setImageResource(R.drawable.ic_player_pause)
                    mLoadText.text = "正在缓冲..."
                    // Buffering while playing keeps the pause icon and the auto-hide countdown,
                    // unlike buffering while paused below.
                    startDismissTopBottomTimer()
                }

                // 暂停时缓冲
                6 -> {
                    mLoading.visibility = VISIBLE
                    mRestartPause.setImageResource(R.drawable.ic_player_start)
                    mLoadText.text = "正在缓冲..."
                    cancelDismissTopBottomTimer()
                }

                // 播放完成
                7 ->{
                    // Completion stops progress updates and hides the bars before the replay panel
                    // and the listener callback.
                    cancelUpdateProgressTimer()
                    setTopBottomVisible(false)
                    mCompleted.visibility = VISIBLE
                    mPlayerStateListener?.onPlayCompleted()
                }


        }
    }

    /**
     * Mode codes: 10 normal, 11 full screen, 12 small window; other values change nothing.
     */
    override fun onPlayModeChanged(playMode: Int) {
        when (playMode) {
            // 普通模式
            10 -> {
                mBack.visibility = GONE
                // INVISIBLE rather than GONE marks the button as hidden by mode; mode 11 restores
                // only that value, so a GONE set by setTinyWindowStyle survives.
                mMoreSet.visibility = INVISIBLE
                mFullScreen.setImageResource(fullScreenImageRes)
            }
            // 全屏模式
            11 -> {
                mBack.visibility = VISIBLE
                if (mMoreSet.visibility == INVISIBLE) mMoreSet.visibility = VISIBLE
                mSpeed.visibility = VISIBLE
                mClarity.visibility = VISIBLE
                // The sound button belongs only to the small-window style, so full screen hides
                // it.
                mPlayerSound?.visibility = GONE
                mFullScreen.setImageResource(normalScreenImageRes)
            }
            // 小窗口模式
            12 -> {
                // Small-window mode shows back, which in onClick exits the small window, and hides
                // speed and clarity.
                mBack.visibility = VISIBLE
                mSpeed.visibility = GONE
                mClarity.visibility = GONE
            }
        }
    }

    /**
     * Returns the overlay to its idle look: cover and center start button visible, bars and status
     * panels gone, seek bar at zero and both timers stopped.
     */
    override fun reset() {
        // Unregisters only when the flag says the receiver is registered, and clears the flag so a
        // second reset does not unregister it again.
        if(isNetReceiver){
            mContext.unregisterReceiver(mReceiver)
            isNetReceiver = false
        }
        // The flag is cleared directly and mBottom hidden without animation, so no slide-out plays
        // on reset.
        topBottomVisible = false
        cancelUpdateProgressTimer()
        cancelDismissTopBottomTimer()
        mSeek.progress = 0
        mSeek.secondaryProgress = 0
        mCenterStart.visibility = VISIBLE
        mImage.visibility = VISIBLE
        mBottom.visibility = GONE
        mFullScreen.setImageResource(fullScreenImageRes)
        mLength.visibility = VISIBLE
        mTop.visibility = VISIBLE
        mBack.visibility = GONE
        mLoading.visibility = GONE
        mError.visibility = GONE
        mCompleted.visibility = GONE
    }

    /**
     * 进入全屏模式和退出全屏模式，并通知监听
     */
    fun onEnterFullScreen() {
        // The listener hears about the change before the player changes mode; onExitFullScreen
        // keeps the same order.
        mControllerListener?.onEnterFullScreen()
        mVideoPlayer!!.enterFullScreen()
    }

    fun onExitFullScreen() {
        mControllerListener?.onExitFullScreen()
        mVideoPlayer!!.exitFullScreen()
    }

    override fun onClick(v: View) {
        // Every click is handed to ViewClickInjector first, then matched by identity against the
        // known views.
        ViewClickInjector.viewOnClick(this, v)
        // The center start button only starts playback from idle; in any other state the click
        // does nothing.
        if (v === mCenterStart) {
            if (mVideoPlayer!!.isIdle()) {
                mVideoPlayer!!.start()
            }
        } else if (v === mBack) {
            // Back leaves full screen first; it exits the small window only when not in full
            // screen.
            if (mVideoPlayer!!.isFullScreen) {
                mControllerListener?.onExitFullScreen()
                mVideoPlayer!!.exitFullScreen()
            } else if (mVideoPlayer!!.isTinyWindow) {
                mVideoPlayer!!.exitTinyWindow()
            }
        } else if (v === mRestartPause) {
            changePlayState()
        } else if (v === mPlayerSound) {
            // Volume 0 is read as muted, so the button unmutes then and mutes otherwise, swapping
            // its icon to match; updateProgress keeps the icon in sync afterwards.
            if(mVideoPlayer!!.getVolume()==0){
                mVideoPlayer!!.unMuteAudio()
                mPlayerSound?.setImageResource(R.drawable.ic_player_sound)
            }else{
                mVideoPlayer!!.muteAudio()
                mPlayerSound?.setImageResource(R.drawable.ic_player_sound_close)
            }
        } else if (v === mFullScreen) {
            // Both normal and small-window modes go to full screen; from full screen the same
            // button returns.
            if (mVideoPlayer!!.isNormal || mVideoPlayer!!.isTinyWindow) {
                onEnterFullScreen()
            } else if (mVideoPlayer!!.isFullScreen) {
                mControllerListener?.onExitFullScreen()
                mVideoPlayer!!.exitFullScreen()
            }
        } else if (v === mMoreSet) {
            //更多设置
            showPlayMoreView()
        } else if (v === mWindowClose) {
            // Closing notifies the listener, leaves full screen and then releases the player, in
            // that order.
            mPlayerStateListener?.onClosePlay()
            mControllerListener?.onExitFullScreen()
            mVideoPlayer!!.exitFullScreen()
            mVideoPlayer!!.releasePlayer()
        } else if (v === mClarity) {
            showDefinitionView()
        } else if (v === mSpeed) {//显示速度
            showSpeedView()
        } else if (v === mRetry) {//点击重试
            // Retry restarts the player without checking the network.
            mVideoPlayer!!.restart()
        } else if (v === mReplay) {
            // Replay reuses the retry handling, so both buttons restart the player.
            mRetry.performClick()
        } else if (v === this) {
            // Taps on the overlay toggle the bars only while playing, paused or buffering; in
            // idle, preparing, error or completed states they are ignored.
            if (mVideoPlayer!!.isPlaying() || mVideoPlayer!!.isPaused() || mVideoPlayer!!.isBufferingPlaying() || mVideoPlayer!!.isBufferingPaused()) {
                setTopBottomVisible(!topBottomVisible)
            }
        }
    }

    /**
     * Shared by the pause button, double tap and the mobile-data dialog's confirm. No connection
     * posts noNetworkRunnable, non-Wi-Fi without permission shows the mobile-data dialog, and
     * otherwise play and pause swap.
     */
    fun changePlayState() {
        // 当前无网络
        if (!NetworkUtils.isConnected()) {
            post(noNetworkRunnable)
        }else if(mNetType != ConnectivityManager.TYPE_WIFI && !isPlayableInMobileNetwork){
            showMobileFlow()
        }
        else {
            // Buffering while playing counts as playing and buffering while paused counts as
            // paused; in any other state nothing happens.
            if (mVideoPlayer!!.isPlaying() || mVideoPlayer!!.isBufferingPlaying()) {
                mVideoPlayer!!.pause()
                mPlayerStateListener?.onPlayPause()
            } else if (mVideoPlayer!!.isPaused() || mVideoPlayer!!.isBufferingPaused()) {
                mVideoPlayer!!.restart()
                mPlayerStateListener?.onPlayStart()
            }
        }
    }

    /**
     * 更多设置弹框
     */
    private fun showPlayMoreView() {
        // A new popup is built on every tap, using the root layout for both of its view arguments.
        mPlayMorePopupWindow = PlayMorePopupWindow(context, mRlVideoPlayerRoot ,mRlVideoPlayerRoot)
        mPlayMorePopupWindow!!.showAlignRootTopRight()
    }

    /**
     * 显示播放速度弹框
     */
    private fun showSpeedView() {
        // The shared panel slides in first and is then filled with the speed list, replacing any
        // listener a definition panel left behind.
        LiveUtils.startTranslateX(mViewSpeedAndClarity, true)
        mViewSpeedAndClarity.setSpeedData(mSpeedArray,mVideoSpeedIndex)
        mViewSpeedAndClarity.setOnItemClickListener(object : PlayerSpeedAndClarityView.OnSpeedAndClarityListener{
            override fun onItemClick(item: String, selectPos: Int) {
                mVideoSpeedIndex = selectPos
                // An item equal to "正常" means 1.0; any other item must parse as a float or toFloat
                // throws.
                val speedValue = if("正常"== item) 1.0f else item.toFloat()
                setSpeedValue(speedValue)
                // Choosing a speed stores its index, applies it and slides the panel out.
                LiveUtils.startTranslateX(mViewSpeedAndClarity, false)
            }

            override fun onClose() {
                LiveUtils.startTranslateX(mViewSpeedAndClarity, false)
            }
        })
    }

    /**
     * 设置倍速
     */
    fun setSpeedValue(currentSpeed: Float) {
        // Sets the player speed and the label; 1.0 shows as "正常", any other value as its float
        // text plus "X", so 1.5f shows "1.5X".
        mVideoPlayer!!.setSpeed(currentSpeed)
        mSpeed.text = if(currentSpeed == 1.0f) "正常" else currentSpeed.toString() +"X"
    }

    /**
     * 设置倍速为初始值
     */
    fun setDefaultSpeedValue() {
        // Restores normal speed on both the player and the label, and moves the stored index back
        // to the "1.0" entry (index 4).
        mVideoPlayer!!.setSpeed(1.0f)
        mVideoSpeedIndex = mSpeedArray.indexOf("1.0")
        mSpeed.text = "正常"
    }

    /**
     * 设置清晰度
     */
    fun setDefinition() {
        // Only a one-entry map is read: the loop leaves definitionName at that single key, and its
        // value becomes mDefaultDefinition. Maps of any other size leave the label and value
        // unchanged.
        if (mVideoPlayer!!.currentDefinition.size == 1) {
            val currentDefinition = mVideoPlayer!!.currentDefinition
            var definitionName = ""
            for (entry in currentDefinition.entries) {
                definitionName = entry.key
            }
            mClarity.text = definitionName
            // The !! holds because the key was just taken from the same map.
            mDefaultDefinition = currentDefinition[definitionName]!!
        }
    }


    private fun showDefinitionView() {
        // The definitions map runs from display name to definition value; an empty map shows a
        // toast and the panel does not open.
        val definitions= mVideoPlayer!!.getDefinitions()
        if(definitions.isEmpty()){
            ArkToastUtils.showToast("获取不到清晰度")
            return
        }
        LiveUtils.startTranslateX(mViewSpeedAndClarity, true)
        // Both lists come from the same map, so position i in names matches position i in values.
        val definitionNames = definitions.keys.toList() // 将集合转换为list
        val values = definitions.values.toList()    //将map的值转化为list
        //查询需要选中的清晰度对应的值，然后再找出对应所在的位置
        var defaultPostion = 0
        // Finds the position of the current definition value; if none matches, position 0 is
        // highlighted. For values [20, 10, 30] and mDefaultDefinition 10 the position is 1.
        for (index in values.indices) {
            if(values[index]==mDefaultDefinition){
                defaultPostion = index
                break
            }
        }
        // The panel is filled and its listener replaced, so the same view serves both speed and
        // definition.
        mViewSpeedAndClarity.setDefinitionData(definitionNames,defaultPostion)
        mViewSpeedAndClarity.setOnItemClickListener(object : PlayerSpeedAndClarityView.OnSpeedAndClarityListener{
            override fun onItemClick(definitionName: String, selectPos: Int) {
                // The captured names list cannot change after the empty check above, so this
                // return does not trigger here.
                if(definitionNames.isEmpty()) return
                mClarity.text = definitionName
                // The chosen name is looked up in the same captured map, so the value found is the
                // one for the label just set.
                mDefaultDefinition = definitions[definitionName]!!
                mVideoPlayer!!.setDefinition(mContext,mDefaultDefinition)

                LiveUtils.startTranslateX(mViewSpeedAndClarity, false)
            }

            override fun onClose() {
                LiveUtils.startTranslateX(mViewSpeedAndClarity, false)
            }
        })
    }


    /**
     * 设置顶部底部控制栏显示或隐藏
     */
    private fun setTopBottomVisible(visible: Boolean) {
        // Bars are animated in or out first, then the flag is stored, and the auto-hide countdown
        // follows the new state.
        if(visible){
            show()
        }else{
            hide()
        }
        topBottomVisible = visible
        if (topBottomVisible) {
            // While paused or buffering while paused the bars stay up with no countdown; in any
            // other state they hide after 5 seconds.
            if (!mVideoPlayer!!.isPaused() && !mVideoPlayer!!.isBufferingPaused()) {
                startDismissTopBottomTimer()
            }
        } else {
            cancelDismissTopBottomTimer()
        }
    }

    fun show(){
        // Clearing animations first stops any half-finished slide from fighting the new one.
        mBottom.clearAnimation()
        mTop.clearAnimation()

        // 显示动画效果
       mTop.startAnimation(getTranslateAnimation(0f, 0f, (-1 * mTop.height).toFloat(), 0f, false))
       // The bottom bar slides up from one bar-height below, while the top bar slides down from
       // one bar-height above; both take 300 ms.
       mBottom.startAnimation(getTranslateAnimation(0f, 0f, mBottom.height.toFloat(), 0f, false))

        // Views are made visible right after the animations start, so the slide is what the user
        // sees.
        mBottom.visibility = VISIBLE
        mTop.visibility = VISIBLE

        // Schedules LiveFloatManager.runnable on this view's handler 4000 ms after each show.
        handler.postDelayed(LiveFloatManager.runnable, 4000)
    }

    fun hide(){
        // Only a bar that is currently visible gets a slide-out; both end up GONE whatever their
        // prior state.
        if (mBottom.visibility == VISIBLE) {
            // 隐藏的动画效果
            mBottom.clearAnimation()
            mBottom.startAnimation(getTranslateAnimation(0f, 0f, 0f, mBottom.height.toFloat(), false))
        }
        if (mTop.visibility == VISIBLE) {
            // 隐藏的动画效果
            mTop.clearAnimation()
            mTop.startAnimation(getTranslateAnimation(0f, 0f, 0f, (-1 * mTop.height).toFloat(), false))
        }

        // Visibility is set right after the animations start instead of waiting for them to end.
        mTop.visibility = GONE
        mBottom.visibility = GONE
    }


    /**
     * Builds a 300 ms translation between the given offsets in pixels; every call here passes
     * false for fill-after.
     */
    private fun getTranslateAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, isFillAfter: Boolean): TranslateAnimation {
        val translateAnimation = TranslateAnimation(fromX, toX, fromY, toY)
        translateAnimation.setFillAfter(isFillAfter)
        translateAnimation.setDuration(300)
        return translateAnimation
    }

    /**
     * 开始5秒定时隐藏顶部、底部和全屏按钮
     */
    private fun startDismissTopBottomTimer() {
        // Cancelling first means each call restarts the full 5 seconds instead of adding a second
        // countdown.
        cancelDismissTopBottomTimer()
        // One timer object is created lazily and reused; start() on it runs the countdown from the
        // beginning.
        if (mDismissTopBottomCountDownTimer == null) {
            // Interval equals duration, so the timer does nothing until onFinish after 5000 ms.
            mDismissTopBottomCountDownTimer = object : CountDownTimer(5000, 5000) {
                override fun onTick(l: Long) {}
                // When the time runs out the bars are hidden, which also cancels this timer.
                override fun onFinish() {
                    setTopBottomVisible(false)
                }
            }
        }
        mDismissTopBottomCountDownTimer?.start()
    }

    /**
     * 取消5秒定时隐藏顶部、底部和全屏按钮
     */
    private fun cancelDismissTopBottomTimer() {
        // Safe to call before the timer has ever been created, as the pause states and reset may
        // do.
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer!!.cancel()
        }
    }


    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Blocks updateProgress until the drag ends.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isStartTrackingTouch = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The drag is handed to ViewChangeInjector before the controller acts on it.
        ViewChangeInjector.seekBarOnStopTrackingTouch(this,seekBar)
        isStartTrackingTouch = false
        // A paused or paused-buffering player is restarted before the seek, so ending a drag
        // always resumes playback.
        if (mVideoPlayer!!.isBufferingPaused() || mVideoPlayer!!.isPaused()) {
            mVideoPlayer!!.restart()
        }
        // Progress is a percentage of duration: duration 200000 with progress 25 gives position
        // 50000.
        val position = (mVideoPlayer!!.getDuration() * seekBar.progress / 100f).toLong()
        // The seek happens only here, on release; during a drag the player keeps its position.
        mVideoPlayer!!.seekTo(position)
        startDismissTopBottomTimer()

        // The auto-hide countdown restarts and the drag is reported after the seek.
        mPlayerStateListener?.onPlayDrag()
    }

    override fun updateProgress() {
        // Progress updates are skipped while the thumb is held so the drag keeps its value.
        if (isStartTrackingTouch) {
            return
        }
        val position = mVideoPlayer!!.getCurrentPosition()
        val duration = mVideoPlayer!!.getDuration()
        val bufferPercentage = mVideoPlayer!!.getBufferPercentage()
        // The buffer percentage goes straight into the secondary progress, so the seek bar works
        // in 0 to 100 units.
        mSeek.secondaryProgress = bufferPercentage
        // Position 30000 of duration 120000 gives progress 25; with both at 0 the float division
        // yields NaN, which toInt turns into 0.
        val progress = (100f * position / duration).toInt()
        mSeek.progress = progress
        mPosition.text = QHVideoUtil.formatTime(position)
        mDuration.text = QHVideoUtil.formatTime(duration)
        // The sound icon is updated on each tick so mute changes made elsewhere also show.
        if(mVideoPlayer!!.getVolume()==0){
            mPlayerSound?.setImageResource(R.drawable.ic_player_sound_close)
        }else{
            mPlayerSound?.setImageResource(R.drawable.ic_player_sound)
        }
    }

    /**
     * Preview only: the overlay, seek bar and position text move to the gesture's position, but no
     * seek is sent to the player.
     */
    override fun showChangePosition(duration: Long, newPositionProgress: Int) {
        mChangePosition.visibility = VISIBLE
        // Same percentage formula as onStopTrackingTouch, so the preview time matches where a
        // release would seek.
        val newPosition = (duration * newPositionProgress / 100f).toLong()
        mChangePositionCurrent.text = QHVideoUtil.formatTime(newPosition)
        mChangePositionProgress.progress = newPositionProgress
        mSeek.progress = newPositionProgress
        mPosition.text = QHVideoUtil.formatTime(newPosition)
    }

    override fun hideChangePosition() {
        mChangePosition.visibility = GONE
    }

    override fun showChangeVolume(newVolumeProgress: Int) {
        mChangeVolume.visibility = VISIBLE
        mChangeVolumeProgress.progress = newVolumeProgress
        // A volume of 0 shows the muted icon on the gesture overlay, any other value the sound
        // icon.
        if(newVolumeProgress ==0){
            mIvPlayerVolume?.setImageResource(R.drawable.ic_player_sound_close)
        }else{
            mIvPlayerVolume?.setImageResource(R.drawable.ic_player_sound)
        }
    }

    override fun hideChangeVolume() {
        mChangeVolume.visibility = GONE
    }

    override fun showChangeBrightness(newBrightnessProgress: Int) {
        mChangeBrightness.visibility = VISIBLE
        mChangeBrightnessProgress.progress = newBrightnessProgress
    }

    override fun hideChangeBrightness() {
        mChangeBrightness.visibility = GONE
    }

    override fun onDoublePressUp() {
        changePlayState()
    }

    /**
     * Holding down while playing switches to 2x and shows the banner; in other states the press is
     * ignored.
     */
    override fun onLongPressDown() {
        if (mVideoPlayer!!.isPlaying()) {
            // This goes through setSpeedValue, so the speed label reads "2.0X" during the hold
            // while mVideoSpeedIndex keeps the user's choice.
            setSpeedValue(2f)
            mDoubleSpeed.visibility = VISIBLE
        }
    }

    /**
     * Release restores the speed stored at mVideoSpeedIndex; index 4 gives 1.0 and the label "正常".
     * If playback stopped during the hold, the 2x speed and banner are left as they are.
     */
    override fun onLongPressUp() {
        if (mVideoPlayer!!.isPlaying()) {
            setSpeedValue(mSpeedArray[mVideoSpeedIndex].toFloat())
            mDoubleSpeed.visibility = GONE
        }
    }

    override fun onPlayDrag() {
        mPlayerStateListener?.onPlayDrag()
    }

    /**
     * 无网络弹框
     */
    private var noNetworkDialog : TwoButtonDialog? = null

    /**
     * Fetched lazily in the receiver the first time a connectivity broadcast arrives.
     */
    private var cm : ConnectivityManager? = null

    /**
     * 判断网络改变的广播接收器是否注册了
     */
    private var isNetReceiver = false

    /**
     * Checks the connection again when it runs, so a connection that returned in the meantime
     * shows no dialog.
     */
    private val noNetworkRunnable = Runnable {
        if (!NetworkUtils.isConnected()) {
            showNoNetworkDialog()
        }
    }

    /**
     * 无网络弹框
     */
    private fun showNoNetworkDialog() {
        // Any exception from building or showing the dialog, or from pausing, is caught and
        // dropped.
        try {
            // Only one no-network dialog is shown at a time; a repeat call while it is showing
            // does nothing.
            if(noNetworkDialog!=null && noNetworkDialog!!.isShowing) return
            noNetworkDialog = TwoButtonDialog(context).apply {
                setTitle("提示")
                setPositiveBtnText("重试")
                setNegativeBtnText("返回")
                setContent("当前无网络，请检查后重试")
            }
            // Retry closes the dialog and, if still offline, posts the check again after 1000 ms,
            // which reopens it; back only closes it.
            noNetworkDialog?.setOnClickListener(object : TwoButtonDialog.OnClickListener{
                override fun onConfirm() {
                    noNetworkDialog?.dismiss()
                    if (!NetworkUtils.isConnected()) {
                        postDelayed(noNetworkRunnable, 1000)
                    }
                }

                override fun onCancel() {
                    noNetworkDialog?.dismiss()
                }
            })
            noNetworkDialog?.let {
                WindowShowInjector.dialogShow(it)
                it.show()
            }
            // Playback is paused once the dialog is showing.
            mVideoPlayer!!.pause()
        }catch (e:Exception){

        }
    }

    /**
     * 移动网络弹框
     */
    private var mobileFlowDialog : TwoButtonDialog? = null

    /**
     * Asks permission to play on mobile data; reused across calls and skipped while already
     * showing, with exceptions caught and dropped.
     */
    fun showMobileFlow(){
        try {
            if(mobileFlowDialog!=null && mobileFlowDialog!!.isShowing) return
            mobileFlowDialog = TwoButtonDialog(context)
            mobileFlowDialog?.apply {
                setTitle("提示")
                setMargin(DensityUtils.dp2px(this@VideoPlayerController.context,32f))
                setContent("您正在使用移动网络，若要继续学习课\n程，请允许使用移动网络")
                setOnClickListener(object : TwoButtonDialog.OnClickListener {
                    override fun onConfirm() {
                        // Agreement is kept only in memory, then changePlayState toggles playback,
                        // resuming it when paused.
                        isPlayableInMobileNetwork = true
                        changePlayState()
                    }

                    override fun onCancel() {
                        // Refusal writes false to the "wifi" preference read in the constructor
                        // and keeps mobile playback blocked.
                        SpAppUtils.putBoolean("wifi", false)
                        isPlayableInMobileNetwork = false
                    }
                })
                WindowShowInjector.dialogShow(this)
                show()
            }
        }catch (e:Exception){}
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts on mContext and records that a receiver is
     * registered so reset can unregister it.
     */
    fun registerNetReceiver(){
        isNetReceiver = true
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        mContext.registerReceiver(mReceiver, filter)
    }

    //监听网络变化
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Keeps mNetType current; a broadcast with no available active network posts the
        // no-network check instead of changing mNetType.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                // The service is fetched once and cached in cm for later broadcasts.
                if(cm == null) {cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager}
                var activeNetInfo: NetworkInfo? = null
                activeNetInfo = cm?.activeNetworkInfo
                if (activeNetInfo != null && activeNetInfo.isAvailable) {
                    // Any non-Wi-Fi type makes the state 3 and changePlayState checks ask for
                    // mobile-data permission.
                    mNetType = activeNetInfo.type
                } else {
                    // 当前无网络
                    post(noNetworkRunnable)
                }
            }
        }

    }

}
