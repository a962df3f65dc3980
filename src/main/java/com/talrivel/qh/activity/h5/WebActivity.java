/*
 * Shows a title and an HTML fragment, both passed through the Intent, in a plain WebView. onCreate
 * reads the extras first and then builds the WebView, which wraps the fragment in a full page and
 * loads it with no base URL.
 */
package com.talrivel.qh.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.utils.IqhUtils;

public class WebActivity extends BaseActivity {
private WebView wv_desciption;
private String content;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_web);
    getIntentMessage();
    setTitleBack();
    initView();

    }

private void getIntentMessage() {
    Intent intent = getIntent();
    // The content is kept in a field for initView, so this method must run before initView.
    String title = intent.getStringExtra("title");
    setTitleText(title);
    content = intent.getStringExtra("content");

    }
    public static void openPage(Context mcontext, String title,String data) {
        Intent intent = new Intent(mcontext, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", data);
        mcontext.startActivity(intent);
    }
public void initView(){
   wv_desciption = (WebView) findViewById(R.id.wv_desciption);
    WebSettings webSettings=wv_desciption.getSettings();
    // 设置编码
    wv_desciption.getSettings().setDefaultTextEncodingName("utf-8");
    // 支持自动适配
        if (Build.VERSION.SDK_INT >= 19) {
                wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
        wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

    wv_desciption.getSettings().setJavaScriptEnabled(true);
    wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    wv_desciption.getSettings().setLoadWithOverviewMode(true);
    wv_desciption.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    // A wide viewport with overview mode lets the page's viewport meta tag set the layout width
    // and starts the page zoomed out to fit.
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    // The HTML comes from getHtmlData rather than from the network and is decoded as utf-8 with a
    // null base URL.
    wv_desciption.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
}

/**
 * Wraps the fragment in a page whose viewport width matches the device and whose images shrink to
 * at most the screen width while keeping their aspect ratio; the background is #2C2F34 when the
 * skin is open and white otherwise.
 */
private String getHtmlData(String html) {
    String strHtml;
    if (IqhUtils.isSkinOpen()) {
        strHtml = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body bgcolor=\"#2C2F34\">" + html + "</body></html>";
    } else {
        strHtml = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body bgcolor=\"#ffffff\">" + html + "</body></html>";
    }
    return strHtml;
}
    /**
     * Puts the same extras as openPage, so either launcher opens the same screen.
     */
    public static void startActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
}
