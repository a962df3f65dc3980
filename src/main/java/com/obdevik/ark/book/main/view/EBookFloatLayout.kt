/*
 * Implements a draggable floating button that stays inside its parent, snaps to the nearer side
 * edge on release, and after a countdown slides partly off that edge. dispatchTouchEvent tracks
 * each gesture, moves the view by raw screen deltas, and switches it to a compact icon-only layout
 * once the gesture counts as a drag. On release it calls moveToEdge, whose bounce animation ends
 * by calling startTimer, and the timer's finish runs startHalfHidden, which restores the wide
 * message layout and animates the partial hide. The parent's size is read on every ACTION_DOWN, so
 * the edge math uses the size from the latest press.
 */
package com.obdevik.ark.book.main.view

import android.animation.Animator
import android.animation.ObjectAnimator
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
import com.obdevik.ark.databinding.ViewBookVideoFloatBinding
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.invisible
import com.obdevik.common.utils.ext.visible
import kotlin.math.abs

class EBookFloatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs) {

    /**
     * Press position in this view's own coordinates, used only to decide whether the finger has
     * moved far enough to count as a drag.
     */
    private var lastDragX = 0f
    private var lastDragY = 0f
    /**
     * Inflated with attachToRoot true, so the binding's root becomes this layout's first child,
     * which onLayout places; the init block touches the binding, so inflation happens during
     * construction.
     */
    private val binding: ViewBookVideoFloatBinding by lazy {
        ViewBookVideoFloatBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 拖拽相关变量
    private var lastX = 0f
    /**
     * lastX and lastY are raw screen positions, reset after each applied move, so every
     * ACTION_MOVE adds only the delta since the previous one.
     */
    private var lastY = 0f
    private var isDrag: Boolean = false
    /**
     * Both stay zero until the first ACTION_DOWN; while either is zero, moving and edge snapping
     * are skipped.
     */
    private var parentWidth = 0 // 父容器的宽度、高度
    private var parentHeight = 0

    // 半隐藏相关变量
    private var timer: CountDownTimer? = null
    private var displayDuration = 500//倒计时ms数
    private var displayStep = 1000//倒计时间隔ms数
    private var isHided = false
    /**
     * startHalfHidden returns early while either flag is true; isHiding is set before the hide
     * animation and cleared when it ends or is cancelled.
     */
    private var isShowing = false
    private var isHiding = false

    init {
        binding.ivFloatLeftIcon.visible()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first so onLayout can read their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Only the first child is placed, at the top-left corner with its measured size.
        val child = getChildAt(0)
        child.layout(0, 0, child.measuredWidth, child.measuredHeight)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX
        val rawY = event.rawY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                this.isPressed = true
                isDrag = false
                lastDragX = event.x
                lastDragY = event.y
                lastX = rawX
                lastY = rawY
                // Keeps scrolling ancestors from intercepting the gesture while it is being
                // dragged.
                parent.requestDisallowInterceptTouchEvent(true)
                if (parent != null) {
                    parentHeight = (parent as ViewGroup).height
                    parentWidth = (parent as ViewGroup).width
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (parentHeight > 0 && parentWidth > 0) {
                    if (isDrag) {
                        moveToEdge()
                    }
                }
                // A press that turned into a drag clears the pressed state, so it does not look
                // like a click.
                this.isPressed = !isDrag
            }

            MotionEvent.ACTION_MOVE -> {
                //记录是否拖动
                val dx = rawX - lastX
                val dy = rawY - lastY
                // Compared against the press point: moving 11 px right sets isDrag, 10 px does
                // not. It stays true until the next ACTION_DOWN.
                if (abs(event.x - lastDragX) > 10 || abs(event.y - lastDragY) > 10) {
                    isDrag = true
                }

                //限制不能超出父布局
                if (parentHeight > 0 && parentWidth > 0 && isDrag) {
                    // Stops any pending countdown so the hide cannot start in the middle of a
                    // drag.
                    timer?.cancel()
                    var x = x + dx
                    var y = y + dy
                    // Keeps the view fully inside the parent: with parentWidth 1080 and width 120,
                    // x stays within 0..960.
                    x = x.coerceIn(0f, (parentWidth - width).toFloat())
                    y = y.coerceIn(0f, (parentHeight - height).toFloat())

                    this.x = x
                    this.y = y
                    lastX = rawX
                    lastY = rawY

                    // While dragging, the content shrinks to 40 dp with only the centre icon
                    // shown.
                    binding.llFloatRoot.layoutParams = binding.llFloatRoot.layoutParams.apply {
                        this.width = 40f.dp2Px().toInt()
                    }
                    binding.ivFloatRightIcon.gone()
                    binding.ivFloatLeftIcon.gone()
                    binding.tvFloatMessage.gone()
                    binding.ivFloatCenterIcon.visible()

                }
                // Once dragging, super is not called, so children receive no further events for
                // the rest of the gesture and their click listeners do not fire.
                return isDrag || super.dispatchTouchEvent(event)
            }
        }
        return isDrag || super.dispatchTouchEvent(event)
    }

