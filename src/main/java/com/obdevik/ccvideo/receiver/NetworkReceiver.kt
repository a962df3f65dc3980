/*
 * Listens for connectivity broadcasts and watches for a change from disconnected to connected.
 * When that change happens and a user is logged in, it uploads the records from
 * StudyProgressDbHelper.queryAll in one updateLearnProgressList request. onReceive compares the
 * remembered previous state with the current one, then stores the current one. reportStudyProgress
 * hands the request result to ReportStudyProgressObserver.
 */
package com.obdevik.ccvideo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.NetworkUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

/**
 * 监听网络的变化
 */
class NetworkReceiver : BroadcastReceiver() {
    /**
     * 上一次的网络状态
     */
    private var preIsConnected = false

    override fun onReceive(context: Context, intent: Intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent)
        // preIsConnected starts false, so the first broadcast received while connected also counts
        // as a reconnect and triggers an upload.
        if (!preIsConnected && NetworkUtils.isConnected()) {
            //无网络切换为有网络
            Logger.e("NetworkReceiver 无网络切换为有网络")
            //上报一次学习进度
            if (UserInfoHolder.isUserLogin()) {
                reportStudyProgress()
            }
        } else {
            Logger.e("NetworkReceiver NetworkReceiver")
        }
        //记录网络状态
        preIsConnected = NetworkUtils.isConnected()
    }

    private fun reportStudyProgress() {
        try {
            //查询数据库所有的提交信息
            val list = StudyProgressDbHelper.queryAll()
            // Skips the request when nothing is stored or when connectivity dropped again after
            // the broadcast.
            if (list.isNotEmpty() && NetworkUtils.isConnected()) {
                for (info in list) {
                    Logger.e(info.toString())
                }
                //上报上次网络异常提交的未完成信息
                ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                    .updateLearnProgressList(list)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(ReportStudyProgressObserver(CompositeDisposable()))
            }
        } catch (e: Exception) {
            Logger.e("error in NetworkReceiver # reportStudyProgress()")
            Logger.e(e.localizedMessage)
        }
    }
}
