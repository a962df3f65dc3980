/*
 * Static helpers for a video screen that switches between portrait and landscape. They request an
 * activity orientation, re-anchor a ResizeTextureView and the VideoControlLayout drawn over it
 * inside a ConstraintLayout, and show or hide the status bar. They also compute a width and height
 * that fit the video into the available screen area. None of them keep state: each call reads the
 * current orientation or display and writes layout params straight onto the views.
 */
package com.obdevik.ccvideo.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.constraint.ConstraintLayout;
import android.view.Surface;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.obdevik.ccvideo.video.videohandler.VideoPlayerHandler;
import com.obdevik.ccvideo.view.VideoControlLayout;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.ScreenUtil;
import com.ixnotix.commonui.ResizeTextureView;

public class RecordHandler {

    /**
     * Decides by the orientation at call time: a portrait screen asks for landscape, and anything
     * else asks for portrait.
     */
    public static void controlFullScreenHandler(Activity mActivity) {
        //点击全屏视频
        if (ScreenUtils.isPortrait()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Matches the landscape request to the way the device is turned: ROTATION_90 gives landscape,
     * ROTATION_270 gives reverse landscape, and 0 or 180 leave the request unchanged. A null
     * windowManager is looked up from context.
     */
    public static void setLandScapeRequestOrientationHandler(WindowManager windowManager, Activity activity, Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_270:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                break;
        }
    }

    public static void initPortraitViewHandler(Activity mActivity, ResizeTextureView surfaceView, VideoControlLayout videoControlLayout, Context context) {
        ScreenUtil.visibleStatusBar(mActivity);
        //改变父布局参数
        ConstraintLayout.LayoutParams textureViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT
                , DensityUtils.dp2px(context, 233));
        // 0 is ConstraintLayout's PARENT_ID, so the full-width, 233dp-high video sits at the top
        // of the parent.
        textureViewParams.topToTop = 0;
        surfaceView.setLayoutParams(textureViewParams);
        //改变自布局参数
        ConstraintLayout.LayoutParams surfaceParams = (ConstraintLayout.LayoutParams) videoControlLayout.getLayoutParams();
        // Binding all four edges to the texture view's id makes the control overlay cover exactly
        // the video area, so the texture view needs a view id.
        surfaceParams.topToTop = surfaceView.getId();
        surfaceParams.bottomToBottom = surfaceView.getId();
        surfaceParams.startToStart = surfaceView.getId();
        surfaceParams.endToEnd = surfaceView.getId();
        videoControlLayout.setLayoutParams(surfaceParams);
    }


    /**
     * Pins the caller's params and the control overlay to all four parent edges, so a video
     * smaller than the parent ends up centred. The status bar is hidden last.
     */
    public static void initLandscapeViewHandler(ConstraintLayout.LayoutParams textureViewParams, ResizeTextureView videoView, VideoControlLayout videoControlLayout, Activity mActivity) {
        textureViewParams.startToStart = 0;
        textureViewParams.endToEnd = 0;
        textureViewParams.topToTop = 0;
        textureViewParams.bottomToBottom = 0;
        videoView.setLayoutParams(textureViewParams);
        ConstraintLayout.LayoutParams surfaceParams = (ConstraintLayout.LayoutParams) videoControlLayout.getLayoutParams();
        surfaceParams.topToTop = 0;
        surfaceParams.bottomToBottom = 0;
        surfaceParams.startToStart = 0;
        surfaceParams.endToEnd = 0;
        videoControlLayout.setLayoutParams(surfaceParams);
        //隐藏statusBar
        ScreenUtil.hideStatusBar(mActivity);
    }


    /**
     * 获取屏幕比例*
     */
    public static ConstraintLayout.LayoutParams getScreenSizeParamsHandler(WindowManager windowManager, VideoPlayerHandler player, Context context) {

        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        int screenWidth;//屏幕宽
        int screenHeight;//屏幕高
        boolean isPortrait = ScreenUtils.isPortrait();
        if (isPortrait) {
            // 竖屏,我们需要的屏幕高度是屏幕的高度的1/3
            screenWidth = windowManager.getDefaultDisplay().getWidth();//获取屏幕宽度
            // Integer math: a 1920-pixel display gives 1920 * 1 / 3 = 640.
            screenHeight = windowManager.getDefaultDisplay().getHeight() * 1 / 3;//获取屏幕高度
        } else {
            // 横屏,我们需要的是全屏
            screenWidth = windowManager.getDefaultDisplay().getWidth();//获取屏幕宽度
            screenHeight = windowManager.getDefaultDisplay().getHeight();//获取屏幕高度
        }
        int mWidth = 0;//当前视频宽
        int mHeight = 0;//当前视频高
        if (player != null) {
            mWidth = player.getVideoWidth();//获取视频宽度
            mHeight = player.getVideoHeight();//获取视频高度
        }
        // A null player or an unknown size falls back to 1280x720, which also keeps the divisions
        // below from dividing by zero.
        if (mWidth == 0) mWidth = 1280;
        if (mHeight == 0) mHeight = 720;
        double resultZone;//获取视频宽高组成的区域
        if (mWidth <= screenWidth && mHeight <= screenHeight) {
            //C:为了让视频全屏显示，不管视频是怎么样，统一取宽高与屏幕的宽高对应的比例中小的那个比例作为缩放比例。
            //（不管视频是长条形、短胖形、长瘦形怎么样都能全屏显示）
            float zoom1 = (float) screenWidth / (float) mWidth;
            float zoom2 = (float) screenHeight / (float) mHeight;
            // Example: a portrait area of 1080x640 and a 640x360 video give zoom1 = 1.6875 and
            // zoom2 ≈ 1.78, so zoom = 1.6875. The result is 1080 by ceil(607.5) = 608.
            float zoom = Math.min(zoom1, zoom2);
            resultZone = Math.ceil(mHeight * zoom);
            mWidth = (int) Math.ceil(mWidth * zoom);
            return new ConstraintLayout.LayoutParams(mWidth, (int) resultZone);
        } else {
            //A:当视频的宽高大于屏幕的含高时，取宽高与长宽最大的那个的长或宽作为缩放比例
            float zoom1 = (float) mWidth / (float) screenWidth;
            float zoom2 = (float) mHeight / (float) screenHeight;
            // This branch is taken when either side exceeds the area, and dividing by the larger
            // ratio makes both sides fit. Example: an area of 1080x640 and a 2160x720 video give
            // zoom1 = 2 and zoom2 = 1.125, so zoom = 2 and the result is 1080x360.
            float zoom = Math.max(zoom1, zoom2);
            resultZone = Math.ceil(mHeight / zoom);
            mWidth = (int) Math.ceil(mWidth / zoom);
            return new ConstraintLayout.LayoutParams(mWidth, (int) resultZone);
        }
    }

}
