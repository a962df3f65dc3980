/*
 * Shows the customer service chat page inside a WebView with JavaScript enabled. setTitleText and
 * setTitleBack from BaseActivity set up the title bar, and initView then sets the same title
 * directly on the title_text view.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;

/**
 * 客服界面
 */
public class CustomerServiceActivity extends BaseActivity {
    private LinearLayout back_layout;
    private TextView title_text;
    private WebView web_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_customer_service);
        super.onCreate(savedInstanceState);
        setTitleText("客服");
        setTitleBack();
        initView();
    }



    public void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        web_view = (WebView) findViewById(R.id.web_view);

        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        title_text.setText("客服");

        // With a WebViewClient set, links followed inside the page load in this WebView rather
        // than being handed to another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl("http://vipwebchat.tq.cn/pageinfo.jsp?version=vip&admiuin=YOUR_TQ_ADMIUIN&ltype=1&iscallback=0&page_templete_id=102262&is_message_sms=0&is_send_mail=0&action=acd&acd=1&type_code=1");

        WebSettings setting = web_view.getSettings();
        //设置Layout排版
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //使用宽视口并按概览模式加载页面
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

            // Installing a WebChromeClient lets the page's JavaScript alerts appear as dialogs;
            // the override passes each alert to the default handling unchanged.
            web_view.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            });

    }

    public void addOnClick() {
    }

}
