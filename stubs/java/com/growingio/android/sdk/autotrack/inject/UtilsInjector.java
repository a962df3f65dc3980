// Stand-in for GrowingIO 3.x autotrack injection hooks (UtilsInjector): no analytics SDK, so no-ops.
package com.growingio.android.sdk.autotrack.inject;

public final class UtilsInjector {
    private UtilsInjector() {
    }

    public static void log(String tag, String message) {
    }
}
