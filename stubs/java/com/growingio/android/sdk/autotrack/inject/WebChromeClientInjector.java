// Stand-in for GrowingIO 3.x autotrack injection hooks (WebChromeClientInjector): no analytics SDK, so
// no-ops; the callers set the client themselves.
package com.growingio.android.sdk.autotrack.inject;

public final class WebChromeClientInjector {
    private WebChromeClientInjector() {
    }

    public static void setWebChromeClient(Object webView, Object client) {
    }

    public static void onProgressChangedStart(Object client, Object webView, int progress) {
    }

    public static void onProgressChangedEnd(Object client, Object webView, int progress) {
    }

    public static void setX5WebChromeClient(Object webView, Object client) {
    }

    public static void onX5ProgressChangedStart(Object client, Object webView, int progress) {
    }

    public static void onX5ProgressChangedEnd(Object client, Object webView, int progress) {
    }
}
