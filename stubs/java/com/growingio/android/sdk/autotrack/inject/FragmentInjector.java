// Stand-in for GrowingIO 3.x autotrack injection hooks (FragmentInjector): no analytics SDK, so no-ops.
package com.growingio.android.sdk.autotrack.inject;

public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static void androidxFragmentOnResume(Object fragment) {
    }

    public static void androidxFragmentOnStop(Object fragment) {
    }

    public static void androidxFragmentOnDestroyView(Object fragment) {
    }

    public static void androidxFragmentOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void androidxFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
