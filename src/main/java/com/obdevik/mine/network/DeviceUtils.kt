package com.obdevik.mine.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * App and device facts the network check writes at the head of its report.
 */
object DeviceUtils {

    /** The installed version code of this app, 0 when the package can't be read. */
    fun getVersionCode(context: Context): Long = runCatching {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }.getOrDefault(0L)

    /** The installed version name of this app, empty when the package can't be read. */
    fun getVersion(context: Context): String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }.getOrDefault("")

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
