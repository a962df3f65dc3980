/*
 * Wraps Android Context and Activity lookups so callers get colors, drawables, system bar styling,
 * system settings, bar heights, night mode, battery level and storage directories in one call.
 * Each member reads fresh from the system on every call and keeps no shared state. Lookups that
 * can fail fall back instead: the screen-off timeout to 0, the battery level to -1, and external
 * directories to internal ones.
 */
package com.obdevik.common.utils.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.BatteryManager
import android.provider.Settings

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import java.io.File

/**
 * Context拓展函数
 **/

/**
 * 获取颜色
 */
fun Context.getCompatColor(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/**
 * 获取Drawable
 */
fun Context.getCompatDrawable(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)


/**
 * 获取ColorStateList
 */
fun Context.getCompatColorStateList(@ColorRes id: Int) = ContextCompat.getColorStateList(this, id)

/**
 * 设置沉浸式
 */
fun Activity.setSystemBarStyle(isLightMode: Boolean) {
    // With decor fitting off, content draws behind the status and navigation bars, so layouts must
    // apply the insets themselves.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val color = if (isLightMode) Color.WHITE else Color.BLACK
    window.statusBarColor = color
    window.navigationBarColor = color
    // Light appearance means dark icons, so true gives white bars with dark icons and false gives
    // black bars with light icons.
    WindowInsetsControllerCompat(window, window.decorView).apply {
        // 状态栏字体颜色换成黑色
        isAppearanceLightStatusBars = isLightMode
        // 导航栏字体颜色换成黑色
        isAppearanceLightNavigationBars = isLightMode
    }
}

/**
 *  获取系统锁屏时间
 */
val Context.sysScreenOffTime: Int
    get() {
        var screenOffTime = 0
        try {
            // The value is in milliseconds; if the setting is missing, getInt throws
            // SettingNotFoundException, which is caught below, and 0 is returned.
            screenOffTime = Settings.System.getInt(contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return screenOffTime
    }


/**
 * 获取系统状态栏高度
 */
val Context.statusBarHeight: Int
    get() {
        // getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException rather than returning 0.
        return resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
        )
    }

/**
 * 获取系统导航栏高度
 */
val Context.navigationBarHeight: Int
    get() {
        // Reads the platform dimen the same way as statusBarHeight and throws the same way when it
        // is absent.
        return resources.getDimensionPixelSize(
            resources.getIdentifier(
                "navigation_bar_height", "dimen", "android"
            )
        )
    }

/**
 * 系统是否是深色模式
 */
fun Context.sysIsDarkMode(): Boolean {
    // Masking keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
    // both give false.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * 获取设备电量
 */
val Context.sysBattery: Int
    get() {
        // ACTION_BATTERY_CHANGED is sticky, so passing a null receiver registers nothing and only
        // returns the last broadcast, or null. The result is the raw EXTRA_LEVEL, not divided by
        // EXTRA_SCALE, or -1 if missing.
        val batteryBroadcast: Intent? = registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        // 获取当前电量
        return batteryBroadcast?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
    }

/**
 * getExternalFilesDir
 */
val Context.externalFilesDir: File
    get() {
        // getExternalFilesDir can return null when shared storage is unavailable, so the internal
        // filesDir is used and the result is never null.
        return getExternalFilesDir(null) ?: filesDir
    }

/**
 * getExternalCacheDir
 */
val Context.eCacheDir: File
    get() {
        // Falls back to the internal cacheDir for the same reason.
        return externalCacheDir ?: cacheDir
    }
