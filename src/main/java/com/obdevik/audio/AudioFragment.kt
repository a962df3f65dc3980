/*
 * Plays a single audio clip from a URL passed in the fragment arguments, through IjkAudioPlayer.
 * Player callbacks switch between a loading spinner and the play button. Once the clip is
 * prepared, ticks from the shared AudioTimerGlobalLiveData update the seek bar and time label.
 * Playback pauses on completion, in onPause, when the fragment stops being visible to the user, or
 * when a TkAnalysisPlayState event reports video playback. Starting playback posts a
 * TkAnalysisPlayState of its own, and speed changes go through PopupDoubleSpeedUtils.
 */
package com.obdevik.audio

import android.view.View
import android.widget.SeekBar
import com.obdevik.audio.controller.AudioTimerGlobalLiveData
import com.obdevik.audio.controller.IBasePlayListener
import com.obdevik.audio.controller.IjkAudioPlayer
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.FragmentAudioBinding
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.TkAnalysisPlayState
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Describe:音频播放
 */
class AudioFragment : BaseMvvmDataBindingFragment<FragmentAudioBinding, AudioViewModel>() {

    var audioUrl = ""//音频播放地址

    /**
     * Created in initView and released in onDestroy. Most members dereference it with !!, so they
     * require initView to have run first.
     */
    var mIjkAudioPlayer: IjkAudioPlayer? = null
    var isCompletion = false//播放是否结束
    var isPrepared = false//是否缓冲完成
    var mAudioSpeed = 1.0//播放速度默认1倍速

    override fun onBindLayout(): Int = R.layout.fragment_audio

    override fun onBindViewModel(): Class<AudioViewModel> = AudioViewModel::class.java

    override fun onBindVariableId(): Int = BR.viewModel

    override fun initView(mView: View) {
        // A missing argument falls back to an empty URL.
        audioUrl = requireArguments().getString("extra_audio_url", "")

        mIjkAudioPlayer = IjkAudioPlayer()
        mIjkAudioPlayer?.init(object : IBasePlayListener {
            override fun onInit() {
                mBinding.pbAudioPlayProgressBar.visibility = View.VISIBLE
                mBinding.imgAudioPlay.visibility = View.INVISIBLE
            }

            override fun onBufferingUpdate(percent: Int) {

            }

            override fun onPrepared() {
                mBinding.pbAudioPlayProgressBar.visibility = View.GONE
                mBinding.imgAudioPlay.visibility = View.VISIBLE
                isPrepared = true
                // Preparing leaves the clip paused until the user taps play. The shared timer
                // starts ticking from this point.
                audioPause()
                AudioTimerGlobalLiveData.get().startTimer()
                // The seek bar max equals the duration, so bar progress and player position use
                // the same units.
                mBinding.sbAudioProgress.max = mIjkAudioPlayer!!.duration.toInt()

            }

            override fun onInfo(what: Int, extra: Int) {

            }

            override fun onVideoSizeChanged(width: Int, height: Int) {

            }

            override fun onCompletion() {
                // This flag makes the timer observer show position 0 until playback is started
                // again.
                isCompletion = true
                audioPause()
            }

            override fun onPlayError(errorMessage: String) {
            }
        })
        mIjkAudioPlayer?.setPathAndPrepare(audioUrl)

        mBinding.imgAudioPlay.setOnClickListener {
            if (isPrepared) {
                if (mIjkAudioPlayer!!.isPlaying){
                    audioPause()
                } else {
                    //通知音频开始播放
                    EventBus.getDefault().post(TkAnalysisPlayState(isAudioPlay = true))
                    // Clearing the flag lets the timer observer show the real position again.
                    isCompletion = false
                    mIjkAudioPlayer!!.start()
                    mBinding.imgAudioPlay.setImageResource(R.mipmap.ic_audio_pause_state)
                }
            } else {
                ArkToastUtils.showToast("没有缓冲完成~")
            }

        }

        mBinding.tvAudioDoubleSpeed.setOnClickListener {
            // The popup receives the current speed. A chosen speed is applied to the player, the
            // label is refreshed and the popup is closed.
            PopupDoubleSpeedUtils.showPopupWindow(requireContext(), mBinding .tvAudioDoubleSpeed, mAudioSpeed, object : PopupDoubleSpeedUtils.IAudioDoubleSpeedListener{
                override fun onAudioDoubleSpeedListener(audioSpeed: Double) {
                    mAudioSpeed = audioSpeed
                    mIjkAudioPlayer!!.setSpeed(audioSpeed.toFloat())
                    setDoubleSpeed()
                    PopupDoubleSpeedUtils.dismissPopup()
                }

            })

        }

        AudioTimerGlobalLiveData.get().observe(this) {
            if (isCompletion) {
                // After completion, each tick resets the display to zero against the full
                // duration.
                mBinding.sbAudioProgress.progress = 0
                mBinding.tvAudioTime.text = "${DateUtils.getFormatTime(0)}/${DateUtils.getFormatTime(mIjkAudioPlayer!!.duration)}"
            } else {
                if (mIjkAudioPlayer!!.currentPosition > mIjkAudioPlayer!!.duration) {
                    //播放位置超过总时长时，重置跳转到开头
                    mIjkAudioPlayer!!.seekTo(0)
                } else {
                    mBinding.sbAudioProgress.progress = mIjkAudioPlayer!!.currentPosition.toInt()
                    mBinding.tvAudioTime.text = "${DateUtils.getFormatTime(mIjkAudioPlayer!!.currentPosition )}/${DateUtils.getFormatTime(mIjkAudioPlayer!!.duration)}"
                }
            }

        }

        mBinding.sbAudioProgress.setOnSeekBarChangeListener(onSeekBarChangeListener)

        // Sets the initial label from the default speed of 1.0.
        setDoubleSpeed()
    }

