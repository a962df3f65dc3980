/*
 * Helper functions for the player: find the Activity behind a Context, read the screen width in
 * pixels, convert dp to pixels, and format a play time given in milliseconds as a clock string.
 */
package com.obdevik.ccvideo.video.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;

import java.util.Locale;

/**
 * 播放器用到的工具方法
 */
public class QHVideoUtil {

    /**
     * The activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // A wrapper's base context can itself be a wrapper, so the recursion walks the chain
            // until it reaches an Activity or a context that wraps nothing.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpVal) {
        // applyDimension returns a float, and the cast truncates toward zero, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on; 0 or less gives "00:00".
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00";
        }
        // Example: 3725000 ms gives 3725 s, so seconds 5, minutes 2 and hours 1, formatted as
        // 01:02:05; 125000 ms gives 02:05.
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
