/*
 * Configures Bugly crash reporting and its Beta upgrade module, then starts Bugly. Crash uploading
 * is on only when the current process name, read from /proc, equals the package name, which is the
 * name of the app's default process.
 */
package com.talrivel.qh.application

import android.os.Process
import android.text.TextUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.NetworkConfig
import com.obdevik.network.cookie.CookieUtils
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.crashreport.CrashReport
import com.talrivel.qh.R
import com.talrivel.qh.activity.main.MainActivity
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Bugly工具类
 */
object BuglyUtils {
  //初始化bugly
  fun initBugly() {
    val context = BaseApplication.getAppContext()
    val packageName = context.packageName
    val processName = getProcessName(Process.myPid())
    val strategy = CrashReport.UserStrategy(context)
    strategy.isUploadProcess = processName == packageName
    strategy.appChannel = CookieUtils.getChannel(BaseApplication.getAppContext())
    //设置自动初始化开关
    Beta.autoInit = true
    // Upgrade checks do not start automatically at init, and upgrade dialogs may appear only over
    // MainActivity.
    Beta.autoCheckUpgrade = false
    //设置启动延时为1s（默认延时3s），APP启动1s后初始化SDK，避免影响APP启动速度；
    Beta.initDelay = 1000
    //设置通知栏大图标，largeIconId为项目中的id
    Beta.largeIconId = R.mipmap.launch_logo
    //设置通知栏小图标，smallIconId为项目中的id
    Beta.smallIconId = R.mipmap.launch_logo
    //设置更新弹窗默认展示的banner，defaultBannerId为项目中的id
    //当后台配置的banner拉取失败时显示此banner，默认不设置则展示“loading“;
    Beta.defaultBannerId = R.mipmap.launch_logo
    Beta.showInterruptedStrategy = false
    Beta.canShowUpgradeActs.add(MainActivity::class.java)
    Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog//自定义弹窗布局
    Beta.tipsDialogLayoutId = R.layout.tips_dialog//新增布局
    //触发初始化接口
    Bugly.init(BaseApplication.getAppContext(), NetworkConfig.BUGLY_ID, false, strategy)
  }

  private fun getProcessName(pid: Int): String {
    var reader: BufferedReader? = null
    try {
      // cmdline holds the process name followed by NUL bytes; the trim predicate it <= ' ' strips
      // those along with spaces.
      reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
      var processName = reader.readLine()
      if (!TextUtils.isEmpty(processName)) {
        processName = processName.trim { it <= ' ' }
      }
      return processName
    } catch (throwable: Throwable) {
      throwable.printStackTrace()
    } finally {
      try {
        if (reader != null) {
          reader.close()
        }
      } catch (exception: IOException) {
        exception.printStackTrace()
      }

    }
    // Reached when reading fails; the empty name cannot match the package name, so uploads stay
    // off.
    return ""
  }
}
