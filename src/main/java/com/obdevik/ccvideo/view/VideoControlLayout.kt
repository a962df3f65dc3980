/*
 * Turns touch gestures on a constraint layout into player-control callbacks on
 * onVideoControlListener. onTouchEvent passes each event to a GestureDetector. Its listener
 * classifies a drag once per gesture as horizontal progress, right-side volume or left-side
 * brightness, and reports the distance from the down point as a fraction. When the finger lifts or
 * the gesture is cancelled, onTouchEvent sends one closing call for the active drag or long press,
 * then clears the shared flags. isScreenLock blocks drags and double taps, but not single taps or
 * long presses.
 */
package com.obdevik.ccvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdevik.common.utils.ScreenUtil

class VideoControlLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The full screen width, not this view's width, decides whether a drag counts as volume or
     * brightness.
     */
    private val screenWidthPixels =
        ScreenUtil.getInstance(context).screenWidth

    var onVideoControlListener: OnVideoControlListener? = null

    private val gestureDetector: GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            /** 是否是手势按下  */
            private var isDownTouch = true

            /**
             * 滑动
             * `e1`代表按下的位置
             * `e2`代表当前手指的位置
             */
            override fun onScroll(
                e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
            ): Boolean {
                if (e1 == null) return super.onScroll(e1, e2, distanceX, distanceY)
                if (isScreenLock) return super.onScroll(e1, e2, distanceX, distanceY)
                val mOldX = e1.x
                val mOldY = e1.y
                val y = e2.y // 拿到每一次手指Y方向的位置
                val x = e2.x // 拿到每一次手指X方向的位置
                val endX = mOldX - x
                val endY = mOldY - y
                // Only the first scroll after onDown picks the mode, using that step's deltas. For
                // example, distanceX -12 and distanceY 5 gives horizontal. On a 1080 px screen, a
                // down at x 600 is past 540 and picks volume.
                if (isDownTouch) {
                    /** 判断是左右滑动还是上下滑动  */
                    isHorizontalSlide = Math.abs(distanceX) >= Math.abs(distanceY)
                    /** 判断是屏幕右侧（音量）还是左侧（亮度）上下滑动  */
                    isVolumeSlide = mOldX > screenWidthPixels * 0.5f
                    isBrightnessSlide = !isVolumeSlide
                    isDownTouch = false
                }
                // Example: with a width of 1000, dragging right from x 200 to 450 gives endX -250
                // and reports 0.25, while dragging left gives a negative value. The value is
                // measured from the down point, so it grows over the whole drag rather than per
                // step.
                if (isHorizontalSlide) {
                    // 横向滑动
                    onVideoControlListener?.onProgressControl(
                        -(endX / this@VideoControlLayout.width),
                        if (e2.action == MotionEvent.ACTION_UP) true else false
                    )
                } else {
                    // 竖向滑动
                    val percent = endY / (this@VideoControlLayout.height * 2)
                    // The vertical fraction uses twice the view height, so a full-height upward
                    // swipe gives 0.5. For example, with a height of 500, moving from y 400 up to
                    // 150 gives endY 250 and reports 0.25.
                    if (isVolumeSlide) {
                        // 屏幕右侧上下滑动
                        onVideoControlListener?.onVolumeControl(
                            percent,
                            if (e2.action == MotionEvent.ACTION_UP) true else false
                        )
                    } else {
                        // 屏幕左侧上下滑动
                        onVideoControlListener?.onBrightnessControl(
                            percent,
                            if (e2.action == MotionEvent.ACTION_UP) true else false
                        )
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            /**
             * 拦截所有事件
             */
            override fun onDown(e: MotionEvent): Boolean {
                // 设置Down为true
                isDownTouch = true
                // Returning true on down keeps the detector receiving this gesture's later events.
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                onVideoControlListener?.onLongPressDown()
                // This flag is read on release to send onLongPressUp, but only if no drag flag is
                // set.
                isLongPress = true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onVideoControlListener?.onSingleTapConfirmed()
                return super.onSingleTapConfirmed(e)
            }

            //双击
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (isScreenLock) return true
                onVideoControlListener?.onDoubleTap()
                return true
            }

        })

    /** 是否是横向滑动  */
    private var isHorizontalSlide = false

    /** 是否是音量滑动  */
    private var isVolumeSlide = false

    /** 是否是亮度滑动  */
    private var isBrightnessSlide = false

    /** 触摸操作是否结束  */
    private var isTouchUp = false

    /** 是否是长按  */
    private var isLongPress = false

    /** 是否锁定屏幕  */
    var isScreenLock = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val consumedEvent = gestureDetector.onTouchEvent(event)
        when (event.action) {
            // Because of the else-if order, at most one closing callback is sent. A drag sends 0f
            // with isOver true. If no drag was classified, all three slide flags are false and
            // only a long press can produce a call.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 触摸停止, 不再触发任何手势操作
                if (isHorizontalSlide) {
                    //横向滑动
                    onVideoControlListener?.onProgressControl(0f, true)
                } else if (isVolumeSlide) {
                    //音量
                    onVideoControlListener?.onVolumeControl(0f, true)
                } else if (isBrightnessSlide) {
                    //亮度
                    onVideoControlListener?.onBrightnessControl(0f, true)
                } else if (isLongPress) {
                    onVideoControlListener?.onLongPressUp()
                }
                // 重置手势状态
                isHorizontalSlide = false
                isVolumeSlide = false
                isBrightnessSlide = false
                isLongPress = false
            }
        }

        // The detector's result is returned, which is true for every down event because onDown
        // returns true.
        return consumedEvent
    }

    interface OnVideoControlListener {
        fun onProgressControl(percent: Float, isOver: Boolean)
        fun onBrightnessControl(percent: Float, isOver: Boolean)
        fun onVolumeControl(percent: Float, isOver: Boolean)
        fun onDoubleTap()
        fun onLongPressDown()
        fun onLongPressUp()
        fun onSingleTapConfirmed()
    }

}
