// Stand-in for GrowingIO 3.x autotrack injection hooks (ViewChangeInjector): no analytics SDK, so no-ops.
package com.growingio.android.sdk.autotrack.inject;

public final class ViewChangeInjector {
    private ViewChangeInjector() {
    }

    public static void seekBarOnStopTrackingTouch(Object listener, Object seekBar) {
    }
}
