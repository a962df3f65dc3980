package com.talrivel.qh.utils;

import java.util.Locale;

/** Formatting of player values. */
public class ParamsUtil {
    /** A play position in milliseconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String millsecondsToStr2(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
