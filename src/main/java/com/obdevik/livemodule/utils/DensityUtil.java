package com.obdevik.livemodule.utils;

import android.content.Context;

/** Screen density for sizing chat rows. */
public class DensityUtil {

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
