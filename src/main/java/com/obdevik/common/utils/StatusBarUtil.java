/*
 * Adjusts an activity window's system bars: status bar color with an optional black overlay, a
 * transparent status bar with content drawn beneath, light or dark icons, navigation bar color and
 * full screen. The color and transparent modes both clear the translucent flag and set the flag
 * for drawing bar backgrounds. setTranslucentForImageView builds on the transparent mode and
 * pushes one view down by the status bar height. A view tag marks that view so later calls do not
 * add the margin again.
 */
package com.obdevik.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏与导航栏的颜色、透明与文字深浅
 */
public class StatusBarUtil {
    /**
     * Key of the view tag that records that the status bar margin was already added to a view.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /**
     * 设置状态栏颜色，statusBarAlpha 为叠加的黑色透明度（0~255）
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set or
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing, so both flags are fixed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With alpha 0 the color is used as given; otherwise calculateStatusColor darkens it.
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 浅色状态栏：深色文字图标
     */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * 深色状态栏：浅色文字图标
     */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * isTextDark 为 true 时状态栏文字图标为深色
     */
    public static void setLightStatusBar(Activity activity, boolean isTextDark) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so other system UI bits stay as they are; only the
        // light-status-bar bit changes.
        int flags = decorView.getSystemUiVisibility();
        if (isTextDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
        // insets steady when bars show or hide; OR-ing keeps the existing bits.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 图片延伸到状态栏下；needOffsetView 不为空时下移一个状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTransparentForWindow(activity);
        if (needOffsetView != null) {
            // The tag makes the offset one-shot per view; without it, each call would add another
            // status bar height to the top margin.
            Object haveSetOffset = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET);
            if (haveSetOffset != null && (Boolean) haveSetOffset) {
                return;
            }
            ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
            // A view whose layout params carry no margins stays where it is but is still tagged,
            // so it is not tried again.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
                layoutParams.topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(layoutParams);
            }
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    /**
     * Sets the navigation bar color directly, without changing any window flags.
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    /**
     * 全屏，隐藏状态栏
     */
    public static void setFullScreen(Activity activity) {
        // Hides the status bar through the window flag; the system UI visibility bits are left
        // untouched.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int getStatusBarHeight(Context context) {
        // Looks the height up by name among the framework's dimen resources; when that resource is
        // not found, the height is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // a is the share of each channel that stays: alpha 102 gives a = 0.6, so a red value of
        // 200 becomes (int)(120 + 0.5) = 120.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        // For a nonzero alpha the result is fully opaque; the input color's own alpha byte is
        // dropped.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
