/*
 * Runs one-time startup of third-party SDKs. startServiceMainProcess is guarded by isInit, so
 * calls after a completed run do nothing. On the calling thread it initializes verification,
 * analytics, the live and player SDKs and crash reporting in order. It then moves two jobs off
 * that thread: downloader setup goes to an RxJava io thread, and LaTeX init goes to a Bolts
 * background task. GrowingIO is configured last. initDownloader sets 60-second connect and read
 * timeouts (60 * 1000 ms), and initDownloader, initCCSDK and initBJY are public, so they can also
 * be called on their own.
 */
package com.qh.main.utils

import android.text.TextUtils

import bolts.Task

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.baijiayun.BJYPlayerSDK
import com.baijiayun.livecore.LiveSDK
import com.bokecc.sdk.mobile.live.DWLiveEngine
import com.bun.miitmdid.core.JLibrary
import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.OaidHelper
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.jverification.controller.JverificationController
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.qh.main.router.MainKeyConstants
import com.qh.tool.log.QHLog

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import org.scilab.forge.jlatexmath.core.AjLatexMath

object AppStartInit {
    /**
     * Set only after the synchronous SDK calls and getoaid have returned, so an exception thrown
     * earlier leaves it false and the next call starts again from the top.
     */
    var isInit = false

    fun startServiceMainProcess() {
        if (!isInit) {
            QHLog.i("startServiceMainProcess", "start")
            // 极光初始化
            JverificationController.iniverification()
            //初始化极光认证
            initJPushSetting()
            //初始化友盟
            UmengUtils.init()
            //初始化百家云
            initBJY()
            // SDK初始化环境设置
            LiveSDK.customEnvironmentPrefix = "YOUR_BJY_CUSTOM_DOMAIN"
            // SDK初始化方法
            LiveSDK.init(BaseApplication.application)
            //初始化第三家直播sdk
            initCCSDK()
            //初始化Bugly
            BuglyUtils.initBugly()
            //下载
            Observable.create<Any> { call ->
                //文件缓存
                initDownloader()

                // 忽略未处理的Rx异常
                RxJavaPlugins.setErrorHandler {

                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe()
            // The downloader job has only been scheduled at this point, so OAID lookup does not
            // wait for it. The RxJava error handler installed inside that job takes effect only
            // once the job runs, and its emitter never completes.
            getoaid()
            isInit = true

            // LaTeX init runs on a background thread, so formula rendering started right after
            // startup may run before it finishes.
            Task.callInBackground {
                AjLatexMath.init(BaseApplication.application)
            }
            // Debug builds run GrowingIO in debug and test mode and keep it disabled unless
            // SP_PARAM_GIO_UPLOAD is true. Release builds never call setDisabled here.
            QHLog.i("startServiceMainProcess", "end1")
            // 1. 获取配置信息实例
            val configuration = Configuration()
                // 2. 根据验证debug / release环境来做不同的数据采集设置
                .setDebugMode(BaseApplication.application.isDebug())
                .setTestMode(BaseApplication.application.isDebug())
                .setChannel(PhoneVersionUtils.getChannel(BaseApplication.application))
            // 3. 是否停止数据上报
            if (BaseApplication.application.isDebug()) {
                // debug模式，根据SP中的debug项来设置是否停止上报
                configuration.setDisabled(!SpAppUtils.getBoolean(MainKeyConstants.SP_PARAM_GIO_UPLOAD, false))
            }
            // 4. 使用Configuration初始化SDK
            GrowingIO.startWithConfiguration(BaseApplication.application, configuration)

            // GIO上报用户设备类型
            ArkGIOUtils.gioDeviceAbi()

            QHLog.i("startServiceMainProcess", "end")
        }
    }


    /**
     * Initializes the MSA library, then asks OaidHelper for the OAID by reflection. A non-empty
     * OAID handed to the callback is logged and saved under system_oa_id; an empty one is ignored.
     * Any exception thrown here is printed and swallowed, so startup continues.
     */
    private fun getoaid() {
        try {
            JLibrary.InitEntry(BaseApplication.application)
            OaidHelper { oaid ->
                if (!TextUtils.isEmpty(oaid)) {
                    QHLog.i("OaidHelper", "load oaid return value: $oaid")
                    SpAppUtils.putString("system_oa_id", oaid)
                }
            }.CallFromReflect(BaseApplication.application)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //下载文件初始化类，依赖
    fun initDownloader() {
        /**
         * 初始化Downloader （需要在Application里全局配置）
         */
        FileDownloader.setupOnApplicationOnCreate(BaseApplication.application)
            .connectionCreator(
                FileDownloadUrlConnection
                    .Creator(
                        FileDownloadUrlConnection
                            .Configuration()
                            .connectTimeout(60 * 1000)
                            .readTimeout(60 * 1000)
                    )
            )
            .commit()
    }


    /**
     * Initializes the CC live engine only when getInstance returns null, so a second call leaves
     * an existing engine untouched.
     */
    fun initCCSDK() {
        if (DWLiveEngine.getInstance() == null) {
            DWLiveEngine.init(BaseApplication.application, true)
        }
    }

    /**
     *  初始化极光认证，返回8000时预登录
     */
    private fun initJPushSetting() {

        // Debug logging for the verification SDK is on regardless of isDebug.
        JVerificationInterface.setDebugMode(true)
        JVerificationInterface.init(
            BaseApplication.application
        ) { code, msg ->
            if (8000 == code) {
                // Pre-login runs only when the init callback reports code 8000; any other code is
                // ignored, and msg is not used.
                JverificationController.preLogin()
            }
        }
    }

    fun initBJY() {
        // Enables develop mode and encryption, and uses the same custom domain value that
        // startServiceMainProcess assigns to LiveSDK.customEnvironmentPrefix.
        BJYPlayerSDK.Builder(BaseApplication.application)
            .setDevelopMode(true)
            .setCustomDomain("YOUR_BJY_CUSTOM_DOMAIN")
            .setEncrypt(true)
            .build()
    }


}
