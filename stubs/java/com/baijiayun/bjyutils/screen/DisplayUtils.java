// Stand-in for the Baijiayun utils' screen helper (com.baijiayun.bjyutils.screen.DisplayUtils): the
// screen's size in pixels.
package com.baijiayun.bjyutils.screen;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
