// Stand-in for AutoLayout (com.zhy.autolayout) AutoUtils: scales a view's pixel sizes from the design
// screen size (application meta-data "design_width"/"design_height") to the real screen. With no design
// size configured the sizes are left as they are.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AutoUtils {
    private static final int SCALED_TAG = 0x7f3b0a11;
    private static int designWidth = -1;
    private static int designHeight = -1;

    private AutoUtils() {
    }

    /** Scales the view's width, height, padding, margins and text size. */
    public static void auto(View view) {
        if (!scaleable(view)) {
            return;
        }
        scaleSize(view);
        view.setPadding(scaleX(view, view.getPaddingLeft()), scaleY(view, view.getPaddingTop()),
                scaleX(view, view.getPaddingRight()), scaleY(view, view.getPaddingBottom()));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            lp.leftMargin = scaleX(view, lp.leftMargin);
            lp.rightMargin = scaleX(view, lp.rightMargin);
            lp.topMargin = scaleY(view, lp.topMargin);
            lp.bottomMargin = scaleY(view, lp.bottomMargin);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleY(view, (int) textView.getTextSize()));
        }
    }

    /** Real pixels per design pixel of height (1 while no design size has been read). */
    public static float getPercentHeight1px() {
        if (designHeight <= 0) {
            return 1f;
        }
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels * 1f / designHeight;
    }

    /** Scales the view's width and height. */
    public static void autoSize(View view) {
        if (scaleable(view)) {
            scaleSize(view);
        }
    }

    private static boolean scaleable(View view) {
        if (view.getTag(SCALED_TAG) != null || !readDesignSize(view.getContext())) {
            return false;
        }
        view.setTag(SCALED_TAG, Boolean.TRUE);
        return true;
    }

    private static void scaleSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = scaleX(view, lp.width);
        }
        if (lp.height > 0) {
            lp.height = scaleY(view, lp.height);
        }
    }

    private static int scaleX(View view, int px) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return px * dm.widthPixels / designWidth;
    }

    private static int scaleY(View view, int px) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return px * dm.heightPixels / designHeight;
    }

    /**
     * A missing or non-positive design size makes every scaling call do nothing in this stub,
     * unlike AutoLayout, which throws a RuntimeException asking for design_width and design_height
     * in the manifest.
     */
    private static boolean readDesignSize(Context context) {
        if (designWidth < 0) {
            designWidth = 0;
            designHeight = 0;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null) {
                    designWidth = meta.getInt("design_width", 0);
                    designHeight = meta.getInt("design_height", 0);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // no design size
            }
        }
        return designWidth > 0 && designHeight > 0;
    }
}
