package com.obdevik.updater.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object AppUtils {

    /**
     * Opens the system installer for [file]; from Android 7 the file is shared through the
     * FileProvider with [authority].
     */
    @JvmStatic
    fun installApk(context: Context, file: File, authority: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, authority, file)
        } else {
            android.net.Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    /**
     * True when [file] is an APK of this app with exactly [versionCode].
     */
    @JvmStatic
    fun isApkOfVersion(context: Context, file: File, versionCode: Int): Boolean {
        if (!file.exists()) return false
        @Suppress("DEPRECATION")
        val info = context.packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_ACTIVITIES)
            ?: return false
        @Suppress("DEPRECATION")
        return info.packageName == context.packageName && info.versionCode == versionCode
    }
}
