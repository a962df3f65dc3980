/*
 * Reads through NotificationManagerCompat whether the app may post notifications. Opens the system
 * screen where the user can change that setting.
 */
package com.obdevik.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * 通知权限
 */
object NotifyManagerUtils {
    @JvmStatic
    fun isEnabledNotification(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 打开本应用的通知设置页
     */
    @JvmStatic
    fun openNotificationSettingsForApp(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The per-app notification page comes first; if starting it throws, the app's general
        // details page is opened instead.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
