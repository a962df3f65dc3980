// Stand-in for the Baijiayun UI kit's web view (com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl):
// the served X5 web view with script (and an object under a window name) and caching switched on.
package com.baijiayun.livebase.widgets.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BJWebViewImpl extends WebView {

    public BJWebViewImpl(Context context) {
        super(context);
    }

    public BJWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableJavaScript(Object jsObject, String windowName) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(jsObject, windowName);
    }

    public void enableCache() {
        getSettings().setDomStorageEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static class BJWebViewClient extends WebViewClient {
    }
}
