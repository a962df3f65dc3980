/*
 * Turns vertical drags into media volume changes on the right half of the screen and window
 * brightness changes on the left half. dispatchTouchEvent passes every event to a GestureDetector.
 * Its PlayerGestureListener fixes the axis and side on the first scroll after a down, then calls
 * onVolumeSlide or onBrightnessSlide with a fraction of the drag. On ACTION_UP the view hides both
 * indicator boxes and resets the cached base values. initGestureDetectorView must supply an
 * Activity before any left-side drag, because brightness is read from and written to that
 * Activity's window.
 */
package com.obdevik.living.view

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

/**
 * 自定义手势的View
 */
class GestureDetectorView : LinearLayout {
    var mContext: Context
    /**
     * Null until initGestureDetectorView is called; onBrightnessSlide dereferences it with !!, so
     * a left-half vertical drag before that call throws.
     */
    var mActivity: Activity? = null

    var mView: View? = null
    var appVideoBrightnessBox: LinearLayout? = null
    var appVideoVolumeBox: LinearLayout? = null
    var brightnessPb: ProgressBar? = null
    var volumePb: ProgressBar? = null
    var gestureDetector: GestureDetector? = null
    var audioManager: AudioManager? = null

    /**
     * 是否需要滑动事件 默认为true  打开
     */
    var isScroll = true

    /**
     * 当前声音
     */
    var volume = -1

    /**
     * 当前亮度
     */
    var brightness = -1f

