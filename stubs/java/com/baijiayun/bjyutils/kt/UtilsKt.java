// Stand-in for the Baijiayun utils' Kotlin extensions (com.baijiayun.bjyutils.kt.UtilsKt, as Java
// sees them): dp to pixels at the screen's density.
package com.baijiayun.bjyutils.kt;

import android.content.res.Resources;

public final class UtilsKt {

    public static int getDp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
