/*
 * Provides screen sizes, a width scale and status-bar control for Android windows. A lazily
 * created singleton keeps the context from its first creation, and its init block stores that
 * context's display metrics in a companion field. The size properties and getScale read that
 * field. The companion functions keep no state: they look up the status bar height and switch
 * windows between full-screen and visible-bar modes through window flags and decor-view visibility
 * flags.
 */
package com.obdevik.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.lang.ref.SoftReference

@Suppress("unused")
class ScreenUtil private constructor(private val context: Context) {
    
    companion object {
        private var instance: ScreenUtil? = null
        /**
         * Holds the metrics object of the first instance's context, and the size properties read
         * its fields on each access.
         */
        private var mMetrics = DisplayMetrics()
        
        @JvmStatic
        fun getInstance(context: Context): ScreenUtil {
            // Only the first call's context is kept, and later calls return the existing instance
            // and ignore their argument.
            return instance ?: ScreenUtil(context).also { instance = it }
        }
        
        /**
         * Same screenshot as PhoneHelper.obtainScreenShot.
         */
        @JvmStatic
        fun screenShot(activity: Activity): SoftReference<Bitmap> = PhoneHelper.obtainScreenShot(activity)

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val resources = context.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when no such dimen exists, and asking for resource id 0
            // throws Resources.NotFoundException.
            return resources.getDimensionPixelSize(resourceId)
        }
        
        fun hideStatusBar(activity: Activity?) {
            val decorView = activity?.window?.decorView
            activity?.window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            // Safe calls make a null activity a no-op, and the sticky immersive flag lets a swipe
            // show the bars briefly before they hide again.
            decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        
        fun visibleStatusBar(activity: Activity?) {
            val decorView = activity?.window?.decorView
            activity?.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // Replacing the whole value clears every visibility flag set by hideStatusBar, not
            // only the full-screen one.
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        
        fun setFullScreen(window: Window) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            // The transparent status bar color set next only takes effect while this flag is on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            // From API 28, short-edges mode lets content extend into a display cutout, and the
            // attributes are assigned back so the window applies the change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = lp
            }
        }
    }
    
    init {
        context.resources.displayMetrics.also { mMetrics = it }
    }
    
    val screenHeight: Int
        get() = mMetrics.heightPixels
    
    val screenWidth: Int
        get() = mMetrics.widthPixels
    
    /**
     * 屏幕宽度相对于 720 像素设计宽度的比例
     */
    fun getScale(): Float {
        val screenUtil = getInstance(context)
        // A 1080-pixel-wide screen gives 1080 / 720 = 1.5.
        return screenUtil.screenWidth / 720f
    }

    /** dp to pixels for this screen (the older shell's list spacings call it on the instance). */
    fun dip2px(dp: Int): Int = DensityUtils.dp2px(context, dp)
}
