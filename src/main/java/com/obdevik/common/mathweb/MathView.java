package com.obdevik.common.mathweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * WebView that shows a question's HTML (text, formulas and images) as one page. The page can call
 * back into the app through {@link JsCallJavaObj}: a tapped image asks for the big picture, and the
 * page's own viewTopHeight() script reports a height in dp.
 */
public class MathView extends WebView {

    /**
     * Name under which the page reaches {@link JsCallJavaObj}.
     */
    public static final String JS_OBJECT_NAME = "jsCallJavaObj";

    private String displayText = "";
    private JsCallJavaObj jsCall;

    public MathView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(0);
        // The bridge is added once; it forwards to whatever jsCall is set at call time.
        addJavascriptInterface(new Bridge(), JS_OBJECT_NAME);
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String text) {
        setDisplayText(text, "");
    }

    /**
     * Shows text as the page body, styled by css. A null text shows an empty page.
     */
    public void setDisplayText(String text, String css) {
        displayText = text == null ? "" : text;
        String html = "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"/>"
                + "<style>img{max-width:100%;height:auto;}" + (css == null ? "" : css) + "</style>"
                + "</head><body>" + displayText
                + "<script>"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){" + JS_OBJECT_NAME + ".showBigImg(this.src);};}"
                + "</script>"
                + "</body></html>";
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setJsCall(JsCallJavaObj jsCall) {
        this.jsCall = jsCall;
    }

    /**
     * Calls the page can make into the app.
     */
    public interface JsCallJavaObj {
        void viewTopHeight(String dpValue);

        void showBigImg(String url);
    }

    private class Bridge {
        @JavascriptInterface
        public void viewTopHeight(final String dpValue) {
            // JavaScript calls arrive on a background thread; the callback touches views.
            post(new Runnable() {
                @Override
                public void run() {
                    if (jsCall != null) jsCall.viewTopHeight(dpValue);
                }
            });
        }

        @JavascriptInterface
        public void showBigImg(final String url) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (jsCall != null) jsCall.showBigImg(url);
                }
            });
        }
    }
}
