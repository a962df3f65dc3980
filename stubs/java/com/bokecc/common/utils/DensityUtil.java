// Stands in for the CC video SDK's density helper (com.bokecc.common.utils.DensityUtil): dp to px.
package com.bokecc.common.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {}

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
