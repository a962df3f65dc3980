/*
 * A floating view that the user can drag inside its parent. When released, it snaps to the nearer
 * side edge and, after a short delay, slides partly out of the parent. dispatchTouchEvent treats a
 * move of more than 10 px as a drag and moves the view by raw-coordinate deltas, clamped to the
 * parent. On release it calls moveToEdge, whose animation ends in startTimer, whose CountDownTimer
 * calls startHalfHidden. All three use the parent size cached at the last ACTION_DOWN.
 */
package com.obdevik.ark.book.main.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import com.obdevik.ark.databinding.ViewBookContinueLearningFloatBinding
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.ext.visible
import kotlin.math.abs

class EBookContinueLearningLayout(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Cached at each ACTION_DOWN; while either value is 0, there is no dragging and no edge
     * snapping.
     */
    private var parentHeight: Int = 0
    private var parentWidth: Int = 0
    /**
     * Created once by startTimer and then reused; each applied drag move cancels it, so the view
     * does not hide mid-drag.
     */
    private var timer: CountDownTimer? = null
    /**
     * The press point in view-local coordinates, used only for the drag threshold; lastX/lastY
     * hold raw coordinates for the per-move delta.
     */
    private var lastDragX = 0f
    private var lastDragY = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only the first child, the inflated layout, is placed, at the top-left and at its measured
     * size.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0)
        child.layout(
            0, 0, child.measuredWidth, child.measuredHeight
        )
    }

    /**
     * Inflated and attached to this view on first read, which the init block forces during
     * construction.
     */
    private val binding by lazy {
        ViewBookContinueLearningFloatBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isDrag = false
                lastDragX = ev.x//不能够使用getRawX因为这个是加上了偏移量
                lastDragY = ev.y
                lastX = x
                lastY = y
                parent.requestDisallowInterceptTouchEvent(true)

                if (parent != null) {
                    parentHeight = (parent as ViewGroup).height
                    parentWidth = (parent as ViewGroup).width
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val tmpX = x - lastX
                val tmpY = y - lastY

                // Example: pressing at local x=40 and moving to 52 passes the threshold; isDrag
                // then stays true until the next ACTION_DOWN.
                if (abs(ev.x - lastDragX) > 10f || abs(ev.y - lastDragY) > 10f) isDrag =
                    true

                if (parentHeight <= 0 || parentWidth <= 0 || !isDrag) {//未知父类，不在其中拖动
                } else {
                    timer?.cancel()

                    var newX = this.x + tmpX
                    var newY = this.y + tmpY
                    // 防止拖到上下两侧外面了
                    newX = newX.coerceIn(0F, parentWidth - width.toFloat())
                    newY = newY.coerceIn(0F, parentHeight - height.toFloat())

                    this.x = newX
                    this.y = newY

                    // Updated only after an applied move, so any movement below the threshold is
                    // added to the first drag step.
                    lastX = x
                    lastY = y
                }
            }

            // After a drag the pressed state is cleared; after a tap it stays set.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (parentHeight > 0 && parentWidth > 0 && isDrag) {
                    moveToEdge()//拖动事件结束后，移向边缘
                }

                //获取到的value是isDrage的反
                isPressed = !isDrag
            }
        }

        // Once dragging, super is not called, so the children get no further events and a drag
        // does not end in a click.
        return if (isDrag || super.dispatchTouchEvent(ev)) true else false
    }

    fun moveToEdge() {
        // Example: a parent 1080 wide and a view 200 wide at x=500 give a centre of 600, which is
        // not below 540, so the view bounces to x=880.
        val centerX = parentWidth / 2
        //控件在左半边
        val newX = if (this.x + this.width / 2 < centerX) {
            0f
        } else {
            //控件在右半边
            parentWidth - width.toFloat()
        }
        animate()
            .x(newX)
            .setInterpolator(BounceInterpolator())
            .setDuration(500)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {/*do nothing*/
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 等待一段时间后隐藏
                    startTimer()
                }

                override fun onAnimationCancel(animation: Animator) {/*do nothing*/
                }

                override fun onAnimationRepeat(animation: Animator) {/*do nothing*/
                }
            })
            .start()
    }

    private var isDrag = false

    /**
     * displayDuration is the hide delay in ms; displayStep is the tick interval, and onTick does
     * nothing.
     */
    private var displayDuration = 500   //展示持续时间
    private var displayStep = 1000  //展示间隔时间

    init {
        binding.tvFloatMessage.visible()
    }

    private fun startTimer() {
        if (displayDuration <= 0) {
            startHalfHidden()
        } else {
            // Restarting the existing timer restarts its countdown, so each snap gets the full
            // delay.
            if (timer == null) {
                timer = object : CountDownTimer(
                    displayDuration.toLong(),
                    displayStep.toLong()
                ) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        startHalfHidden()
                    }
                }
            }
            timer?.start()
        }
    }

    /**
     * 居边状态
     */
    private var isHided: Boolean = false
    private var isHiding: Boolean = false
    private var isShowing: Boolean = false
    /**
     * isHiding blocks a second call while a slide is running; both listeners clear it, and isHided
     * records whether the slide finished.
     */
    private fun startHalfHidden() {
        if (isShowing || isHiding) {
            return
        }
        val hideWidth = 100f.dp2Px()
        val viewWidth = 85f.dp2Px()
        val centerX = parentWidth / 2
        val isLeft = this.x + this.width / 2 < centerX
        binding.tvFloatMessage.visible()
        binding.llFloatRoot.updateLayoutParams {
            width = hideWidth.toInt()
        }
        isHiding = true
        // On the left, x becomes -(hideWidth - viewWidth), which puts that many px beyond the
        // parent's left edge.
        if (isLeft) {
            animate()
                .x(0f - (hideWidth - viewWidth))
                .setDuration(200)
                .setInterpolator(LinearInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isHided = true
                        isHiding = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isHided = false
                        isHiding = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .start()
        } else {
            // On the right, the view jumps past the parent, stays invisible until the animation
            // starts, then decelerates in to parentWidth - viewWidth.
            val target = parentWidth + hideWidth
            x = target
            visibility = INVISIBLE
            ObjectAnimator.ofFloat(
                this,
                "x",
                target,
                parentWidth.toFloat() - viewWidth
            ).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isHided = true
                        isHiding = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isHided = false
                        isHiding = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
        }
    }
}
