// Stand-in for the CC live SDK's document web view (com.bokecc.sdk.mobile.live.widget.DocWebView): a
// plain WebView (callers use its inherited static enableSlowWholeDocumentDraw()).
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.webkit.WebView;

public class DocWebView extends WebView {
    public DocWebView(Context context) {
        super(context);
    }
}
