/*
 * A layout that sits over a video and turns vertical drags into changes of music-stream volume on
 * the right half of the screen or window brightness on the left half. Each touch passes from
 * dispatchTouchEvent to a GestureDetector driven by PlayerGestureListener. On the first scroll
 * after a down, that listener fixes the direction and side, then calls onVolumeSlide or
 * onBrightnessSlide with a signed fraction of the view height. Those methods keep the starting
 * level in volume or brightness, so each event is applied from the level at gesture start.
 * ACTION_UP resets both to their sentinels and hides the indicator boxes.
 */
package com.obdevik.ccvideo.video.live.view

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

import com.obdevik.ccvideo.R
import com.obdevik.common.utils.ScreenUtil

class GestureDetectorView : LinearLayout {
    var mView: View? = null
    lateinit var mContext: Context
    var audioManager: AudioManager? = null
    var mActivity: Activity? = null
    /**
     * When true, touches go only to the gesture detector and super.dispatchTouchEvent is skipped,
     * so child views get no events.
     */
    var isScroll = true
    //最大声音
    var mMaxVolume = 0
    //当前声音
    var volume = -1
    //当前亮度
    var brightness = -1f
    var gestureDetector: GestureDetector? = null
    var mIGestureDetectorViewOnClick: IGestureDetectorViewOnClick? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initIntroView()
    }


    companion object {
        val TAG: String = GestureDetectorView::class.java.simpleName

        /**
         * Kept in the companion object, so every instance shares it and the last one initialised
         * sets it; onScroll uses it to split the screen into halves.
         */
        var screenWidthPixels = 0
    }

    /**
     * 初始化布局
     */
    fun initIntroView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_gesture_detector, this, true)
        audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mMaxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        gestureDetector = GestureDetector(mContext, PlayerGestureListener(this))
        screenWidthPixels = ScreenUtil.getInstance(mContext).screenWidth
    }

    /**
     * 初始化
     */
    fun initGestureDetectorView(mActivity: Activity, isScroll: Boolean = true) {
        this.mActivity = mActivity
        this.isScroll = isScroll
    }

    /**
     * 设置是否触摸
     */
    fun setIsScroll(isScroll: Boolean = true) {
        this.isScroll = isScroll
    }

    fun setDetectorViewOnClick(iGestureDetectorViewOnClick: IGestureDetectorViewOnClick) {
        mIGestureDetectorViewOnClick = iGestureDetectorViewOnClick
    }

    interface IGestureDetectorViewOnClick {
        fun onIGestureDetectorViewOnClick()
    }

    /**
     * The return value comes from the detector or from normal dispatch, depending on isScroll, but
     * the ACTION_UP reset below runs in both cases.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val res: Boolean
        if (isScroll) {
            res = gestureDetector!!.onTouchEvent(ev)
        } else {
            res = super.dispatchTouchEvent(ev)
        }
        // 处理手势结束
        if (ev != null)
            when (ev.action) {
                MotionEvent.ACTION_UP -> {
                    findViewById<LinearLayout>(R.id.appVideoVolumeBox).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.appVideoBrightnessBox).visibility = View.GONE
                    // Back to the sentinels, so the next gesture reads the current system volume
                    // and window brightness again.
                    volume = -1
                    brightness = -1f

                }
            }
        return res
    }

    /**
     * 滑动改变声音大小
     */
    fun onVolumeSlide(percent: Float) {
        // Only the first call of a gesture reads the stream volume; later calls add to that same
        // base, because percent is measured from the down point and not from the last event.
        if (volume == -1) {
            volume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (volume < 0) volume = 0
        }
        // Example with mMaxVolume 15 and a start volume of 5: percent 0.2 gives 3 + 5 = 8; percent
        // -0.5 gives -7 + 5 = -2, which is clamped to 0.
        var index = (percent * mMaxVolume).toInt() + volume
        if (index > mMaxVolume) index = mMaxVolume else if (index < 0) index = 0
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
        // Converts the level to a 0..100 progress value, so 8 of 15 gives 53.
        val i = (index * 1.0 / mMaxVolume * 100).toInt()
        mView!!.findViewById<LinearLayout>(R.id.appVideoBrightnessBox).visibility = View.GONE
        mView!!.findViewById<LinearLayout>(R.id.appVideoVolumeBox).visibility = View.VISIBLE
        mView!!.findViewById<ProgressBar>(R.id.volumePb).progress = i
    }

    /**
     * 滑动改变亮度
     */
    fun onBrightnessSlide(percent: Float) {
        // mActivity must already be set by initGestureDetectorView. A value of zero or below, such
        // as the negative default that follows the system setting, starts the slide from 0.5.
        if (brightness < 0) {
            brightness = mActivity!!.window.attributes.screenBrightness
            if (brightness <= 0.00f) {
                brightness = 0.50f
            } else if (brightness < 0.01f) {
                brightness = 0.01f
            }
        }
        Log.d("zxzx", "brightness:$brightness,percent:$percent")
        mView!!.findViewById<LinearLayout>(R.id.appVideoBrightnessBox).visibility = View.VISIBLE
        mView!!.findViewById<LinearLayout>(R.id.appVideoVolumeBox).visibility = View.GONE
        val lpa = mActivity!!.window.attributes
        // Example: a base of 0.5 and a percent of 0.25 give 0.75, so the progress bar shows 75.
        // The result is clamped to 0.01..1.
        lpa.screenBrightness = brightness + percent
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f
        }
        mView!!.findViewById<ProgressBar>(R.id.brightnessPb).progress = (lpa.screenBrightness * 100).toInt()
        // The changed attributes are assigned back to the window so that the new brightness takes
        // effect.
        mActivity!!.window.attributes = lpa
    }

    class PlayerGestureListener(var gestureDetectorView: GestureDetectorView) :
            GestureDetector.SimpleOnGestureListener() {

        private var isVolume = false
        private var isLandscape = false
        /**
         * Set by onDown so that only the first onScroll of a gesture fixes isLandscape and
         * isVolume.
         */
        private var isDownTouch = false
        /**
         * Returning true keeps the detector following the gesture so that onScroll fires. The
         * click callback runs on every down, drags included.
         */
        override fun onDown(e: MotionEvent): Boolean {
            isDownTouch = true
            Log.e(TAG, "onDown=============")
            if (gestureDetectorView.mIGestureDetectorViewOnClick != null) {
                gestureDetectorView.mIGestureDetectorViewOnClick!!.onIGestureDetectorViewOnClick()
            }
            return true
        }

        override fun onShowPress(e: MotionEvent?) {
            Log.e(TAG, "onShowPress------------>")
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.e(TAG, "onDoubleTap=============")
            return false
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            Log.e(TAG, "onScroll=============")
            if (gestureDetectorView.isScroll) {
                val mOldX = e1.x
                val mOldY = e1.y
                val y = e2.y
                val x = e2.x
                if (isDownTouch) {
                    // The direction is fixed once per gesture; horizontal drags, where |distanceX|
                    // >= |distanceY|, change nothing.
                    isLandscape = Math.abs(distanceX) >= Math.abs(distanceY)
                    isVolume = mOldX > screenWidthPixels * 0.5f//音量
                    isDownTouch = false
                }
                if (!isLandscape) {
                    // Upward drags give a positive value, and the total is halved. Example: view
                    // height 1000 and a drag 400 px up gives 400 / 2000 = 0.2.
                    val distancePercent = (mOldY - y) / (gestureDetectorView.height * 2)
                    if (isVolume) {
                        gestureDetectorView.onVolumeSlide(distancePercent)
                    } else {
                        gestureDetectorView.onBrightnessSlide(distancePercent)
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onLongPress(e: MotionEvent?) {
            Log.e(TAG, "onLongPress------------>")
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            Log.e(TAG, "onSingleTapUp=============")
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            Log.e(TAG, "onFling------------>")
            return false
        }
    }
}
