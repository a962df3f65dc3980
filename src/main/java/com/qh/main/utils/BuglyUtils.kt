/*
 * Sets up Bugly crash reporting. It builds a UserStrategy that allows uploads only when the
 * current process name, read from /proc/<pid>/cmdline, equals the package name. The strategy also
 * carries the channel and a manufacturer-model string. Bugly is then started in debug mode when
 * the app is a debug build. Finally the device is tagged with its ANDROID_ID and, when a user is
 * logged in, with the user's phone.
 */
package com.qh.main.utils

import android.content.Context
import android.os.Process
import android.provider.Settings
import android.text.TextUtils

import com.blankj.utilcode.util.DeviceUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.PhoneVersionUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.bugly.crashreport.CrashReport.UserStrategy

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object BuglyUtils {
    fun initBugly() {
        val context = BaseApplication.getAppContext()

        // 获取当前包名
        val packageName: String = context.getPackageName()
        // 获取当前进程名
        val processName = getProcessName(Process.myPid())
        // 设置是否为上报进程
        val strategy = UserStrategy(context)
        // A failed name read yields an empty string, which cannot equal the package name, so that
        // process does not upload.
        strategy.setUploadProcess(processName == packageName)

        strategy.setAppChannel(PhoneVersionUtils.getChannel(BaseApplication.getAppContext()))
        // Example: manufacturer "A" and model "B1" give "A-B1".
        strategy.setDeviceModel(DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel())
        // 初始化Bugly
        CrashReport.initCrashReport(
            context,
            NetworkConfig.BUGLY_ID,
            BaseApplication.application.isDebug(),
            strategy
        )
        CrashReport.setDeviceId(
            context,
            getAndroidId(
                context
            )
        )
        // The phone is set as both the Bugly user id and custom user data, and only for a
        // logged-in user; otherwise no user id is set here.
        if (UserInfoHolder.isUserLogin()) {
            CrashReport.setUserId(UserInfoHolder.getUserInfo().phone)
            CrashReport.putUserData(context, "用户手机号", UserInfoHolder.getUserInfo().phone)
        }
    }

    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(
            context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    }

    private fun getProcessName(pid: Int): String {
        var reader: BufferedReader? = null
        var processName = ""
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var line: String?
            if (!TextUtils.isEmpty(reader.readLine().also { line = it })) {
                line = line?.trim { it <= ' ' }
            }
            processName = line!!
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                // Closing in finally releases the file even when reading throws; a failure to
                // close is only printed.
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return processName
    }
}
