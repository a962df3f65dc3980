// Stand-in for GrowingIO 3.x autotrack injection hooks (DialogInjector): no analytics SDK, so no-ops.
package com.growingio.android.sdk.autotrack.inject;

public final class DialogInjector {
    private DialogInjector() {
    }

    public static void dialogOnClick(Object listener, Object dialog, int which) {
    }
}
