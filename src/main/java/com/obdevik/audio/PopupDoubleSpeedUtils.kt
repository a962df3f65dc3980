/*
 * Shows a popup grid of four preset playback speeds anchored below a view, marks the entry equal
 * to the current speed, and reports each tap to the listener. The object keeps one shared popup
 * reference, which is replaced on every show and cleared on dismissal.
 */
package com.obdevik.audio

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.audio.adapter.DoubleSpeedAdapter
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration

object PopupDoubleSpeedUtils {

    /**
     * Holds the most recently created popup. It is reset to null by that popup's dismiss listener
     * or by dismissPopup.
     */
    var popupWindow: PopupWindow? = null
    fun showPopupWindow(
        context: Context, view: View, currentSpeed: Double = 1.0,
        listener: IAudioDoubleSpeedListener
    ) {
        // The list is rebuilt on every call. The current speed is matched with exact Double
        // equality, so a value such as 1.25 leaves every entry unselected.
        val doubleSpeedList = ArrayList<AudioDoubleSpeed>()
        doubleSpeedList.add(AudioDoubleSpeed(false, 0.8))
        doubleSpeedList.add(AudioDoubleSpeed(false, 1.0))
        doubleSpeedList.add(AudioDoubleSpeed(false, 1.2))
        doubleSpeedList.add(AudioDoubleSpeed(false, 1.5))
        doubleSpeedList.forEach {
            if (it.doubleSpeed == currentSpeed) {
                it.isSelect = true
            }
        }
        // Creating a new window replaces the reference without dismissing any earlier popup that
        // is still showing.
        popupWindow = PopupWindow(context)
        popupWindow?.width = DensityUtils.dp2px(context, 176f)
        popupWindow?.height = DensityUtils.dp2px(context, 33f)
        val popView = View.inflate(context, R.layout.popup_audio_double_speed, null)
        val rcvDoubleSpeed = popView.findViewById<RecyclerView>(R.id.rcv_audio_double_speed)
        val adapter = DoubleSpeedAdapter()
        rcvDoubleSpeed.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                DensityUtils.dp2px(context, 12f),
                DensityUtils.dp2px(context, 12f)
            )
        )
        // A span of 4 matches the four speeds, keeping them in a single row.
        rcvDoubleSpeed.layoutManager = GridLayoutManager(context, 4)
        rcvDoubleSpeed.adapter = adapter
        adapter.setNewData(doubleSpeedList)
        // Clears every flag, marks the tapped entry, redraws the grid and then notifies the
        // listener; the popup stays open.
        adapter.setOnItemClickListener { adapter, view, position ->
            doubleSpeedList.forEach { it.isSelect = false }
            doubleSpeedList[position].isSelect = true
            adapter.notifyDataSetChanged()
            listener.onAudioDoubleSpeedListener(doubleSpeedList[position].doubleSpeed)
        }
        popupWindow?.contentView = popView
        popupWindow?.let {
            it.isFocusable = true // 设置PopupWindow可获得焦点
            it.animationStyle = R.style.style_pop_animation // 显示动画
            it.setBackgroundDrawable(ColorDrawable())
            it.isOutsideTouchable = true
            it.setOnDismissListener {
                // The identity check stops an older popup's dismissal from clearing the reference
                // to a newer one.
                if (popupWindow === it) {
                    popupWindow = null
                }
            }
            if (it.isShowing) {
                it.dismiss()
            } else {
                // The analytics injector receives the same show arguments before the real
                // showAsDropDown call.
                WindowShowInjector.popupWindowShowAsDropDown(it, view, 0, 0, 5)
                it.showAsDropDown(view, 0, 0, 5)
            }
        }

    }

    /**
     * Dismisses the popup only if it is showing, but always drops the reference.
     */
    fun dismissPopup() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        popupWindow = null
    }

    interface IAudioDoubleSpeedListener {
        fun onAudioDoubleSpeedListener(doubleSpeed: Double)
    }
}