    override fun initData() = Unit

    override fun initViewObservable() = Unit

    fun setDoubleSpeed() {
        // At 1.0 the label is fixed text. Any other speed is shown with an x suffix, so 1.5 shows
        // as "1.5x".
        if (mAudioSpeed == 1.0) {
            mBinding.tvAudioDoubleSpeed.text = "倍速"
        } else {
            mBinding.tvAudioDoubleSpeed.text = "${mAudioSpeed}x"
        }
    }

    var onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // The pending seek target, kept between drag updates.
        var progress: Long = 0

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser && seekBar.max != 0) {
                // Scales the bar position to player time. With max 120000 and duration 120000,
                // progress 30000 gives 30000 * 120000 / 120000 = 30000. The product is computed as
                // a Long, and the zero-max check avoids dividing by zero.
                this.progress = progress * mIjkAudioPlayer!!.duration / seekBar.max
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Seeks only when the thumb is released. Only user changes are stored, so timer
            // updates do not overwrite the value.
            mIjkAudioPlayer!!.seekTo(this.progress)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mIjkAudioPlayer!!.release()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The timer restarts only when the fragment is visible and its view exists. Every other
        // case cancels the timer, and also pauses playback if the player has been created.
        if (isVisibleToUser && isViewCreated()) {
            AudioTimerGlobalLiveData.get().startTimer()
        } else {
            AudioTimerGlobalLiveData.get().cancelTimer()
            //切换到其他页面时，停止播放
            mIjkAudioPlayer?.let { audioPause() }
        }
    }

    /**
     * Delivered on the main thread, so the pause and the icon change run where views may be
     * updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(tkAnalysisPlayState: TkAnalysisPlayState){
        // Only video-play events pause the audio here, and only while it is playing.
        if (tkAnalysisPlayState.isVideoPlay) {
            if (mIjkAudioPlayer!!.isPlaying) {
                audioPause()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        audioPause()
    }

    /**
     * Shared by every pause path so the button icon always goes back to the play state.
     */
    fun audioPause() {
        mIjkAudioPlayer!!.pause()
        mBinding.imgAudioPlay.setImageResource(R.mipmap.ic_audio_play_state)
    }
}
