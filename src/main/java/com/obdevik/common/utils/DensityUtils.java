/*
 * Converts dp to pixels with the display density, rounded to the nearest pixel.
 */
package com.obdevik.common.utils;

import android.content.Context;

/**
 * dp / px 换算
 */
public class DensityUtils {
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dp2px(context, (float) dpValue);
    }
}
