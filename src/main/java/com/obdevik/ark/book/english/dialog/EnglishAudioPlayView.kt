/*
 * A bottom panel that controls audio playback through an IQHVideoPlayer. It slides in and out,
 * toggles play and pause, skips 15 seconds either way, seeks with a bar, sets the speed from a
 * popup, and moves to the previous or next track in ReadBook.bookAudioList. setVideoPlayer should
 * run before the controls are used, and showAudioPlay binds the track shown. start() runs a
 * one-second timer whose task posts updateProgress to the main thread; that method reads the
 * player's position, duration and state code to update the bar, the time labels and the spinner.
 * pause() stops the timer. Playing state is shared through isPlaying flags on mBookAudio and the
 * list entries, and the current track is the first list entry with isPlayShow.
 */
package com.obdevik.ark.book.english.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.utlis.AnimationUtilsSupport
import com.obdevik.ark.databinding.ViewEnglishAudioPlayBinding
import com.obdevik.ark.model.book.EBookVideo
import com.obdevik.ccvideo.video.player.listener.IQHVideoPlayer
import com.obdevik.ccvideo.video.player.util.QHVideoUtil
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.visible
import com.qh.tool.log.QHLog

import java.util.Timer
import java.util.TimerTask

class EnglishAudioPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    /**
     * These two are created together by startUpdateProgressTimer and set to null together by
     * cancelUpdateProgressTimer, so each start builds a fresh pair; a cancelled java.util.Timer
     * cannot schedule again.
     */
    private var mUpdateProgressTimer: Timer? = null
    private var mUpdateProgressTimerTask: TimerTask? = null

    /**
     * While this is null, the buttons and updateProgress do nothing to playback, but the seek
     * bar's conversion uses !! and needs it set.
     */
    var mVideoPlayer: IQHVideoPlayer? = null
    /**
     * The play button ignores clicks while this is null, and its isPlaying flag, not the player,
     * decides whether a click pauses or resumes.
     */
    var mBookAudio: EBookVideo? = null
    var onEnglishAudioPlay: OnEnglishAudioPlay? = null

    /**
     * The listener added in init runs hideAudioPlay when this slide-out ends, so the panel is
     * hidden only after the animation finishes.
     */
    private val menuBottomOut = AnimationUtilsSupport.loadAnimation(
        context,
        R.anim.anim_bottom_out2
    )
    private val menuBottomIn = AnimationUtilsSupport.loadAnimation(
        context,
        R.anim.anim_bottom_in2
    )

    /**
     * showSpeedPopup marks the row whose speed is exactly equal to this value, so a default speed
     * that is not in audioSpeedList leaves no row marked.
     */
    var currentSpeed = 1.0f

    var audioSpeedList = mutableListOf(
        EnglishAudioSpeed(0.75f, "0.75x"),
        EnglishAudioSpeed(1.0f, "1.0x", true),
        EnglishAudioSpeed(1.25f, "1.25x"),
        EnglishAudioSpeed(1.5f, "1.5x"),
        EnglishAudioSpeed(1.75f, "1.75x"),
        EnglishAudioSpeed(2.0f, "2.0x"),
        EnglishAudioSpeed(2.5f, "2.5x"),
        EnglishAudioSpeed(3.0f, "3.0x")
    )
    var audioSpeedAdapter = EnglishAudioSpeedAdapter()
    /**
     * Inflated and attached to this view on first access; init reads it, so inflation happens
     * during construction.
     */
    private val binding: ViewEnglishAudioPlayBinding by lazy {
        val inflater = LayoutInflater.from(context)
        ViewEnglishAudioPlayBinding.inflate(inflater, this, true)
    }


    var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            // Holds the last user-chosen position in milliseconds between callbacks; the player
            // only receives it when the touch ends.
            var progress: Long = 0

            override fun onProgressChanged(seekBar: SeekBar, progress1: Int, fromUser: Boolean) {
                if (fromUser && seekBar.max != 0) {
                    // Converts the bar position to milliseconds, e.g. 30 of max 100 on a 200000 ms
                    // track gives 60000. Int times Long is computed as Long. This requires
                    // mVideoPlayer to be set. Programmatic updates are ignored, so the value
                    // keeps the position the user dragged to.
                    progress = progress1 * mVideoPlayer!!.getDuration() / seekBar.max
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Converts the thumb's current position when a touch starts, so releasing without
                // moving seeks there rather than to a value left from an earlier drag.
                onProgressChanged(seekBar, seekBar.progress, true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekTo(progress)
            }
        }

    /**
     * Every seek notifies onPlayDrag, including the 15-second skip buttons as well as the bar.
     */
    fun seekTo(progress: Long) {
        mVideoPlayer?.seekTo(progress)
        onEnglishAudioPlay?.onPlayDrag()
    }

    /** The player the panel drives, and who hears of its start, pause, drag and track changes. */
    fun setVideoPlayer(videoPlayer: IQHVideoPlayer, listener: OnEnglishAudioPlay) {
        mVideoPlayer = videoPlayer
        onEnglishAudioPlay = listener
    }

    /**
     * Only stores the speed and updates the label; the player is not told, so the caller sets its
     * speed separately.
     */
    fun setDefaultSpeed(defaultSpeed: Float) {
        currentSpeed = defaultSpeed
        binding.tvEnglishAudioSpeed.text = "倍速 ${defaultSpeed}x"
    }


    init {
        menuBottomOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                hideAudioPlay()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        // A click listener makes the panel clickable, so taps on it are consumed and do not reach
        // views beneath it.
        binding.llEnglishAudioPlayRoot.setOnClickListener { }
        binding.viewEnglishAudioPlayDismiss.setOnClickListener {
            binding.llEnglishAudioPlayRoot.startAnimation(menuBottomOut)
        }
        binding.ivEnglishAudioPlayClose.setOnClickListener {
            binding.llEnglishAudioPlayRoot.startAnimation(menuBottomOut)
        }

        binding.tvEnglishAudioSpeed.setOnClickListener {
            // On a pick, the speed is stored, the label shows the item's name and the player gets
            // the new rate.
            showSpeedPopup(it, it.context, currentSpeed) { speed ->
                currentSpeed = speed.speed
                binding.tvEnglishAudioSpeed.text =
                    "倍速 ${speed.name}"
                mVideoPlayer?.setSpeed(currentSpeed)
                QHLog.d("Speed", "选中倍速：$speed")
            }
        }


        binding.sbTickEnglishAudioProgress.setOnSeekBarChangeListener(onSeekBarChangeListener)

        binding.ivEnglishAudioRetreat.setOnClickListener {
            val current = mVideoPlayer?.getCurrentPosition() ?: 0L
            // Clamped at zero: from 9000 ms the target is -6000, so it seeks to 0.
            val target = current - 15000
            seekTo(if (target >= 0) target else 0L)
        }

        binding.ivEnglishAudioFastForward.setOnClickListener {
            val current = mVideoPlayer?.getCurrentPosition() ?: 0L
            // There is no upper clamp: at 190000 ms on a 200000 ms track the player is asked for
            // 205000.
            val target = current + 15000
            seekTo(target)
        }
        binding.ivEnglishAudioPre.setOnClickListener {
            // Each getPreviousAudio call scans the list again. The title changes at once, and
            // onPlayPause is sent before onPlayPre, without running this view's pause().
            if (getPreviousAudio() != null) {
                binding.tvEnglishAudioTitle.text = getPreviousAudio()?.catalogName
                onEnglishAudioPlay?.onPlayPause()
                onEnglishAudioPlay?.onPlayPre(getPreviousAudio())
            }
        }
        binding.ivEnglishAudioNext.setOnClickListener {
            if (getNextAudio() != null) {
                binding.tvEnglishAudioTitle.text = getNextAudio()?.catalogName
                onEnglishAudioPlay?.onPlayPause()
                onEnglishAudioPlay?.onPlayNext(getNextAudio())
            }
        }
        binding.ivEnglishAudioPlay.setOnClickListener {
            if (mBookAudio != null) {
                // The pause path stops the player and then pause() stops polling, clears the
                // flags, swaps the icon and notifies. The resume path calls restart and start().
                if (mBookAudio?.isPlaying == true) {
                    mVideoPlayer?.pause()
                    pause()
                } else {
                    mVideoPlayer?.restart()
                    start()
                }
            }
        }
    }

    fun updateProgress() {
        val currentPosition = mVideoPlayer?.getCurrentPosition() ?: 0L
        val totalTime = mVideoPlayer?.getDuration() ?: 0L
        val bufferPercentage = mVideoPlayer?.getBufferPercentage()
        QHLog.i("updateProgress", "=======$currentPosition=>$totalTime")
        binding.sbTickEnglishAudioProgress.secondaryProgress = bufferPercentage ?: 0
        // Scales to 0–100, e.g. 45000 of 180000 ms gives 25. With a zero duration the float
        // division gives NaN, which becomes 0, or Infinity, which becomes Int.MAX_VALUE. Buffer
        // percentage goes straight into secondaryProgress.
        binding.sbTickEnglishAudioProgress.progress =
            (currentPosition.toFloat() * 100 / totalTime).toInt()
        binding.tvEnglishAudioTimeCurrentTime.text = QHVideoUtil.formatTime(currentPosition)
        binding.tvEnglishAudioTimeTotalTime.text = QHVideoUtil.formatTime(totalTime)

        // Update loading indicator and playback state from the player's state code
        when (mVideoPlayer?.getCurrentState()) {

            // Codes 1, 5 and 6 show the spinner; 0, 2 and 3 hide it; 4 also runs pause(). A null
            // player or any unlisted code leaves the display unchanged.
            0 -> {

                isLoading(false)
            }

            1 -> {
                isLoading(true)
            }

            2 -> {
                isLoading(false)
            }

            3 -> {
                isLoading(false)
            }

            4 -> {
                isLoading(false)
                pause()
            }

            5 -> {
                isLoading(true)
            }

            6 -> {
                isLoading(true)
            }

            -1 -> {
                // Hides the panel and stops the timer, then pause() clears the playing flags and
                // notifies the listener; the second timer cancel does nothing.
                isLoading(false)
                ArkToastUtils.showToast("加载失败，请重新播放～")
                hideAudioPlay()
                pause()
            }

            7 -> {
                // Resets the bar and the current-time label to zero, then pauses both the player
                // and this panel.
                binding.sbTickEnglishAudioProgress.progress = 0
                binding.tvEnglishAudioTimeCurrentTime.text = QHVideoUtil.formatTime(0L)
                isLoading(false)
                mVideoPlayer?.pause()
                pause()
            }
        }
    }

    /**
     * The spinner and the play button swap places; INVISIBLE keeps the button's layout space, so
     * the row does not shift.
     */
    fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.pbAudioPlayProgressBar.visibility = VISIBLE
            binding.ivEnglishAudioPlay.visibility = INVISIBLE
        } else {
            binding.pbAudioPlayProgressBar.visibility = GONE
            binding.ivEnglishAudioPlay.visibility = VISIBLE

        }
    }


    /**
     * Only list entries whose videoId matches mBookAudio are marked as playing, while pause()
     * clears every entry.
     */
    fun start() {
        startUpdateProgressTimer()
        mBookAudio?.isPlaying = true
        ReadBook.bookAudioList.forEach { audio ->
            if (mBookAudio != null && mBookAudio!!.videoId == audio.videoId) {
                audio.isPlaying = true
            }
        }
        QHLog.i("ReadBook", "========start:${mBookAudio}")
        binding.ivEnglishAudioPlay.setImageResource(R.mipmap.ic_study_book_english_audio_dialog_pause)
        onEnglishAudioPlay?.onPlayStart()
    }

    fun pause() {
        cancelUpdateProgressTimer()
        mBookAudio?.isPlaying = false
        ReadBook.bookAudioList.forEach { audio ->
            audio.isPlaying = false
        }
        QHLog.i("ReadBook", "========pause:${mBookAudio}")
        binding.ivEnglishAudioPlay.setImageResource(R.mipmap.ic_study_book_english_audio_dialog_play)
        onEnglishAudioPlay?.onPlayPause()
    }

    /**
     * Rows whose isSelect is set use the main button color and the rest use public_text3;
     * showSpeedPopup sets those flags before data is bound.
     */
    class EnglishAudioSpeedAdapter :
        BaseQuickAdapter<EnglishAudioSpeed, BaseViewHolder>(R.layout.item_speed_selector) {
        override fun convert(helper: BaseViewHolder, item: EnglishAudioSpeed) {
            helper.getView<TextView>(R.id.tv_english_book_audio_speed).apply {
                text = item.name
                if (item.isSelect) {
                    setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_button_main
                        )
                    )
                } else {
                    setTextColor(ContextCompat.getColor(mContext, R.color.public_text3))
                }
            }
        }
    }

    /**
     * The current track is the first entry with isPlayShow, which this class only reads. With
     * three entries and index 1 flagged, this returns the entry at index 2; with index 2 flagged,
     * or none flagged, it returns null.
     */
    fun getNextAudio(): EBookVideo? {
        val list = ReadBook.bookAudioList
        val index = list.indexOfFirst { it.isPlayShow }
        return if (index != -1 && index < list.lastIndex) {
            list[index + 1]
        } else {
            null
        }
    }

    fun getPreviousAudio(): EBookVideo? {
        val list = ReadBook.bookAudioList
        val index = list.indexOfFirst { it.isPlayShow }
        // The check index > 0 excludes both "none flagged" (-1) and the first entry.
        return if (index > 0) {
            list[index - 1]
        } else {
            null
        }
    }


    fun startUpdateProgressTimer() {
        // Cancelling first keeps repeated start calls from stacking timers, and because cancel
        // nulls both fields, the null checks below always create new ones.
        cancelUpdateProgressTimer()
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = Timer()
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, so view updates are posted to the
                    // main looper. The first run is immediate, then one runs every 1000 ms.
                    Handler(Looper.getMainLooper()).post {
                        updateProgress()
                    }
                }
            }
        }
        mUpdateProgressTimer?.schedule(mUpdateProgressTimerTask, 0, 1000)
    }


    /**
     * Calling this again after a cancel finds both fields null and does nothing.
     */
    fun cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer!!.cancel()
            mUpdateProgressTimer = null
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask!!.cancel()
            mUpdateProgressTimerTask = null
        }
    }


    /**
     * Only stops polling and hides the views; the player keeps its state and the isPlaying flags
     * are left unchanged.
     */
    fun hideAudioPlay() {
        cancelUpdateProgressTimer()
        binding.llEnglishAudioPlayRoot.gone()
        gone()
    }


    fun showAudioPlay(bookAudio: EBookVideo, isShowController: Boolean = true) {
        this.mBookAudio = bookAudio
        binding.tvEnglishAudioTitle.text = mBookAudio?.catalogName

        // The timer restarts only for a track already flagged as playing; otherwise any running
        // timer is left as it is.
        if (bookAudio.isPlaying) {
            binding.ivEnglishAudioPlay.setImageResource(R.mipmap.ic_study_book_english_audio_dialog_pause)
            startUpdateProgressTimer()
        } else {
            binding.ivEnglishAudioPlay.setImageResource(R.mipmap.ic_study_book_english_audio_dialog_play)
        }

        initPreAndNextState()

        // The slide-in plays only when the view is hidden, so a call while shown just rebinds.
        // Passing false for isShowController binds the data without showing anything.
        if (visibility != VISIBLE && isShowController) {
            visible()
            binding.llEnglishAudioPlayRoot.visible()
            binding.llEnglishAudioPlayRoot.startAnimation(menuBottomIn)
        }
    }

    /**
     * The arrows are refreshed from the list on each showAudioPlay call; a disabled view receives
     * no clicks, and the click handlers also check for null.
     */
    fun initPreAndNextState() {
        if (getNextAudio() != null) {
            binding.ivEnglishAudioNext.setImageResource(R.mipmap.ic_study_book_english_audio_dialog_next)
            binding.ivEnglishAudioNext.isEnabled = true
        } else {
            binding.ivEnglishAudioNext.setImageResource(R.mipmap.ic_study_book_english_audio_dialog_next_gray)
            binding.ivEnglishAudioNext.isEnabled = false

        }
        if (getPreviousAudio() != null) {
            binding.ivEnglishAudioPre.setImageResource(R.mipmap.ic_study_book_english_audio_dialog_pre)
            binding.ivEnglishAudioPre.isEnabled = true
        } else {
            binding.ivEnglishAudioPre.setImageResource(R.mipmap.ic_study_book_english_audio_dialog_pre_gray)
            binding.ivEnglishAudioPre.isEnabled = false
        }
    }

    fun showSpeedPopup(
        anchorView: View,
        context: Context,
        currentSpeed: Float,
        onSpeedSelected: (EnglishAudioSpeed) -> Unit
    ) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_speed_selector, null)
        // A new focusable popup, 160 dp tall, is built on each tap, while the one adapter and list
        // are reused.
        val popupWindow = PopupWindow(
            popupView,
            LayoutParams.WRAP_CONTENT,
            160f.dp2Px().toInt(),
            true
        )
        popupWindow.isOutsideTouchable = true
        // A background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val rc = popupView.findViewById<RecyclerView>(R.id.rcv_english_book_audio_speed)

        rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rc.adapter = audioSpeedAdapter


        audioSpeedList.forEach {
            // Selection is reset by exact float equality with the speed passed in, so the last
            // pick is marked again.
            it.isSelect = (it.speed == currentSpeed)
        }

        var index = audioSpeedList.indexOfFirst { it.isSelect }

        if (index != -1) {
            rc.smoothScrollToPosition(index)
        }

        audioSpeedAdapter.setNewData(audioSpeedList)
        audioSpeedAdapter.setOnItemClickListener { adapter, view, position ->
            audioSpeedList.forEach { it.isSelect = false }
            audioSpeedList[position].isSelect = true
            audioSpeedAdapter.notifyDataSetChanged()
            popupWindow.dismiss()
            onSpeedSelected(audioSpeedList[position])
        }

        // Show the popup above the anchor, horizontally centered on it
        anchorView.post {
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val anchorX = location[0]
            val anchorY = location[1]
            popupView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val popupWidth = popupView.measuredWidth
            val popupHeight = popupView.measuredHeight
            // showAsDropDown starts at the anchor's bottom-left corner. An anchor 100 px wide with
            // a popup 80 px wide gives an x offset of 10. A y offset of minus 160 dp minus the
            // anchor's height puts the popup's top 160 dp above the anchor, so its bottom meets
            // the anchor's top edge.
            popupWindow.showAsDropDown(
                anchorView,
                (anchorView.width / 2) - (popupWidth / 2),
                ((-160f).dp2Px() - anchorView.height).toInt()
            )
        }

    }

    /**
     * speed is the rate given to setSpeed; name is the text shown in the list and in the label.
     */
    data class EnglishAudioSpeed(
        var speed: Float = 1.0f,
        var name: String = "1.0X",
        var isSelect: Boolean = false
    )

    /**
     * onPlayPause fires both from pause() and just before onPlayNext or onPlayPre, so receivers
     * see it on every track switch.
     */
    interface OnEnglishAudioPlay {
        fun onPlayStart()
        fun onPlayPause()
        fun onPlayNext(eBookVideo: EBookVideo?)
        fun onPlayPre(eBookVideo: EBookVideo?)
        fun onPlayDrag()
    }

}
