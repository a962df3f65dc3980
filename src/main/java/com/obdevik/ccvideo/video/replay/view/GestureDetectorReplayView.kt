/*
 * Provides a touch overlay for a replay player: it inflates a layout with volume and brightness
 * boxes and feeds touches to a GestureDetector. The nested listener turns taps, double taps, long
 * presses and vertical drags into calls on BaseReplayRoomLayout, or into volume and brightness
 * changes. dispatchTouchEvent decides whether the detector or the normal child dispatch sees each
 * event, forwards down, move, up and cancel actions to the room layout, and on every ACTION_UP
 * hides both boxes and clears the saved drag baselines. initGestureDetectorView must run before
 * touches arrive while isScroll is true, because those paths dereference mBaseReplayRoomLayout
 * with !!; brightness drags also need mActivity.
 */
package com.obdevik.ccvideo.video.replay.view

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.bokecc.livemodule.base.BaseReplayRoomLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.ScreenUtil

class GestureDetectorReplayView : LinearLayout {
    var mContext: Context
    var mView: View? = null
    var gestureDetector: GestureDetector? = null

    /**
     * activity
     */
    var mActivity: Activity? = null

    /**
     * 是否识别上下滑动，默认 true
     */
    var isScroll :Boolean = true

    /**
     * 是否横向滑动
     */
    var isLandscape = false

    /**
     * 声音管理器
     */
    var audioManager: AudioManager? = null

    /**
     * 最大声音
     */
    var mMaxVolume = 0

    /**
     * mBaseReplayRoomLayout
     */
    var mBaseReplayRoomLayout: BaseReplayRoomLayout? = null


    /**
     * 是否是长按
     */
    var isOnLongPress: Boolean = true

    /**
     * Both constructors store the context before initIntroView, because inflation and the audio
     * service lookup both read mContext.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        initIntroView()
    }

    /**
     * Wires the view to its host and must be called before the first touch. isScroll set here can
     * later be changed through setIsScroll.
     */
    fun initGestureDetectorView(mActivity: Activity, isScroll: Boolean = true, mBaseReplayRoomLayout: BaseReplayRoomLayout) {
        this.mActivity = mActivity;
        this.isScroll = isScroll;
        this.mBaseReplayRoomLayout = mBaseReplayRoomLayout
    }

    fun setIsScroll (isScroll: Boolean = true) {
        this.isScroll = isScroll
    }