    /**
     * 最大音量
     */
    var mMaxVolume: Int = 0

    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initIntroView()
    }

    /**
     * Called from the listener's onDown, so it fires at the start of every touch, including
     * touches that become drags.
     */
    var mIGestureDetectorViewOnClick: IGestureDetectorViewOnClick? = null

    /**
     * 是否需要滑动事件
     */
    fun setIsScroll(isScroll: Boolean = true) {
        this.isScroll = isScroll
    }

    /**
     * Sets the Activity whose window brightness is changed and also overwrites isScroll; leaving
     * the argument out turns drags back on.
     */
    fun initGestureDetectorView(mActivity: Activity, isScroll: Boolean = true) {
        this.mActivity = mActivity
        this.isScroll = isScroll
    }

    fun setDetectorViewOnClick(iGestureDetectorViewOnClick: IGestureDetectorViewOnClick) {
        mIGestureDetectorViewOnClick = iGestureDetectorViewOnClick
    }

    /**
     * 初始化View
     */
    fun initIntroView() {
        val v = LayoutInflater.from(mContext).inflate(R.layout.view_gesture_detector, this, true)
        mView = v
        appVideoBrightnessBox = v.findViewById(R.id.appVideoBrightnessBox)
        appVideoVolumeBox = v.findViewById(R.id.appVideoVolumeBox)
        brightnessPb = v.findViewById(R.id.brightnessPb)
        volumePb = v.findViewById(R.id.volumePb)
        audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Read once at setup and used both as the clamp for the stream index and as the scale for
        // the progress percentage.
        mMaxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
        gestureDetector = GestureDetector(mContext, PlayerGestureListener(this))
        // Writes the companion width shared by all instances; the listener splits volume from
        // brightness at half of it, so the most recently built instance sets the split for every
        // instance.
        screenWidthPixels = ScreenUtil.getInstance(mContext).screenWidth
    }

    /**
     * Returns the detector's result without calling super, so child views of this layout get no
     * touch events through this path.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result: Boolean = gestureDetector!!.onTouchEvent(ev)
        // 手势里除了ACTION_MOVE,没有其他关于up的，这里主动加上这个监听。
        if (ev.action == MotionEvent.ACTION_UP) {
            appVideoVolumeBox?.visibility = View.GONE
            appVideoBrightnessBox?.visibility = View.GONE
            // The -1 sentinels make the next gesture read the current system volume and window
            // brightness again as its starting base.
            volume = -1
            brightness = -1f
        }
        return result
    }

    /**
     * 滑动改变声音大小
     * @param percent
     */
    fun onVolumeSlide(percent: Float) {
        // The base is read once per gesture. percent is measured from the gesture's first point,
        // so each call adds the total drag to that base, not to the previous call's result.
        if (volume == -1) {
            volume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (volume < 0) volume = 0
        }
        // With mMaxVolume 15, base 5 and percent 0.2, the index is 3 + 5 = 8; truncation followed
        // by the clamp keeps it within 0..mMaxVolume.
        var index: Int = (percent * mMaxVolume).toInt() + volume
        if (index > mMaxVolume) index = mMaxVolume else if (index < 0) index = 0

        // 变更声音
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)

        // 变更进度条
        val i = (index * 1.0 / mMaxVolume * 100).toInt()
        appVideoBrightnessBox?.visibility = View.GONE
        appVideoVolumeBox?.visibility = View.VISIBLE
        // Progress is the index as a percentage of the maximum, so 8 of 15 gives 53.
        volumePb?.progress = i
    }

    /**
     * 滑动改变亮度
     * @param percent
     */
    fun onBrightnessSlide(percent: Float) {
        // A negative cached value marks the start of a gesture. A window value of zero or below,
        // such as the negative value that follows the system setting, is replaced by a base of
        // 0.5.
        if (brightness < 0) {
            brightness = mActivity!!.window.attributes.screenBrightness
            if (brightness <= 0.00f) {
                brightness = 0.50f
            } else if (brightness < 0.01f) {
                brightness = 0.01f
            }
        }
        Log.d("zxzx", "brightness:" + brightness + ",percent:" + percent)
        appVideoBrightnessBox?.visibility = View.VISIBLE
        appVideoVolumeBox?.visibility = View.GONE
        val lpa = mActivity!!.window.attributes
        // Base plus percent, clamped to 0.01..1.0; base 0.5 with percent 0.25 sets 0.75 and
        // progress 75.
        lpa.screenBrightness = brightness + percent
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f
        }
        brightnessPb?.progress = (lpa.screenBrightness * 100).toInt()
        // Assigning the attributes back to the window applies the change; editing lpa alone does
        // not.
        mActivity!!.window.attributes = lpa
    }

    /**
     * Keeps per-gesture state: isDownTouch marks the first scroll after a down, and isLandscape
     * and isVolume are fixed by that scroll for the rest of the gesture.
     */
    class PlayerGestureListener(var gestureDetectorView: GestureDetectorView) : GestureDetector.SimpleOnGestureListener() {
        private var isLandscape = false
        private var isDownTouch = false
        private var isVolume = false//是否是声音控制

        /**
         * Returning true makes the down count as handled, so this view keeps receiving the rest of
         * the gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            isDownTouch = true
            Log.e(TAG, "onDown=============")
            if (gestureDetectorView.mIGestureDetectorViewOnClick != null) {
                gestureDetectorView.mIGestureDetectorViewOnClick?.onIGestureDetectorViewOnClick()
            }
            return true
        }


        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            Log.e(TAG, "onScroll=============")
            // Without the starting event neither side nor axis can be decided, so the scroll goes
            // to the default handler.
            if (e1 == null) return super.onScroll(e1, e2, distanceX, distanceY)
            if (gestureDetectorView.isScroll) {
                val mOldX = e1.x
                val mOldY = e1.y
                val endY = e2.y
                val endX = e2.x

                var percent: Float

                if (isDownTouch) {
                    // The axis comes from the first scroll delta only; |dx| >= |dy| marks a
                    // horizontal drag, which is then ignored, and ties count as horizontal.
                    isLandscape = Math.abs(distanceX) >= Math.abs(distanceY)
                    isVolume = mOldX > screenWidthPixels * 0.5f //是否是声音控制
                    isDownTouch = false
                }
                //如果每次触摸屏幕后第一次scroll是调节音量，那之后的scroll事件都处理音量进度，
                //直到离开屏幕执行下一次操作
                if (!isLandscape) {
                    // Dividing by twice the view height makes a full-height drag change the level
                    // by half its range; height 1000 with an upward drag of 400 gives 0.2. Upward
                    // drags are positive because y grows downward.
                    percent = (mOldY - endY) / (gestureDetectorView.height * 2)
                    if (isVolume) {
                        //右侧控制声音
                        gestureDetectorView.onVolumeSlide(percent)
                    } else {
                        //左侧控制亮度
                        gestureDetectorView.onBrightnessSlide(percent)
                    }
                }
            }
            // The default handler returns false, so scroll moves are reported as unhandled even
            // after volume or brightness changes.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onLongPress(e: MotionEvent) {
            Log.e(TAG, "onLongPress------------>")
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            Log.e(TAG, "onFling------------>")
            return false
        }

        override fun onShowPress(e: MotionEvent) {
            Log.e(TAG, "onShowPress------------>")
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.e(TAG, "onDoubleTap=============")
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            Log.e(TAG, "onSingleTapUp=============")
            return false
        }
    }

    interface IGestureDetectorViewOnClick {
        fun onIGestureDetectorViewOnClick()
    }

    /**
     * screenWidthPixels is a single value shared by all instances and is overwritten by each
     * initIntroView.
     */
    companion object {
        /**
         * 屏幕宽
         */
        var screenWidthPixels = 0
        val TAG: String = GestureDetectorView::class.java.simpleName
    }
}
