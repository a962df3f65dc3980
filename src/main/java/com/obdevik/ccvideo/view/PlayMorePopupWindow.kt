/*
 * Builds a side popup of playback settings and extra actions. The constructor flags are read once
 * in init to show or hide the feedback entries, the auto play next group and the live play config
 * group, so changing them later does not update the views. Each checkbox mirrors a boolean in
 * SpAppUtils that defaults to true; its click handler flips the stored value and sets the box from
 * it. The feedback and question center entries get actions only through setOnClick and
 * setQuestionCenterClick.
 */
package com.obdevik.ccvideo.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.ixnotix.commonui.DensityUtils

class PlayMorePopupWindow(
    val context: Context,
    parentView: ViewGroup,
    val rootView: View,
    var isShowFeedBack: Boolean = false,
    var isShowAutoPlayNext: Boolean = false,
    var liveId: Int = 0
) {

    private val contentView = LayoutInflater.from(context).inflate(
        R.layout.layout_popup_more,
        parentView,
        false
    ) as ConstraintLayout
    private var popupWindow: PopupWindow? = null
    private var tvMoreVideoFeedBack: TextView? = null
    private var tvMoreQuestionCenter: TextView? = null
    private var groupAutoPlayNext: Group? = null
    private var groupLivePlayConfig: Group? = null

    init {
        popupWindow = PopupWindow().also {
            it.contentView = contentView
            it.isOutsideTouchable = true
            it.animationStyle = R.style.app_dialog_right_animation
            // A fixed 240 dp panel as tall as its parent; with clipping disabled the window may
            // extend beyond the screen bounds.
            it.width = DensityUtils.dp2px(context, 240.0f)
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.isClippingEnabled = false
        }
        val cbBackgroundPlay = contentView.findViewById<CheckBox>(R.id.cb_background_play)
        tvMoreVideoFeedBack = contentView.findViewById(R.id.tv_more_video_feed_back)
        tvMoreQuestionCenter = contentView.findViewById(R.id.tv_more_question_center)
        groupAutoPlayNext = contentView.findViewById(R.id.group_auto_play_next)
        groupLivePlayConfig = contentView.findViewById(R.id.group_live_play_config)
        val cbAutoPlayNext = contentView.findViewById<CheckBox>(R.id.cb_auto_play_next)
        val cbLivePlayConfig = contentView.findViewById<CheckBox>(R.id.cb_live_play_config)
        if (isShowFeedBack) {
            tvMoreVideoFeedBack?.visibility = View.VISIBLE
            tvMoreQuestionCenter?.visibility = View.VISIBLE
        } else {
            tvMoreVideoFeedBack?.visibility = View.GONE
            tvMoreQuestionCenter?.visibility = View.GONE
        }
        if (isShowAutoPlayNext) {
            groupAutoPlayNext?.visibility = View.VISIBLE
        } else {
            groupAutoPlayNext?.visibility = View.GONE
        }
        // Any non-zero liveId counts as a live session; 0 hides the group.
        if(liveId != 0){
            groupLivePlayConfig?.visibility = View.VISIBLE
        }else{
            groupLivePlayConfig?.visibility = View.GONE
        }
        val isBackgroundPlaying = SpAppUtils.getBoolean(
            "background_play",
            true
        )
        cbBackgroundPlay.isChecked = isBackgroundPlaying
        // The stored value, not the box's own toggled state, decides the result: with nothing
        // stored the read gives true, false is written and the box ends unchecked.
        cbBackgroundPlay.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            val backgroundPlay = SpAppUtils.getBoolean(
                "background_play",
                true
            )
            SpAppUtils.putBoolean(
                "background_play",
                !backgroundPlay
            )
            cbBackgroundPlay.isChecked = !backgroundPlay
        }

        val isAutoPlayNext = SpAppUtils.getBoolean(
            "auto_play_next",
            true
        )
        cbAutoPlayNext.isChecked = isAutoPlayNext
        // Same flip as background play, under the auto_play_next key.
        cbAutoPlayNext.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            val autoPlayNext = SpAppUtils.getBoolean(
                "auto_play_next",
                true
            )
            SpAppUtils.putBoolean(
                "auto_play_next",
                !autoPlayNext
            )
            cbAutoPlayNext.isChecked = !autoPlayNext
        }

        // The live play setting is stored per live id
        val isLivePlayConfig = SpAppUtils.getBoolean(
            "live_play_config" + liveId,
            true
        )
        cbLivePlayConfig.isChecked = isLivePlayConfig
        // Example: liveId 42 flips the key live_play_config42, so each live keeps its own setting;
        // with liveId 0 the listener is still attached, but its group is hidden.
        cbLivePlayConfig.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            val livePlayConfig = SpAppUtils.getBoolean(
                "live_play_config" + liveId,
                true
            )
            SpAppUtils.putBoolean(
                "live_play_config" + liveId,
                !livePlayConfig
            )
            cbLivePlayConfig.isChecked = !livePlayConfig
        }
    }


    /**
     * Nulling the popup turns later show calls into no-ops; the inflated views and their handlers
     * stay in place.
     */
    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun showAlignRootTopRight() {
        popupWindow?.let {
            // Reports the show to the GrowingIO autotrack SDK with the same anchor, gravity and
            // offsets, then shows the popup at the top end of rootView's window.
            WindowShowInjector.popupWindowShowAtLocation(it, rootView, Gravity.TOP or Gravity.END, 0, 0)
            it.showAtLocation(rootView, Gravity.TOP or Gravity.END, 0, 0)
        }
    }

    /**
     * Attaches the feedback action; the entry has no visible target when isShowFeedBack was false
     * at construction.
     */
    fun setOnClick(onClick: (() -> Unit)) {
        tvMoreVideoFeedBack?.clickWithTrigger {
            onClick()
        }
    }

    fun setQuestionCenterClick(onClick: () -> Unit) {
        tvMoreQuestionCenter?.clickWithTrigger {
            onClick()
        }
    }
}
