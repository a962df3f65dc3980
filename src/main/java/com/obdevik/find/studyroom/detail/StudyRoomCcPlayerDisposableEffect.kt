/*
 * Tears down the card's live player when its effect leaves composition, in a fixed order.
 */
package com.obdevik.find.studyroom.detail

import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.bokecc.sdk.mobile.live.DWLive
import com.obdevik.livemodule.live.video.LiveVideoView
import kotlin.jvm.internal.Ref

internal class StudyRoomCcPlayerDisposableEffect(
    private val disposed: Ref.BooleanRef,
    private val mainHandler: Handler,
    private val playerViewState: MutableState<LiveVideoView?>
) : DisposableEffectResult {
    override fun dispose() {
        // Set before anything else so that any login callback that posts after this point finds
        // the flag and changes nothing.
        disposed.element = true
        // Null clears every pending post and message on this handler, not only those from the
        // login listener.
        mainHandler.removeCallbacksAndMessages(null)
        playerViewState.value?.stop()
        // Sets both volume channels to 1 on the shared DWLive instance, then clears the view slot
        // so no one reuses the destroyed view.
        DWLive.getInstance().setVolume(1f, 1f)
        playerViewState.value?.destroy()
        playerViewState.value = null
    }
}
