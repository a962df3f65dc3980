// Stand-in for the CC live SDK's document view (com.bokecc.sdk.mobile.live.widget.DocView): a frame
// holding a plain WebView; with no CC service it loads no document.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class DocView extends FrameLayout {
    /** How a document page is fitted into the view. */
    public enum ScaleType {
        CENTER_INSIDE, FIT_XY, CROP_CENTER
    }

    /** Told how loading the document went (an index: 0-2 loaded, 3-6 failed). */
    public interface DocViewEventListener {
        void docLoadCompleteFailedWithIndex(int index);
    }

    private final WebView webView;
    private DocViewEventListener docViewListener;
    private boolean scrollable = true;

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

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        webView.setVerticalScrollBarEnabled(scrollable);
        webView.setHorizontalScrollBarEnabled(scrollable);
    }

    public void changeBackgroundColor(String color) {
        webView.setBackgroundColor(android.graphics.Color.parseColor(color));
    }

    public void setDocViewListener(DocViewEventListener listener) {
        this.docViewListener = listener;
    }
}
