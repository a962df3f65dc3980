// Stand-in for the CC live SDK's time helper (com.bokecc.sdk.mobile.live.util.TimeUtil): the current wall-clock
// time as the chat messages carry it.
package com.bokecc.sdk.mobile.live.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }
}
