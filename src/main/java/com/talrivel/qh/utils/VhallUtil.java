package com.talrivel.qh.utils;

import java.util.regex.Pattern;

/** Checks on live-chat sender names. */
public class VhallUtil {
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Whether the text is a mainland mobile number (11 digits starting 13-19). */
    public static boolean isChinaPhoneLegal(String text) {
        return text != null && CHINA_PHONE.matcher(text).matches();
    }
}
