/*
 * Forwards to StatusBarUtil.setLightStatusBar, so true gives dark icons on a light status bar.
 */
package com.obdevik.common.utils;

import android.app.Activity;

/**
 * 状态栏文字深浅
 */
public class StatusBarUtilsNew {
    /**
     * isLight 为 true 时为浅色状态栏（深色文字图标）
     */
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        StatusBarUtil.setLightStatusBar(activity, isLight);
    }
}
