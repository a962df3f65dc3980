// Stand-in for the CC live SDK's document view (com.bokecc.sdk.mobile.live.widget.DocView): a frame
// holding a plain WebView; with no CC service it loads no document.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class DocView extends FrameLayout {
    private final WebView webView;

    public DocView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView);
    }

    public WebView getSystemWebView() {
        return webView;
    }

    /** The X5 engine is not here: the document is drawn by the system web view. */
    public WebView getX5DocWebView() {
        return webView;
    }
}