    /**
     * 移动到边缘
     */
    fun moveToEdge() {
        val middle = parentWidth / 2
        // Compares the view's centre with the parent's middle: with parentWidth 1080, width 120
        // and x 400, the centre 460 is below 540, so the view snaps to 0; at x 500 the centre is
        // 560, so it goes to 960.
        val to = if (x + width / 2 < middle) {
            0f
        } else {
            (parentWidth - width).toFloat()
        }

        this.animate()
            .x(to) // 目标位置（左边缘x=0，右边缘x=父容器宽度-view宽度）
            .setInterpolator(BounceInterpolator()) // 弹跳效果
            .setDuration(500) // 动画时长（毫秒）
            .setListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Hiding is scheduled only once the snap animation ends, so startHalfHidden
                    // reads the final x.
                    startTimer()
                }

                override fun onAnimationCancel(animation: Animator) {}

            }).start()
    }

    private fun startTimer() {
        if (displayDuration <= 0) {
            startHalfHidden()
        } else {
            // The timer is built once and restarted on later calls with the same duration and
            // step.
            if (timer == null) {
                // With 500 ms duration and 1000 ms step, onTick does nothing and onFinish fires
                // after about 500 ms.
                timer = object : CountDownTimer(displayDuration.toLong(), displayStep.toLong()) {
                    override fun onTick(l: Long) {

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
     * 执行半隐藏
     */
    private fun startHalfHidden() {
        if (isShowing || isHiding) return

        val fullWidth = 120f.dp2Px()       // 展开时的宽度
        val halfWidth = 80f.dp2Px()        // 半隐藏时保留的宽度（保留图标的宽度）
        val middle = parentWidth / 2      // 父容器宽度的一半，用于判断贴左贴右
        // The same centre test as moveToEdge decides which edge to hide behind.
        val isLeft = x + width / 2 < middle  // 判断当前是左贴还是右贴

        // 界面重置
        binding.ivFloatCenterIcon.gone()
        binding.tvFloatMessage.visible()
        // Restores the 120 dp layout and shows the icon on the side away from the edge; invisible
        // keeps the space of the other icon.
        binding.llFloatRoot.layoutParams = binding.llFloatRoot.layoutParams.apply {
            width = fullWidth.toInt()
        }
        if (isLeft) {
            binding.ivFloatRightIcon.visible()
            binding.ivFloatLeftIcon.invisible()
        } else {
            binding.ivFloatLeftIcon.visible()
            binding.ivFloatRightIcon.invisible()
        }
        isHiding = true

        // Left side: x moves to -(120 - 80) dp = -40 dp, so 80 dp of the content stays on screen.
        if (isLeft) {
            // 左贴：向左移出，仅露出右边一部分
            this.animate()
                .x(0f - (fullWidth - halfWidth))
                .setDuration(200)
                .setInterpolator(LinearInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        isHided = true
                        isHiding = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isHided = false
                        isHiding = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .start()
        } else {
            // 右贴：向右移出，仅露出左边一部分
            // 初始位置：控件完全移到父容器右侧外

            x = parentWidth.toFloat() + (fullWidth)
            // 目标位置：控件滑入，仅露出左边 halfWidth 的宽度
            val toX = parentWidth.toFloat() - halfWidth

            // Right side: the view is first placed beyond the parent's right edge and made
            // invisible, then shown when the animation starts, and slides in to parentWidth - 80
            // dp.
            visibility = INVISIBLE
            // 使用 ObjectAnimator 创建动画
            val hideAnimator = ObjectAnimator.ofFloat(this, "x", x, toX).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // 动画开始时显示控件
                        visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isHided = true
                        isHiding = false
                    }

                    // Either outcome clears isHiding so a later call can hide again.
                    override fun onAnimationCancel(animation: Animator) {
                        isHided = false
                        isHiding = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

            hideAnimator.start()
        }
    }

}
