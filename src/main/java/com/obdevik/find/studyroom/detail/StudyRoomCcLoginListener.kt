/*
 * Handles the live room login result: success sets a shared flag marking login as done, and a
 * failure reports an error play state. Both outcomes go through the main handler, and each posted
 * block first checks the shared disposed flag, so a result handled after the card's effect is
 * disposed changes no state.
 */
package com.obdevik.find.studyroom.detail

import android.os.Handler
import androidx.compose.runtime.MutableState
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.qh.tool.log.QHLog
import kotlin.jvm.internal.Ref

internal class StudyRoomCcLoginListener(
    private val mainHandler: Handler,
    private val disposed: Ref.BooleanRef,
    private val loginSucceededState: MutableState<Boolean>,
    private val onPlayStateChanged: (LiveCardPlayState) -> Unit
) : DWLiveLoginListener {
    /**
     * 直播间进入成功回调
     */
    override fun onLogin(
        templateInfo: TemplateInfo?,
        viewer: Viewer?,
        roomInfo: RoomInfo?,
        publishInfo: PublishInfo?
    ) {
        QHLog.i("onException", "直播间进入成功")
        // Only the state write is posted; the success log above runs at once on the calling
        // thread.
        mainHandler.post {
            if (!disposed.element) {
                loginSucceededState.value = true
            }
        }
    }

    override fun onException(exception: DWLiveException) {
        // Unlike success, the exception is logged inside the posted block, so the log is lost if
        // the handler's pending work is cleared first.
        mainHandler.post {
            QHLog.i("onException", exception.message.toString())
            if (!disposed.element) {
                onPlayStateChanged(LiveCardPlayState.ERROR)
            }
        }
    }
}
