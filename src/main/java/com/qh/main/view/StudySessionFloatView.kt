/*
 * Shows a small draggable bubble with a study session's label and clock, and opens the study room
 * detail screen when it is tapped. render stores the snapshot, shows or hides the whole view, and
 * sets the text and background. The touch listener turns movement past the touch slop into a drag
 * and a plain release into performClick. The vertical position is kept as a fraction between minY
 * and maxY and saved in shared preferences. onLayout and drag release turn it back into pixels
 * through placeBubble, which always puts x at the left edge.
 */
package com.qh.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.find.studyroom.StudySessionSnapshot
import com.qh.main.R
import kotlin.math.abs

class StudySessionFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * performClick is overridden so both touch release and accessibility clicks navigate; with no
     * session it still returns true but does nothing more.
     */
    private val bubble = object : AppCompatTextView(context) {
        override fun performClick(): Boolean {
            super.performClick()
            session?.let { data ->
                FindARouterTurn.goToStudyRoomDetailActivity(context, data.roomId, data.roomName)
            }
            return true
        }
    }.apply {
        gravity = Gravity.CENTER
        textSize = 10f
        includeFontPadding = false
        setPadding(0, 0, 0, 0)
        setTextColor(Color.WHITE)
        isClickable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
    private val preferences = context.getSharedPreferences("study_float_position", Context.MODE_PRIVATE)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var session: StudySessionSnapshot? = null
    /**
     * Fraction 0..1 of the free vertical range, 0.75 by default; because placeBubble rescales it,
     * the bubble keeps its relative height when the view resizes.
     */
    private var verticalFraction = preferences.getFloat("vertical", 0.75f)
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f

    init {
        visibility = GONE
        addView(bubble, LayoutParams(dp(68), dp(34)))
        // DOWN returns true so that MOVE and UP keep arriving; a press that never moves past
        // touchSlop ends as a click, otherwise it ends as a drag.
        bubble.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = bubble.x
                    startY = bubble.y
                    dragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX - downX
                    val deltaY = event.rawY - downY
                    if (!dragging && (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop)) {
                        dragging = true
                        updateBackground()
                    }
                    if (dragging) {
                        // Deltas are measured from the raw DOWN position and added to the bubble's
                        // start position, so the bubble follows the finger without jumping.
                        bubble.x = (startX + deltaX).coerceIn(0f, maxX())
                        bubble.y = (startY + deltaY).coerceIn(minY(), maxY())
                    }
                    true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        // Pixel position becomes a fraction, e.g. minY 72, maxY 472, y 272 gives
                        // 0.5; coerceAtLeast(1f) keeps the divisor non-zero when the range
                        // collapses.
                        verticalFraction = ((bubble.y - minY()) / (maxY() - minY()).coerceAtLeast(1f))
                            .coerceIn(0f, 1f)
                        preferences.edit()
                            .remove("right")
                            .putFloat("vertical", verticalFraction)
                            .apply()
                        dragging = false
                        // Only the vertical fraction is saved, so the released bubble goes back to
                        // x 0 at the height where it was dropped.
                        placeBubble()
                    } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                        bubble.performClick()
                    }
                    dragging = false
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Null hides the view and clears session, so a later tap does nothing; otherwise the label
     * sits on its own line above the clock.
     */
    fun render(value: StudySessionSnapshot?) {
        session = value
        visibility = if (value == null) GONE else VISIBLE
        value ?: return
        val text = SpannableString("${value.label}\n${value.clockText}")
        // AbsoluteSizeSpan takes pixels, so 12sp is converted first, making the label larger than
        // the 10sp clock line.
        val labelSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        ).toInt()
        text.setSpan(
            AbsoluteSizeSpan(labelSize),
            0,
            value.label.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bubble.text = text
        bubble.contentDescription = "${value.roomName}，${value.label}，${value.clockText}，点击返回自习室"
        updateBackground()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Skipped during a drag so that a relayout doesn't snap the bubble away from the finger.
        if (dragging) return
        placeBubble()
    }

    private fun placeBubble() {
        bubble.x = 0f
        bubble.y = minY() + (maxY() - minY()) * verticalFraction
        updateBackground()
    }

    private fun updateBackground() {
        bubble.setBackgroundResource(
            if (session?.resting == true) R.drawable.bg_study_float_resting
            else R.drawable.bg_study_float_studying
        )
    }

    private fun maxX(): Float = (width - bubble.width).coerceAtLeast(0).toFloat()

    /**
     * Top of the visible frame relative to this view: e.g. a frame top at screen y 72 with the
     * view at 0 gives 72, and a view starting below the frame top gives 0. The result is capped so
     * the bubble still fits in the view.
     */
    private fun minY(): Float {
        val visibleFrame = Rect()
        getWindowVisibleDisplayFrame(visibleFrame)
        val location = IntArray(2)
        getLocationOnScreen(location)
        return (visibleFrame.top - location[1]).coerceAtLeast(0).toFloat()
            .coerceAtMost((height - bubble.height).coerceAtLeast(0).toFloat())
    }

    /**
     * The lower of the view bottom and the visible frame bottom, minus the bubble height, and
     * never below minY.
     */
    private fun maxY(): Float {
        val visibleFrame = Rect()
        getWindowVisibleDisplayFrame(visibleFrame)
        val location = IntArray(2)
        getLocationOnScreen(location)
        return (minOf(height, visibleFrame.bottom - location[1]) - bubble.height)
            .toFloat()
            .coerceAtLeast(minY())
    }

    /**
     * Truncates, e.g. 34dp at density 2.75 gives 93px.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()
}
