/*
 * Reads this app's version name, version code and Walle packaging channel, and falls back to
 * defaults on failure.
 */
package com.obdevik.common.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils

import com.obdevik.common.base.BaseApplication
import com.meituan.android.walle.WalleChannelReader

/**
 * 跟版本相关的工具类
 */
object PhoneVersionUtils {
    fun getVersionName(): String {
        var versionName = ""
        try {
            val mPackageInfo =
                BaseApplication.getAppContext().packageManager.getPackageInfo(
                    BaseApplication.getAppContext().getPackageName(), 0)
            // A null versionName or any lookup exception leaves the result empty.
            versionName = mPackageInfo.versionName ?: ""

        } catch (noNameExc: Exception) {
            noNameExc.printStackTrace()
        }
        return versionName
    }

    //获取当前应用版本号
    fun getVersionCode(): Int {
        return try {
            val packageInfo: PackageInfo =
                BaseApplication.getAppContext().getPackageManager().getPackageInfo(
                    BaseApplication.getAppContext().getPackageName(), 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the long version code is read and truncated to Int; any exception
                // returns 0.
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun getChannel(context: Context?): String {
        // A null context throws here; an empty or null channel falls back to iqhservice.
        val channel = WalleChannelReader.getChannel(context!!)
        return if (TextUtils.isEmpty(channel)) "iqhservice" else channel
    }
}
