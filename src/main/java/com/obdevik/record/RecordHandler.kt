/*
 * Helpers for the recorded-video screen. They choose a starting definition from a player's
 * name-to-value map, switch or lock the screen orientation, and lay out the video view and its
 * control layer for portrait or landscape. Both definition pickers use the same scheme: a stored
 * name, then a fixed order of names, then a stored value that wins only if the map offers it.
 * getScreenSizeParamsHandler scales the size reported by VideoPlayerHandler to fit an area of the
 * screen. It returns ConstraintLayout params of the kind initLandscapeViewHandler takes and
 * centres.
 */
package com.obdevik.record

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.Surface
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.obdevik.ccvideo.view.VideoControlLayout
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.record.handler.VideoPlayerHandler
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer
import com.obdevik.common.utils.SpAppUtils

object RecordHandler {

    /**
     * DEFINITIONS_HD is the last fallback of getBJYDefaultDefinition when the map offers none of
     * the names it checks.
     */
    const val DEFINITIONS_HD = 1
    const val DEFINITIONS_SHD = 2
    const val DEFINITIONS_720P = 3
    const val DEFINITIONS_1080P = 4

    /**
     * 是否是小米平板
     */
    fun isMIUITabletWindow(context: Context): Boolean =
        ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE &&
                Build.MANUFACTURER == "Xiaomi")


    /**
     * The BJY player's starting definition. It reads a stored name under "BJY_VOD_CLARITY_STR" and
     * a stored value under "SET_DEFINITION_VALUES_BJY". Example: map {"720P":3, "高清":1} with no
     * stored name gives a default of 3. A stored value of 1 is in the map and is returned; a
     * stored value of 4 is not, so the result is 3. A null map fails every check and gives
     * DEFINITIONS_HD.
     */
    fun getBJYDefaultDefinition(definitionMap: Map<String, Int>?): Int {
        val videoClarityStr = SpAppUtils.getString("BJY_VOD_CLARITY_STR", "")
        val defaultDefinition: Int =
            if (definitionMap?.get(videoClarityStr) != null) {//获得保存的清晰度
                definitionMap[videoClarityStr]!!
            } else if (definitionMap?.get("1080P") !=null) {//其次选择1080P
                definitionMap["1080P"]!!
            } else if (definitionMap?.get("720P") != null) {//其次选择720P
                definitionMap["720P"]!!
            } else if (definitionMap?.get("超清") != null) {//其次选择超清
                definitionMap["超清"]!!
            } else if (definitionMap?.get("高清") != null) {//其次选择高清
                definitionMap["高清"]!!
            }else {
                DEFINITIONS_HD//都不满足选择普清
            }
        // The default is passed as getInt's fallback, so when nothing is stored bestDefinition
        // equals defaultDefinition.
        val bestDefinition = SpAppUtils.getInt("SET_DEFINITION_VALUES_BJY",defaultDefinition)
        // A stored value that this video does not offer is ignored. For a null map the check gives
        // null, which is not true, so the default is returned.
        return if (definitionMap?.containsValue(bestDefinition) == true) bestDefinition else defaultDefinition
    }

    /**
     * The CC player's counterpart of getBJYDefaultDefinition. It uses its own two keys, and its
     * name order after 720P is 高清 then 清晰 (not 超清). When nothing matches it falls back to
     * DWIjkMediaPlayer.NORMAL_DEFINITION.
     */
    fun getCCDefaultDefinition(definitionMap: Map<String, Int>?): Int {
        val videoClarityStr = SpAppUtils.getString("CC_VOD_CLARITY_STR", "")
        val defaultDefinition: Int =
            if (definitionMap?.get(videoClarityStr) != null) {//获得保存的清晰度
                definitionMap[videoClarityStr]!!
            } else if (definitionMap?.get("1080P") !=null) {//其次选择1080P
                definitionMap["1080P"]!!
            } else if (definitionMap?.get("720P") != null) {//其次选择720P
                definitionMap["720P"]!!
            } else if (definitionMap?.get("高清") != null) {//其次选择高清
                definitionMap["高清"]!!
            } else if (definitionMap?.get("清晰") != null) {//其次选择清晰
                definitionMap["清晰"]!!
            }else {
                DWIjkMediaPlayer.NORMAL_DEFINITION//都不满足选择普清
            }
        val bestDefinition = SpAppUtils.getInt("SET_DEFINITION_VALUES_CC",defaultDefinition)
        return if (definitionMap?.containsValue(bestDefinition) == true) bestDefinition else defaultDefinition
    }

    /**
     * 全屏/退出全屏: toggles between landscape and portrait based on the current orientation.
     */
    fun controlFullScreenHandler(activity: Activity?) {
        // The orientation is read through ScreenUtils rather than from the given activity. A null
        // activity makes both branches do nothing.
        if (ScreenUtils.isPortrait()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 锁屏时固定横屏方向: only the two landscape rotations lock the orientation, keeping the side
     * the device is turned to; rotations 0 and 180 leave the request unchanged.
     */
    fun setLandScapeRequestOrientationHandler(windowManager: WindowManager?, activity: Activity?, context: Context) {
        // When no WindowManager is passed, it is fetched from the context, so the context must be
        // able to supply WINDOW_SERVICE.
        val wm = windowManager ?: context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        when (wm.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_270 -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
    }

    /**
     * 竖屏: the video is 233 dp high at the parent's top, and the control layer covers it exactly.
     */
    fun initPortraitViewHandler(videoView: FrameLayout, videoControlLayout: VideoControlLayout?, activity: Activity?) {
        ScreenUtil.visibleStatusBar(activity)
        // A new params object replaces the old one, so constraints left over from landscape
        // (start, end and bottom to the parent) are dropped. Only the top is pinned.
        val videoParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(videoView.context, 233f))
        videoParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        videoView.layoutParams = videoParams
        (videoControlLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.topToTop = videoView.id
            it.bottomToBottom = videoView.id
            it.startToStart = videoView.id
            it.endToEnd = videoView.id
            // The params are changed in place, then assigned back so the view applies them.
            videoControlLayout.layoutParams = it
        }
    }

    /**
     * 横屏: the video takes the given size centred in the parent, the control layer fills the
     * parent and the status bar is hidden.
     */
    fun initLandscapeViewHandler(videoParams: ConstraintLayout.LayoutParams, videoView: FrameLayout, videoControlLayout: VideoControlLayout?, activity: Activity?) {
        // This mutates the caller's params, whose width and height it keeps. Pinning all four
        // sides to the parent centres the video.
        videoParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        videoParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        videoParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        videoParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        videoView.layoutParams = videoParams
        (videoControlLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            videoControlLayout.layoutParams = it
        }
        ScreenUtil.hideStatusBar(activity)
    }

    /**
     * 获取屏幕比例: the video's size scaled to fit the area (a third of the screen's height in
     * portrait, the whole screen in landscape). A video that fits is enlarged by the smaller ratio,
     * a larger one reduced by the larger ratio; an unknown size counts as 1280x720.
     */
    fun getScreenSizeParamsHandler(windowManager: WindowManager?, player: VideoPlayerHandler?, context: Context, isLand: Boolean): ConstraintLayout.LayoutParams {
        val wm = windowManager ?: context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth = wm.defaultDisplay.width
        // In portrait the area's height is a third of the display height, by integer division:
        // 2340 px gives 780.
        val screenHeight = if (isLand) wm.defaultDisplay.height else wm.defaultDisplay.height / 3
        var width = player?.getVideoWidth() ?: 0
        var height = player?.getVideoHeight() ?: 0
        // Each dimension defaults on its own, so a video reported as 0x480 is treated as 1280x480.
        if (width == 0) width = 1280
        if (height == 0) height = 720
        // Worked example in portrait with a 1080x2340 display and an unknown size (1280x720). The
        // width 1280 exceeds 1080, so the else branch scales by about 1.185, giving roughly
        // 1080x608.
        return if (width <= screenWidth && height <= screenHeight) {
            // Example for a 640x360 video in landscape on a 2340x1080 display: the zoom is
            // min(3.66, 3) = 3, giving 1920x1080.
            val zoom = min(screenWidth.toFloat() / width, screenHeight.toFloat() / height)
            ConstraintLayout.LayoutParams(ceil(width * zoom.toDouble()).toInt(), ceil(height * zoom.toDouble()).toInt())
        } else {
            val zoom = max(width.toFloat() / screenWidth, height.toFloat() / screenHeight)
            // Dividing by the larger ratio keeps both sides within the area, while ceil can add
            // one pixel.
            ConstraintLayout.LayoutParams(ceil(width / zoom.toDouble()).toInt(), ceil(height / zoom.toDouble()).toInt())
        }
    }
}
