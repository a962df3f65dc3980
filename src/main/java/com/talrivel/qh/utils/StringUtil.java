package com.talrivel.qh.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Text checks of the legacy screens, and reading one query parameter out of a link. */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** The value of the query parameter {@code key} of {@code url}, or {@code defaultValue} when it has none. */
    public static String getParameter(String url, String key, String defaultValue) {
        if (TextUtils.isEmpty(url)) {
            return defaultValue;
        }
        int query = url.indexOf('?');
        String part = query < 0 ? url : url.substring(query + 1);
        for (String pair : part.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return Uri.decode(pair.substring(eq + 1));
            }
        }
        return defaultValue;
    }
}
