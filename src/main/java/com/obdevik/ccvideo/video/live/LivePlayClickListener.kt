/*
 * Click handler for the floating popup window that does nothing when invoked.
 */
package com.obdevik.ccvideo.video.live

import com.obdevik.ccvideo.video.live.view.FloatingPopupWindow

internal object LivePlayClickListener : FloatingPopupWindow.FloatOnClickListener {
    override fun onClick() {

    }

}
