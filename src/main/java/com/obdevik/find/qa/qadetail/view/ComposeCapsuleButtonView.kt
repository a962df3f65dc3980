/*
 * Hosts a Compose capsule button inside a FrameLayout so that View-based layouts can place it,
 * change its label with setText and give it a click handler with setOnCapsuleClick.
 */
package com.obdevik.find.qa.qadetail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView

/**
 * 承载胶囊按钮 Compose 组件的 View 容器
 */
class ComposeCapsuleButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val composeView: ComposeView
    /**
     * Held as Compose state, so setText recomposes the button with the new label; until then the
     * default label is shown.
     */
    private var text = mutableStateOf("结束答疑")
    private var onClick: (() -> Unit)? = null

    init {
        // Clipping is turned off for children and padding, so the Compose content may draw beyond
        // its own bounds into the padding area.
        clipChildren = false
        clipToPadding = false
        // Padding values are raw pixels, not dp.
        setPadding(20, 20, 0, 40)
        composeView = ComposeView(context)
        addView(composeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        composeView.setContent {
            CapsuleButton(text = text.value, onClick = onClick ?: {})
        }
    }

    fun setText(value: String) {
        text.value = value
    }

    fun setOnCapsuleClick(block: (() -> Unit)) {
        onClick = block
    }
}
