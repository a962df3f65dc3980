/*
 * Acts as the application and app service for the video module and keeps one DRMServer and its
 * port in companion fields shared across the process. When initApp is called, it starts that
 * server, sets up the study-progress database and catalog download data, and then syncs course
 * learning progress. onTerminate stops the server if one was created.
 */
package com.obdevik

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.bokecc.sdk.mobile.drm.DRMServer
import com.bokecc.sdk.mobile.play.InitializeManager
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.IAppService
import com.obdevik.common.bean.other.InitData
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.download.CatalogDownloadManager

class CCVideoApplication : BaseApplication(), IAppService {

    /**
     * Both fields are static and shared by every caller, and drmServerPort stays null until a
     * start call returns without throwing.
     */
    companion object {
        // 服务器
        @JvmStatic
        var drmServer: DRMServer? = null

        //物理端口号
        @JvmStatic
        var drmServerPort: Int? = null
    }


    override fun initApp(mainApp: IAppService, initData: InitData) {
        // The server is started first, before the database and download setup that follow.
        startDRMServer()
        StudyProgressDbHelper.initDb()
        CatalogDownloadManager.initData()
        StudyProgressDbHelper.synchronousCourseLearnProgress()
    }

    fun startDRMServer() {
        try {
            // Repeat calls reuse the existing instance, so a later call starts the same server
            // again instead of creating a new one.
            if (drmServer == null) {
                drmServer = DRMServer()
                drmServer!!.setRequestRetryCount(10)// 设置网络请求重试的次数
            }
            drmServer!!.start()
            // 开启服务以后，可以通过此方法获取到物理端口号，用于视频解密播放，不需要每次开启服务都获取，内存中保存一份即可
            drmServerPort = drmServer!!.port
        } catch (e: Exception) {
            // 端口占用等原因，启动可能会抛出异常。
            ArkToastUtils.showToast("启动解密服务失败，请检查网络限制情况")
        }
        // This call sits outside the try, so the player SDK is initialized even when the DRM
        // server failed to start.
        InitializeManager.getInstance(application as Context).initialize()
    }


    override fun onCreate() {
        super.onCreate()
        // initDb runs here on process start and runs again from initApp.
        StudyProgressDbHelper.initDb()
        Utils.init(this)
    }

    override fun onTerminate() {
        // The safe call makes this a no-op when startDRMServer never created a server.
        drmServer?.stop()
        super.onTerminate()
    }

}
