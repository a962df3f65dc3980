// Stand-in for GrowingIO 3.x autotrack injection hooks (WebViewInjector): no analytics SDK, so no-ops;
// the callers load the page themselves.
package com.growingio.android.sdk.autotrack.inject;

public final class WebViewInjector {
    private WebViewInjector() {
    }

    public static void webkitWebViewLoadUrl(Object webView, String url) {
    }

    public static void webkitWebViewLoadDataWithBaseURL(Object webView, String baseUrl, String data,
                                                        String mimeType, String encoding, String historyUrl) {
    }
}
