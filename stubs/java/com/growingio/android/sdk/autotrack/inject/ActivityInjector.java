// Stand-in for GrowingIO 3.x autotrack injection hooks (ActivityInjector): no analytics SDK, so no-ops.
package com.growingio.android.sdk.autotrack.inject;

public final class ActivityInjector {
    private ActivityInjector() {
    }

    public static void onActivityNewIntent(Object activity, Object intent) {
    }

    public static void menuItemOnOptionsItemSelected(Object activity, Object item) {
    }
}
