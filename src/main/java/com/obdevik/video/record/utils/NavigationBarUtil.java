/*
 * Hides the system bars on the given view, choosing one of two flag sets by whether the device
 * runs API 19 or later.
 */
package com.obdevik.video.record.utils;

import android.os.Build;
import android.view.View;

/**
 *     @desc : 虚拟按键BarUtil
 *
 */
public class NavigationBarUtil {

    public static void hideBottomUI(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            // 19 -> KITKAT对应到安卓4.4版本
            // 4.4+ 全屏沉浸式(IMMERSIVE_STICKY)，隐藏状态栏和导航栏
            view.setSystemUiVisibility(5894);
        } else {
            // 4.4以下 隐藏状态栏和导航栏，并开启低调模式
            view.setSystemUiVisibility(1799);
        }
    }

}