    fun initIntroView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_gesture_detector, this, true);
        audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager;
        // The maximum music-stream volume is the scale both for turning a drag percent into a
        // volume index and for the progress bar.
        mMaxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        gestureDetector = GestureDetector(mContext, PlayerGestureListener(this))
        var instance: ScreenUtil = ScreenUtil.getInstance(mContext)
        // The width is written to the companion object, so it is shared by every instance; the
        // listener compares the drag start x with half of it.
        screenWidthPixels = instance.screenWidth
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var onTouchEvent = false
        // When scrolling is enabled and the room layout is unlocked, only the gesture detector
        // sees the event and super.dispatchTouchEvent is skipped, so child views get no touches.
        // Otherwise events go through normal dispatch.
        if (isScroll) {
            if (!mBaseReplayRoomLayout!!.isLock) {
                onTouchEvent = gestureDetector!!.onTouchEvent(ev)
            } else {
                onTouchEvent = super.dispatchTouchEvent(ev)
            }
        } else{
            onTouchEvent = super.dispatchTouchEvent(ev)
        }
        // Resetting volume and brightness to their sentinels makes the next drag re-read the
        // current system values. Each drag is then measured from its own starting level.
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            val volumeBox = findViewById<LinearLayout>(R.id.appVideoVolumeBox)
            volumeBox.visibility = View.GONE
            VdsAgent.onSetViewVisibility(volumeBox, View.GONE)
            val brightnessBox = findViewById<LinearLayout>(R.id.appVideoBrightnessBox)
            brightnessBox.visibility = View.GONE
            VdsAgent.onSetViewVisibility(brightnessBox, View.GONE)
            volume = -1
            brightness = -1f
            mBaseReplayRoomLayout?.actionUp(ev)
            if(isOnLongPress){
                mBaseReplayRoomLayout?.cancelDoubleSpeed()
            }
            isOnLongPress = false
        }else if(ev != null && ev.action == MotionEvent.ACTION_MOVE && isLandscape && isScroll){
            mBaseReplayRoomLayout?.actionMove(ev)
        }else if(ev != null && ev.action == MotionEvent.ACTION_CANCEL){
            mBaseReplayRoomLayout?.actionCancel()
        }else if(ev != null && ev.action == MotionEvent.ACTION_DOWN){
            mBaseReplayRoomLayout?.actionDown(ev)
        }
        return onTouchEvent
    }

    /**
     * A value of -1 means no baseline has been read for the current drag.
     */
    var volume = -1 // 音量
    var brightness = -1f // 亮度

    /**
     * 滑动改变声音大小
     *
     * @param percent
     */
    fun onVolumeSlide(percent: Float) {
        if (volume == -1) {
            volume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (volume < 0) volume = 0
        }
        // percent is measured from the drag start, so it is added to the fixed baseline. Example:
        // mMaxVolume 15, baseline 6, percent 0.2 gives 3 + 6 = 9, and the progress bar shows 9 /
        // 15 * 100 = 60. With percent -0.5, -7.5 truncates to -7, giving -1, which is clamped to
        // 0.
        var index = (percent * mMaxVolume).toInt() + volume
        if (index > mMaxVolume) index = mMaxVolume else if (index < 0) index = 0
        // 变更声音
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
        // 变更进度条
        val i = (index.toDouble() * 1.0 / mMaxVolume.toDouble() * 100).toInt()
        val brightnessBox = mView!!.findViewById<View>(R.id.appVideoBrightnessBox)
        brightnessBox.visibility = View.GONE
        VdsAgent.onSetViewVisibility(brightnessBox, View.GONE)
        val volumeBox = mView!!.findViewById<View>(R.id.appVideoVolumeBox)
        volumeBox.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(volumeBox, View.VISIBLE)
        val l = mView!!.findViewById<View>(R.id.volumePb) as ProgressBar
        l.progress = i
    }

    /**
     * 滑动改变亮度
     *
     * @param percent
     */
    fun onBrightnessSlide(percent: Float) {
        // A window screenBrightness of zero or below, such as the negative "follow system" value,
        // is replaced by a 0.5 baseline. Positive values under 0.01 are raised to 0.01.
        if (brightness < 0) {
            brightness = mActivity!!.window.attributes.screenBrightness
            if (brightness <= 0.0f) brightness = 0.5f
            if (brightness < 0.01f) brightness = 0.01f
        }
        Log.d("zxzx", "brightness:$brightness,percent:$percent")
        val brightnessBox = mView!!.findViewById<View>(R.id.appVideoBrightnessBox)
        brightnessBox.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(brightnessBox, View.VISIBLE)
        val volumeBox = mView!!.findViewById<View>(R.id.appVideoVolumeBox)
        volumeBox.visibility = View.GONE
        VdsAgent.onSetViewVisibility(volumeBox, View.GONE)
        val lpa = mActivity!!.window.attributes
        // Example: baseline 0.5 plus percent 0.3 gives 0.8, and the bar shows 80. Percent 0.7
        // would give 1.2, which is clamped to 1.0.
        lpa.screenBrightness = brightness + percent
        if (lpa.screenBrightness > 1.0f) lpa.screenBrightness = 1.0f else if (lpa.screenBrightness < 0.01f) lpa.screenBrightness = 0.01f
        val pb = mView!!.findViewById<View>(R.id.brightnessPb) as ProgressBar
        pb.progress = (lpa.screenBrightness * 100).toInt()
        mActivity!!.window.attributes = lpa
    }

    /**
     * Keeps a reference to the owning view and reads its flags and room layout. isDownTouch, set
     * in onDown, makes only the first onScroll of each gesture choose the drag direction and which
     * half of the screen was touched.
     */
    class PlayerGestureListener(gestureDetectorReplayView: GestureDetectorReplayView) : SimpleOnGestureListener() {
        private var isDownTouch = false
        private var isVolume = false
        var gestureDetectorView : GestureDetectorReplayView
        override fun onDown(e: MotionEvent): Boolean {
            isDownTouch = true
            return true
        }

        init {
            this.gestureDetectorView = gestureDetectorReplayView
        }

        override fun onShowPress(e: MotionEvent) {
            Log.e(TAG, "onShowPress------------>")
        }

        /**
         * When unlocked, a double tap switches the player status and shows the controls. Returning
         * false lets a locked double tap go unconsumed.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.e(TAG, "onDoubleTap=============")
            if(!gestureDetectorView.mBaseReplayRoomLayout!!.isLock){
                gestureDetectorView.mBaseReplayRoomLayout!!.changePlayerStatus()
                gestureDetectorView.mBaseReplayRoomLayout!!.show()
                return true
            }
            return false
        }

        /**
         * 滑动
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            Log.e(TAG, "onScroll=============")
            if (gestureDetectorView.isScroll) {
                val mOldX = e1.x
                val mOldY = e1.y
                // Despite its name, x holds the vertical displacement from the gesture start, e2.y
                // - e1.y.
                val x = e2.y - mOldY
                val y = e2.x
                if (isDownTouch) {
                    // The first scroll step decides the direction for the whole drag, and a tie
                    // counts as horizontal. The start x then picks volume on the right half and
                    // brightness on the left.
                    gestureDetectorView.isLandscape = Math.abs(distanceX) >= Math.abs(distanceY)
                    isVolume = mOldX > screenWidthPixels * 0.5f
                    isDownTouch = false
                }
                if (!gestureDetectorView.isLandscape) {
                    if (isVolume) {
                        val deltaY = -x
                        // Screen y grows downward, so the value is negated to make an upward drag
                        // positive. Dividing by twice the view height means an 800 px tall view
                        // dragged up 400 px gives 400 / 1600 = 0.25.
                        val percent = deltaY / (gestureDetectorView.height * 2)
                        gestureDetectorView.onVolumeSlide(percent)
                    } else {
                        val deltaY = -x
                        val percent = deltaY / (gestureDetectorView.height * 2)
                        gestureDetectorView.onBrightnessSlide(percent)
                    }
                }
            }
            // The SimpleOnGestureListener base returns false, so scrolls are never reported as
            // consumed.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * Turns on double speed. dispatchTouchEvent calls cancelDoubleSpeed on the next ACTION_UP
         * while isOnLongPress is set.
         */
        override fun onLongPress(e: MotionEvent) {
            gestureDetectorView.isOnLongPress = true
            gestureDetectorView.mBaseReplayRoomLayout!!.setDoubleSpeed()
            Log.e(TAG, "onLongPress------------>")
        }

        /**
         * A single tap toggles the top and bottom bars unless the room is locked.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if(!gestureDetectorView.mBaseReplayRoomLayout!!.isLock){
                gestureDetectorView.mBaseReplayRoomLayout!!.toggleTopAndButtom()
            }

            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            Log.e(TAG, "onFling------------>")
            return false
        }
    }

    companion object {
        val TAG = GestureDetectorReplayView::class.java.simpleName
        /**
         * Shared by all instances and written by each instance's initIntroView, so the last one
         * created sets it.
         */
        var screenWidthPixels = 0
    }
}
