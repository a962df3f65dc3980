/*
 * Provides an overlay with a top bar and a bottom bar that slide in and out together. show acts as
 * a toggle: it slides both bars in and schedules hide after 4000 ms, or hides them at once if
 * either bar is visible. hide slides out the bars that are visible and sets both to GONE. Callers
 * get the inner root, close and return views through the read-only properties to attach their own
 * behaviour.
 */
package com.obdevik.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.obdevik.ccvideo.databinding.ViewFloatWindowBinding

class ViewFloatWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates and attaches the layout to this view the first time it is accessed, which is in
     * init.
     */
    private val binding by lazy { ViewFloatWindowBinding.inflate(LayoutInflater.from(this.context), this, true) }

    /**
     * The delayed auto-hide task. It is kept in one field so show can cancel the same instance
     * with removeCallbacks.
     */
    var runnable = Runnable {
        try {
            hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both bars start GONE, so the first show call takes the slide-in branch.
     */
    init {
        binding.clDisplayContainerTop.visibility = View.GONE
        binding.viewDisplayContainerBottom.visibility = View.GONE
    }

    fun show() {
        if (binding.viewDisplayContainerBottom.visibility == View.VISIBLE || binding.clDisplayContainerTop.visibility == View.VISIBLE) {
            // Cancels the pending auto-hide so it cannot later hide a display that a later show
            // starts.
            handler.removeCallbacks(runnable)
            hide()
        } else {
            binding.viewDisplayContainerBottom.clearAnimation()
            binding.clDisplayContainerTop.clearAnimation()
            // Each bar starts one full height beyond its edge and slides to its place. For
            // example, a top bar 120 px tall moves from y -120 to 0 over 300 ms. Before layout the
            // heights are 0, so the bars appear without movement.
            binding.clDisplayContainerTop.startAnimation(
                getTranslateAnimation(
                    0f, 0f, binding.clDisplayContainerTop.height * -1f, 0f,
                    false
                )
            )
            binding.viewDisplayContainerBottom.startAnimation(
                getTranslateAnimation(
                    0f,
                    0f,
                    binding.viewDisplayContainerBottom.height.toFloat(),
                    0f,
                    false
                )
            )
            // Visibility is set right after the animations start. The delayed hide that follows
            // runs the slide-out 4000 ms later unless a show toggle cancels it first.
            binding.viewDisplayContainerBottom.visibility = View.VISIBLE
            binding.clDisplayContainerTop.visibility = View.VISIBLE
            // auto-hide after 4 seconds
            handler.postDelayed(runnable, 4000)
        }
    }

    /**
     * Only bars that are still visible get a slide-out. The GONE state is then set without waiting
     * for the 300 ms animation, so calling this twice is harmless.
     */
    fun hide() {
        if (binding.viewDisplayContainerBottom.visibility == View.VISIBLE) {
            binding.viewDisplayContainerBottom.clearAnimation()
            binding.viewDisplayContainerBottom.startAnimation(
                getTranslateAnimation(
                    0f,
                    0f,
                    0f,
                    binding.viewDisplayContainerBottom.height.toFloat(), false
                )
            )
        }
        if (binding.clDisplayContainerTop.visibility == View.VISIBLE) {
            binding.clDisplayContainerTop.clearAnimation()
            binding.clDisplayContainerTop.startAnimation(
                getTranslateAnimation(
                    0f,
                    0f,
                    0f,
                    binding.clDisplayContainerTop.height * -1f,
                    false
                )
            )
        }
        binding.clDisplayContainerTop.visibility = View.GONE
        binding.viewDisplayContainerBottom.visibility = View.GONE
    }

    /**
     * fillAfter is always false here, so after each animation the view returns to its layout
     * position; visibility alone decides whether a bar remains on screen.
     */
    private fun getTranslateAnimation(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        isFillAfter: Boolean
    ): TranslateAnimation {
        val translateAnimation = TranslateAnimation(fromX, toX, fromY, toY)
        translateAnimation.fillAfter = isFillAfter
        translateAnimation.duration = 300
        return translateAnimation
    }

    val floatRootView: ViewGroup
        get() = binding.rlDisplayContainer
    val closeFloatView: ImageView
        get() = binding.ivDisplayContainerClose
    val returnFloatView: ImageView
        get() = binding.ivDisplayContainerReturn
}
