/*
 * Bridges live room layout events to LivePlayActivity. It toggles gesture scrolling, the landscape
 * chat panel, orientation and the message layout, and it forwards stream, kick-out and error
 * states to the room state layout. Each handler looks its views up by id at call time instead of
 * caching them, and each visibility change is mirrored to VdsAgent. closeRoom, fullScreen,
 * quitFullScreens and the toast-and-finish part of kickOut are posted with runOnUiThread, while
 * the other handlers act on the calling thread.
 */
package com.obdevik.ccvideo.video.live

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast

import com.bokecc.livemodule.live.chat.LiveBottomChatComponent
import com.bokecc.livemodule.live.room.LiveRoomLayout
import com.bokecc.livemodule.live.room.LiveRoomStateLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.video.live.view.GestureDetectorView
import com.obdevik.ccvideo.video.live.view.LiveRecommendHorizontalComponent

class LivePlayRoomStatusListener(private val activity: LivePlayActivity) : LiveRoomLayout.LiveRoomStatusListener {
    /**
     * 锁定手势滑动
     */
    override fun onLock(isLock: Boolean) {
        // A missing gesture view means the lock request is ignored, and locking disables
        // scrolling.
        val gestureDetectorView = activity.findViewById<GestureDetectorView>(R.id.view_gesture_detector)
        if (null != gestureDetectorView) {
            gestureDetectorView.setIsScroll(!isLock)
        }
    }

    /**
     * 显示或隐藏横屏面板
     */
    override fun switchFullChat(isFullShowChat: Boolean) {
        // Unlike onLock, this lookup is not null-checked, so the layout must contain
        // ll_full_screen_right.
        if (isFullShowChat) {
            val fullScreenRight = activity.findViewById<RelativeLayout>(R.id.ll_full_screen_right)
            fullScreenRight.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(fullScreenRight, View.VISIBLE)
        } else {
            val fullScreenRight = activity.findViewById<RelativeLayout>(R.id.ll_full_screen_right)
            fullScreenRight.visibility = View.GONE
            VdsAgent.onSetViewVisibility(fullScreenRight, View.GONE)
        }
    }

    override fun closeRoom() {
        activity.runOnUiThread {
            // In portrait this asks the user to confirm leaving, while in landscape it only exits
            // full screen, so closing from landscape takes two steps.
            if (activity.isPortrait) {
                activity.showExitTips()
            } else {
                activity.quitFullScreen()
            }
        }
    }

    override fun fullScreen() {
        activity.runOnUiThread {
            // Forcing landscape and hiding the portrait message layout go together here, but
            // quitFullScreens only shows the layout again and does not touch orientation.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val msgLayout = activity.findViewById<RelativeLayout>(R.id.ll_pc_live_msg_layout)!!
            msgLayout.visibility = View.GONE
            VdsAgent.onSetViewVisibility(msgLayout, View.GONE)
        }
    }

    override fun quitFullScreens() {
        activity.runOnUiThread {
            val msgLayout = activity.findViewById<RelativeLayout>(R.id.ll_pc_live_msg_layout)!!
            msgLayout.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(msgLayout, View.VISIBLE)
        }
    }

    override fun kickOut() {
        activity.runOnUiThread {
            val toast = Toast.makeText(activity, "您已经被踢出直播间", Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
            activity.finish()
        }
        // This runs right away on the calling thread. When the caller is already on the UI thread,
        // the toast and finish have already run by this point.
        activity.findViewById<LiveRoomStateLayout>(R.id.live_room_state_layout).onKickOut()
    }

    /**
     * If there is no document layout, the scale change is dropped.
     */
    override fun onClickDocScaleType(scaleType: Int) {
        activity.mDocLayout?.setScaleType(scaleType)
    }

    /**
     * Clears the started flag, dismisses the floating view and hides teaching before the state
     * layout shows the end reason.
     */
    override fun onStreamEnd(isNormal: Boolean, reason: String) {
        activity.isStreamStart = false
        activity.mLiveFloatingView?.dismiss()
        activity.isShowTeach(false)
        activity.findViewById<LiveRoomStateLayout>(R.id.live_room_state_layout).onStreamEnd(isNormal, reason)
    }

    override fun onStreamStart() {
        activity.isStreamStart = true
        // The flag is set first, so it is already true when adjustWindowPosition and the state
        // layout run.
        activity.adjustWindowPosition()
        activity.findViewById<LiveRoomStateLayout>(R.id.live_room_state_layout).onStreamStart()
    }

    override fun onRotateTheScreen() {
        // Returns orientation control to the sensor after a forced landscape.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onCourseOnClick() {
        // Requests fresh details for this liveId, which must be non-null, while the course strip
        // slides in.
        activity.mModel.getLiveDetail(activity.liveRoomParameters!!.liveId)
        val courseRecommendHorizontal = activity.findViewById<LiveRecommendHorizontalComponent>(R.id.live_room_full_recommend_course_layout)
        LiveUtils.startTranslateX(courseRecommendHorizontal, true)
    }

    override fun onClickScreen() {
        // Acts only when isShowKeyboard reports true for the chat input, and the show call is
        // followed at once by hiding through the input's window token.
        if (activity.isShowKeyboard(activity, activity.findViewById<LiveBottomChatComponent>(R.id.ll_pc_live_bottom_chat).getmInput())) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(activity.findViewById<LiveBottomChatComponent>(R.id.ll_pc_live_bottom_chat).getmInput(), InputMethodManager.SHOW_FORCED)
            //强制隐藏键盘
            inputMethodManager.hideSoftInputFromWindow(activity.findViewById<LiveBottomChatComponent>(R.id.ll_pc_live_bottom_chat).getmInput().windowToken, 0)
        }
    }

    /**
     * User count updates are ignored.
     */
    override fun showRoomUserNum(userNum: Int) {

    }

    override fun showError(errMsg: String?) {
        activity.findViewById<LiveRoomStateLayout>(R.id.live_room_state_layout).showError(errMsg)
    }
}
