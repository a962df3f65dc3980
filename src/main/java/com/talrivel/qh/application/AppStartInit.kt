/*
 * Initializes the app's SDKs at startup in a fixed order. Quick-login verification, the
 * verification SDK, Umeng, the DRM decryption server, shared app config, the live SDK and
 * GrowingIO run on the calling thread. Bugly, the downloader, cookie config and the RxJava error
 * handler run on an io thread. startDRMServer must come before InitData is built, because it sets
 * the DRM server and port that InitData reads.
 */
package com.talrivel.qh.application

import android.app.Application
import android.content.Context
import android.util.Log
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.RequestCallback
import com.bokecc.sdk.mobile.drm.DRMServer
import com.bokecc.sdk.mobile.live.DWLiveEngine
import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.base.model.IAppService
import com.obdevik.common.bean.other.InitData
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.jverification.controller.JverificationController
import com.obdevik.network.cookie.CookieUtils
import com.obdevik.network.cookie.GlobalConfig
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.talrivel.qh.net.OkHttpClientManager
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 类名 : AppStartInit
 * 描述 : app启动时初始化
 */
object AppStartInit {

  /**
   * 服务主进程初始化
   */
  fun startServiceMainProcess() {
    //尝试加速登陆
    JverificationController.iniverification()
    //极光认证初始化
    initJPushSetting()
    //友盟统计初始化（包括push和统计）
    UmengUtils.init()
    //开启DRM解密服务
    startDRMServer()
    //共有配置初始化
    val initData = InitData(IxnoTixApplication.getDRMServer(), IxnoTixApplication.getDrmServerPort())
    IxnoTixApplication.getApplication().initApp(IxnoTixApplication.getApplication() as IAppService, initData)
    // 初始化直播服务
    initCCSDK()
    // The Observable emits nothing and exists only to run this block once on an io thread, so
    // these steps may finish after this method returns. The global handler set inside drops every
    // undeliverable RxJava error instead of passing it to the thread's uncaught handler.
    Observable.create(ObservableOnSubscribe<File> { e ->
      //bugly初始化
      BuglyUtils.initBugly()
      initDownloader()
      GlobalConfig.getInstance()
        .init(IxnoTixApplication.context).setmCookieManager(OkHttpClientManager.getInstance().cookieManager)
      //全局捕获RxJava异常错误
      RxJavaPlugins.setErrorHandler { throwable ->
        // nothing to do here
      }
    }).subscribeOn(Schedulers.io()).subscribe()
    val configuration = Configuration()
    //是否打印GrowingIO 数据采集相关的日志，可以有效帮助开发者排查问题
    configuration.setDebugMode(IxnoTixApplication.getApplication().isDebug())
    //是否在非正式线上包中使用GrowingIO SDK，比如 测试环境、模拟器等，以此区分正常数据与测试数据
    configuration.setTestMode(IxnoTixApplication.getApplication().isDebug())
    // 渠道自定义埋点属性
    configuration.setChannel(CookieUtils.getChannel(IxnoTixApplication.getApplication() as Context))

    GrowingIO.startWithConfiguration(IxnoTixApplication.getApplication() as Application, configuration)
  }

  /**
   * 初始化默认的下载器
   */
  fun initDownloader() {
    // 60 * 1000 gives 60000 ms, so connect and read each time out after 60 seconds; commit applies
    // the setup.
    FileDownloader.setupOnApplicationOnCreate(IxnoTixApplication.getApplication() as Application)
      .connectionCreator(FileDownloadUrlConnection.Creator(FileDownloadUrlConnection
        .Configuration()
        .connectTimeout(60 * 1000)
        .readTimeout(60 * 1000)))
      .commit()
  }

  /**
   * 开启DRM解密服务
   */
  fun startDRMServer() {
    try {
      // The server is created once with 10 request retries; later calls reuse it and only call
      // start again.
      if (IxnoTixApplication.drmServer == null) {
        IxnoTixApplication.drmServer = DRMServer()
        IxnoTixApplication.drmServer.setRequestRetryCount(10)
      }
      IxnoTixApplication.drmServer.start()
      // The port is read after start and stored on the application, where startServiceMainProcess
      // reads it for InitData.
      IxnoTixApplication.getApplication().drmServerPort = IxnoTixApplication.drmServer.port
    } catch (e: Exception) {
      // Any exception from creating or starting the server only shows a toast and leaves the
      // stored port unchanged.
      ArkToastUtils.showShort("启动解密服务失败，请检查网络限制情况")
    }

  }


  /**
   * 初始化直播服务
   */
  fun initCCSDK() {
    // Initializes the live engine only when no instance exists; a repeat call logs at error level
    // instead.
    if (DWLiveEngine.getInstance() == null) {
      DWLiveEngine.init(IxnoTixApplication.getApplication() as Application, true)
    } else {
      Log.e(IxnoTixApplication.TAG, "DWLiveEngine has init")
    }
  }

  private fun initJPushSetting() {
    // Verification debug mode is on in every build, unlike GrowingIO's, which follows isDebug.
    JVerificationInterface.setDebugMode(true)
    JVerificationInterface.init(IxnoTixApplication.getApplication() as Context, RequestCallback<String> { code, content ->
      if (code == 8000) {
        JverificationController.preLogin()
      }
    })
  }
}
