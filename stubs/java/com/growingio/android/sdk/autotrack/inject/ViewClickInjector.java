// Stand-in for GrowingIO 3.x autotrack injection hooks (ViewClickInjector): no analytics SDK, so no-ops.
package com.growingio.android.sdk.autotrack.inject;

public final class ViewClickInjector {
    private ViewClickInjector() {
    }

    public static void viewOnClick(Object listener, Object view) {
    }

    public static void radioGroupOnChecked(Object listener, Object group, int checkedId) {
    }

    public static void adapterViewOnItemClick(Object listener, Object parent, Object view, int position, long id) {
    }
}
