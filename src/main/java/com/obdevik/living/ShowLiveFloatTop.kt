/*
 * Singleton layout callback that ignores its layout argument and calls LiveFloatManager.showTop().
 */
package com.obdevik.living

import android.widget.RelativeLayout
import com.obdevik.ccvideo.video.LiveFloatManager

private object ShowLiveFloatTop : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        LiveFloatManager.showTop()
    }
}
