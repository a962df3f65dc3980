/*
 * Dismiss handler for the floating popup window that takes no action when dismissed.
 */
package com.obdevik.ccvideo.video.live

import com.obdevik.ccvideo.video.live.view.FloatingPopupWindow

internal object LivePlayDismissListener : FloatingPopupWindow.FloatDismissListener {
    override fun dismiss() {

    }
}
