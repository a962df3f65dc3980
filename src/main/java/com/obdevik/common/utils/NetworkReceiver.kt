/*
 * Syncs course learning progress when the network goes from disconnected to connected, and
 * remembers the last seen state between broadcasts.
 */
package com.obdevik.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.common.db.StudyProgressDbHelper
import com.orhanobut.logger.Logger

/**
 * 监听网络变化
 */
class NetworkReceiver: BroadcastReceiver() {

    /**
     * Starts false, so the first broadcast received while connected also triggers a sync.
     */
    private var preIsConnected = false
    override fun onReceive(context: Context?, intent: Intent?) {
        if (!preIsConnected && NetworkUtils.isConnected()) {
            Logger.e("NetworkReceiver 无网络切换为有网络")
            reportStudyProgress()
        } else {
            Logger.e("NetworkReceiver NetworkReceiver")
        }
        // Read again after the sync, so the next broadcast compares against the current state.
        preIsConnected = NetworkUtils.isConnected()
    }
    private fun reportStudyProgress() {
        try {
            StudyProgressDbHelper.synchronousCourseLearnProgress()
        } catch (e: Exception) {
            // 同步失败时忽略
        }
    }
}
