// Stand-in for the Baijiayun UI kit's theme reader (com.baijiayun.livebase.utils.ThemeDataUtil): the
// colour the context's theme gives the attribute; grey where the theme doesn't set it (the app's
// themes don't carry the live room's theme attributes).
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ThemeDataUtil {

    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrId, value, true)) {
            return Color.GRAY;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
