/*
 * A full-area overlay for a replay player that turns touches into volume and brightness slides,
 * play-state and control-bar toggles, and a long-press speed-up, handing player actions to a
 * BaseReplayRoomLayout. dispatchTouchEvent feeds each event to a GestureDetector whose
 * PlayerGestureListener calls back into this view, and it also forwards down, move, up and cancel
 * to the layout. initGestureDetectorView must run before touches arrive, because touch handling
 * dereferences the layout with !! and brightness changes need the activity. ACTION_UP resets the
 * slide baselines and hides both indicator boxes.
 */
package com.obdevik.replay.view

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
import kotlin.math.abs

import com.obdevik.ccvideo.R
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.livemodule.base.BaseReplayRoomLayout

class GestureDetectorReplayView : LinearLayout {
    lateinit var mContext: Context
    var mActivity: Activity? = null
    var mBaseReplayRoomLayout: BaseReplayRoomLayout? = null
    var mView: View? = null
    var isScroll = true
    var isOnLongPress = true

    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initIntroView()
    }

    /**
     * Supplies the layout and activity that touch handling later dereferences with !!, so it has
     * to be called before the view receives input.
     */
    fun initGestureDetectorView(
        mActivity: Activity,
        isScroll: Boolean = true,
        layout: BaseReplayRoomLayout
    ) {
        this.mActivity = mActivity
        this.isScroll = isScroll
        this.mBaseReplayRoomLayout = layout
    }

    //是否允许滑动调节播放音量和亮度
    fun setIsScroll(isScroll: Boolean = true) {
        this.isScroll = isScroll
    }

    fun initIntroView() {
        // With attachToRoot true, inflate returns this layout itself, and the indicator boxes and
        // progress bars are looked up among the inflated children.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_gesture_detector, this, true)
        appVideoBrightnessBox = mView!!.findViewById(R.id.appVideoBrightnessBox)
        appVideoVolumeBox = mView!!.findViewById(R.id.appVideoVolumeBox)
        volumePb = mView!!.findViewById(R.id.volumePb)
        brightnessPb = mView!!.findViewById(R.id.brightnessPb)
        audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Upper bound for slide results and the divisor for the volume percentage.
        mMaxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        gestureDetector =
            GestureDetector(mContext, PlayerGestureListener(this))
        // Written into the companion field, so the latest instance to initialise sets the width
        // that every listener uses for the left/right split.
        screenWidthPixels = ScreenUtil.getInstance(mContext).screenWidth
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When gestures are enabled and the layout is unlocked, the detector's result replaces
        // normal dispatch, so children get no events through super in that case.
        val consume = if (isScroll) {
            if (!mBaseReplayRoomLayout!!.isLock) {
                gestureDetector!!.onTouchEvent(ev)
            } else {
                super.dispatchTouchEvent(ev)
            }

        } else {
            super.dispatchTouchEvent(ev)
        }
        // 处理手势结束
        if (ev.action == MotionEvent.ACTION_UP) {
            if (appVideoVolumeBox != null) {
                appVideoVolumeBox!!.visibility = GONE
            }
            if (appVideoBrightnessBox != null) {
                appVideoBrightnessBox!!.visibility = GONE
            }
            volume = -1
            brightness = -1f
            mBaseReplayRoomLayout?.actionUp(ev)
            // Double speed is cancelled only while isOnLongPress is set, and the flag is then
            // cleared for the next gesture.
            if (isOnLongPress) mBaseReplayRoomLayout?.cancelDoubleSpeed()
            isOnLongPress = false
        } else if (ev.action == MotionEvent.ACTION_MOVE && isLandscape && isScroll) {
            mBaseReplayRoomLayout?.actionMove(ev)
        } else if (ev.action == MotionEvent.ACTION_CANCEL) {
            mBaseReplayRoomLayout?.actionCancel()
        } else if (ev.action == MotionEvent.ACTION_DOWN) {
            mBaseReplayRoomLayout?.actionDown(ev)
        }

        return consume
    }

    /**
     * 是否为横向滑动
     */
    var isLandscape = false

    var audioManager: AudioManager? = null
    var appVideoBrightnessBox: LinearLayout? = null
    var appVideoVolumeBox: LinearLayout? = null
    var volumePb: ProgressBar? = null
    var brightnessPb: ProgressBar? = null

    /**
     * 手势监听
     */
    var gestureDetector: GestureDetector? = null

    /**
     * 定义监听
     */
    class PlayerGestureListener(var gestureDetectorView: GestureDetectorReplayView) :
        GestureDetector.SimpleOnGestureListener() {
        /**
         * 是否是按下的标识，默认为其他动作，true为按下标识，false为其他动作
         */
        private var isDownTouch = false

        // 是否是调整音量，true为调整音量，false为调整亮度
        private var isVolume = false

        /**
         * Returning true claims the down event, which lets the detector go on to report scrolls,
         * taps and long presses for this gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            isDownTouch = true
            return true
        }


        override fun onShowPress(e: MotionEvent) {
            Log.e(TAG, "onShowPress------------>")
        }

        /**
         * Returns false while locked, so a locked player neither changes its play state nor shows
         * its controls.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.e(TAG, "onDoubleTap=============")
            if (!gestureDetectorView.mBaseReplayRoomLayout!!.isLock) {
                gestureDetectorView.mBaseReplayRoomLayout!!.changePlayerStatus()
                gestureDetectorView.mBaseReplayRoomLayout!!.show()
            } else {
                return false
            }
            return true
        }

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float,
            distanceY: Float
        ): Boolean {
            Log.e(TAG, "onScroll=============")
            if (e1 == null) {
                return super.onScroll(null, e2, distanceX, distanceY)
            }
            if (gestureDetectorView.isScroll) {
                val mOldX = e1.x
                val mOldY = e1.y
                // 滑动的距离：(起点y轴坐标-终点y轴坐标)/(视图高度*2)
                val y = (mOldY - e2.y) / (gestureDetectorView.height * 2).toFloat()
                if (isDownTouch) {
                    // The mode is decided once per gesture, on the first scroll step after onDown.
                    // Equal or larger horizontal movement marks it horizontal, which blocks volume
                    // and brightness for the rest of the gesture.
                    gestureDetectorView.isLandscape =
                        abs(distanceX) >= abs(distanceY)
                    // A start point right of half the screen width adjusts volume, and anything
                    // else adjusts brightness.
                    isVolume = mOldX > screenWidthPixels * 0.5f
                    isDownTouch = false
                }
                if (!gestureDetectorView.isLandscape) {
                    if (isVolume) {
                        this.gestureDetectorView.onVolumeSlide(y)
                    } else {
                        this.gestureDetectorView.onBrightnessSlide(y)
                    }
                }
            }

            // The superclass result is returned, so scrolling never reports itself as consumed.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onLongPress(e: MotionEvent) {
            gestureDetectorView.isOnLongPress = true
            // Paired with cancelDoubleSpeed on ACTION_UP through the isOnLongPress flag.
            gestureDetectorView.mBaseReplayRoomLayout!!.setDoubleSpeed()
            Log.e(TAG, "onLongPress------------>")
        }

        /**
         *
         * 显示上下控制布局
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!gestureDetectorView.mBaseReplayRoomLayout!!.isLock) {
                gestureDetectorView.mBaseReplayRoomLayout!!.toggleTopAndButtom()
            }
            // Returns false even after toggling the bars.
            return false
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
            velocityY: Float
        ): Boolean {
            Log.e(TAG, "onFling------------>")
            return false
        }
    }

    var mMaxVolume = 0

    /**
     * 当前的声音-1未进行操作
     */
    var volume = -1

    /**
     * 当前的屏幕亮度-1未进行操作
     */
    var brightness = -1f

    /**
     * 滑动改变播放器的声音大小
     *
     * @param percent
     */
    fun onVolumeSlide(percent: Float) {

        // 第一次滑动初始化音量
        if (volume == -1) {
            //获得当前音量
            volume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            // volume holds the baseline for the whole gesture, and each call applies the total
            // offset from the gesture start to it, so offsets do not pile up.
            if (volume < 0) {
                volume = 0
            }
        }
        // 变更音量
        var index = (percent * mMaxVolume).toInt() + volume
        // Example: mMaxVolume 15, baseline 7, percent 0.25 gives 3 + 7 = 10, within range, and the
        // bar then shows 10 / 15 * 100 = 66.
        if (index > mMaxVolume) {
            index = mMaxVolume
        } else if (index < 0) {
            index = 0
        }
        //变更声音
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
        //当前音量百分比
        val i = (index * 1.0 / mMaxVolume * 100).toInt()
        // 显示
        if (appVideoBrightnessBox != null) {
            appVideoBrightnessBox!!.visibility = GONE
        }
        if (appVideoVolumeBox != null) {
            appVideoVolumeBox!!.visibility = VISIBLE
        }
        if (volumePb != null) {
            volumePb!!.progress = i
        }
    }

    /**
     * 滑动改变播放器的亮度
     *
     * @param percent
     */
    fun onBrightnessSlide(percent: Float) {

        // A negative window brightness means the window follows the system setting, and a zero or
        // negative value falls back to a 0.5 baseline.
        if (brightness < 0) {
            //获得当前屏幕亮度
            brightness = mActivity!!.window.attributes.screenBrightness
            if (brightness <= 0.00f) {
                //默认设置
                brightness = 0.5f
            } else if (brightness < 0.01f) {
                brightness = 0.01f
            }
        }
        Log.d("zxzx", "brightness:$brightness,percent:$percent")
        if (appVideoBrightnessBox != null) {
            appVideoBrightnessBox!!.visibility = VISIBLE
        }
        if (appVideoVolumeBox != null) {
            appVideoVolumeBox!!.visibility = GONE
        }
        val lpa = mActivity!!.window.attributes
        //变更亮度
        lpa.screenBrightness = brightness + percent
        // Example: baseline 0.5 and percent 0.25 give 0.75, and the bar shows 75. The result is
        // clamped to the range 0.01 to 1.0, so the screen never goes fully dark.
        if (lpa.screenBrightness > 1.0f) {
            //1.0f满亮度
            lpa.screenBrightness = 1.0f
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f
        }
        if (brightnessPb != null) {
            val i = (lpa.screenBrightness * 100).toInt()
            brightnessPb!!.progress = i
        }
        // Assigning the attributes back is what applies the new brightness to the window.
        mActivity!!.window.attributes = lpa
    }

    companion object {
        /**
         * Shared by all instances and set in initIntroView, and the static listener class reads it
         * directly.
         */
        var screenWidthPixels = 0
        val TAG: String = GestureDetectorReplayView::class.java.simpleName
    }
}
