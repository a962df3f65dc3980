// Stand-in for the Baijiayun utils' logger (com.baijiayun.bjyutils.log.LPLogger): the platform log.
package com.baijiayun.bjyutils.log;

import android.util.Log;

public class LPLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
