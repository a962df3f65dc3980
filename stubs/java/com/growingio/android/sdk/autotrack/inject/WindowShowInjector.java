// Stand-in for GrowingIO 3.x autotrack injection hooks (WindowShowInjector): no analytics SDK, so no-ops;
// the callers show the window themselves.
package com.growingio.android.sdk.autotrack.inject;

public final class WindowShowInjector {
    private WindowShowInjector() {
    }

    public static void dialogShow(Object dialog) {
    }

    public static void toastShow(Object toast) {
    }

    public static void dialogFragmentShow(Object dialogFragment, Object fragmentManager, String tag) {
    }

    public static void popupWindowShowAtLocation(Object popupWindow, Object parent, int gravity, int x, int y) {
    }

    public static void popupWindowShowAsDropDown(Object popupWindow, Object anchor, int xoff, int yoff, int gravity) {
    }
}
