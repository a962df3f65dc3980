/*
 * Gathers device and view queries on one stateless object. Screen size comes from the system
 * Resources in pixels or dp, and the status and navigation bar heights are looked up as framework
 * dimens. It also gives a view's bounds on screen or in its window, a decor-view snapshot, and
 * checks on running tasks, services, installed packages and the build's display id. The dp getters
 * divide pixel counts by the top-level DENSITY value, and isFlyme reads its property through the
 * private reflective getSystemProperty.
 */
package com.obdevik.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import java.lang.ref.SoftReference

object PhoneHelper {

    /**
     * Reads the system configuration rather than a Context's, so it needs no Context and reflects
     * the global orientation.
     */
    fun isLandscape(): Boolean {
        return Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Bounds are the top-left corner plus measured width and height; e.g. a 200x100 view at (40,
     * 300) gives RectF(40, 300, 240, 400), and an unmeasured view collapses to a point.
     */
    fun calculateRectOnScreen(view: View): RectF {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        return RectF(
            loc[0].toFloat(), loc[1].toFloat(), loc[0].toFloat() + view.measuredWidth.toFloat(),
            loc[1].toFloat() + view.measuredHeight.toFloat()
        )
    }

    /**
     * Same arithmetic as calculateRectOnScreen, but the corner is relative to the view's window,
     * which differs from screen coordinates when the window itself is offset.
     */
    fun calculateRectInWindow(view: View): RectF {
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        return RectF(
            loc[0].toFloat(), loc[1].toFloat(), loc[0].toFloat() + view.measuredWidth.toFloat(),
            loc[1].toFloat() + view.measuredHeight.toFloat()
        )
    }

    /**
     * The bitmap is wrapped in a SoftReference, so callers must check get() for null because it
     * can be cleared under memory pressure.
     */
    fun obtainScreenShot(activity: Activity): SoftReference<Bitmap> {
        val decorView = activity.window.decorView
        decorView.isDrawingCacheEnabled = false
        decorView.buildDrawingCache()
        val bitmap = decorView.drawingCache
        return SoftReference(bitmap)
    }

    /**获取当前屏幕高度dp值  */
    fun getScreenHeight(): Int {
        // Converts pixels to dp by the shared DENSITY and truncates; e.g. 2340 px at density 3.0
        // gives 780.
        val heightDp = Resources.getSystem().displayMetrics.heightPixels.toFloat() / DENSITY
        return heightDp.toInt()
    }

    /**获取当前屏幕宽度dp值  */
    fun getScreenWidth(): Int {
        val widthDp = Resources.getSystem().displayMetrics.widthPixels.toFloat() / DENSITY
        return widthDp.toInt()
    }

    /**获取窗口宽度px值  */
    fun getWindowManagerWidth(context: Context): Int {
        // Unlike getScreenWidthPixel, this asks the Context's WindowManager for the metrics of its
        // default display.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**获取当前屏幕宽度px值  */
    fun getScreenWidthPixel(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /** * 获取当前屏幕高度px值  */
    fun getScreenHeightPixel(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /** get phone navigation bar height  */
    fun getNavigationBarHeight(): Int {
        val resources = Resources.getSystem()
        // The dimen is looked up by name at runtime from the android package instead of through a
        // compiled resource reference.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /** get phone status bar height  */
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the name is not found, and that case yields a height of 0
        // instead of a lookup.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    fun isStackResumed(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the top task is requested; the result is true when that task holds more than one
        // activity.
        val taskInfo = am.getRunningTasks(1)
        return taskInfo[0].numActivities > 1
    }

    fun isServiceRunning(
        context: Context,
        serviceClass: Class<out Service>
    ): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every running service, and each one's component class name is
        // compared with the fully qualified class name.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Matches "flyme" case-insensitively in ro.build.display.id; a null or empty property gives
     * false.
     */
    fun isFlyme(): Boolean {
        val displayId = getSystemProperty("ro.build.display.id")
        if (!TextUtils.isEmpty(displayId)) {
            // The !! cannot fail here because TextUtils.isEmpty is also true for null.
            return displayId!!.lowercase().contains("flyme")
        }
        return false
    }

    /**
     * 通过反射调用 android.os.SystemProperties.get 读取系统属性，失败时返回 null
     */
    private fun getSystemProperty(key: String): String? {
        try {
            val classType = Class.forName("android.os.SystemProperties")
            val method = classType.getDeclaredMethod("get", String::class.java)
            // The static method ignores the receiver argument; any failure, including a null
            // result failing the String cast, lands in the catch and yields null.
            return method.invoke(classType, key) as String
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    fun isApkInstalled(
        context: Context,
        packageName: String
    ): Boolean {
        val packageManager = context.packageManager
        // Flag 0 requests basic package info only; the loop returns on the first entry whose name
        // equals the argument.
        val inputAppList = packageManager.getInstalledPackages(0)
        if (inputAppList != null) {
            // 列出packageinfo list中所有安装包，查找有没有指定包名的安装包
            for (item in inputAppList) {
                if (item.packageName == packageName) {
                    return true
                }
            }
        }
        return false
    }
}
