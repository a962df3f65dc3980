// Stand-in for the text helpers of the HD (CC) http library (com.hd.http.util.TextUtils).
package com.hd.http.util;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
