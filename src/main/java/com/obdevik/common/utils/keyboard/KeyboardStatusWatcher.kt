package com.obdevik.common.utils.keyboard

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports each change of the soft keyboard of [activity]: shown or hidden and its height in px.
 * Stops listening when [owner] is destroyed.
 */
class KeyboardStatusWatcher(
    private val activity: FragmentActivity,
    owner: LifecycleOwner,
    private val listener: (isKeyboardShowing: Boolean, keyboardHeight: Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val decorView = activity.window.decorView
    private var isKeyboardShowing = false
    private var keyboardHeight = 0

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(this@KeyboardStatusWatcher)
            }
        })
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val screenHeight = decorView.rootView.height
        val hidden = screenHeight - visible.bottom
        // A gap under a quarter of the screen is the navigation bar, not a keyboard.
        val showing = hidden > screenHeight / 4
        val height = if (showing) hidden else 0
        if (showing != isKeyboardShowing || height != keyboardHeight) {
            isKeyboardShowing = showing
            keyboardHeight = height
            listener(showing, height)
        }
    }
}
