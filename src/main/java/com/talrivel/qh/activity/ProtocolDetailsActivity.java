/*
 * Shows one agreement's text, passed as HTML in the intent extra "desciption", in a WebView with
 * JavaScript turned off. onCreate reads the extras before initView, because initView wraps that
 * text in a page template and loads it straight away.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;

/**
 * 协议详情
 */
public class ProtocolDetailsActivity extends BaseActivity {

    private String agreementID = "";
    private String desciption = "";
    private LinearLayout back_layout;

    private Intent intent;
    private WebView wv_desciption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_protocol_details);
        super.onCreate(savedInstanceState);
        // If the "desciption" extra is absent, the field becomes null, and string concatenation in
        // getHtmlData puts the literal text "null" into the page body.
        getIntentMessage();
        setTitleText("协议");
        setTitleBack();
        initView();
    }

    private void getIntentMessage() {
        intent = getIntent();
       agreementID = intent.getStringExtra("agreementID");
       desciption = intent.getStringExtra("desciption");
    }

    @Override
    public void initView() {
        wv_desciption = (WebView) findViewById(R.id.wv_desciption);
        WebSettings settings = wv_desciption.getSettings();
        wv_desciption.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        wv_desciption.getSettings().setJavaScriptEnabled(false);
        // This call runs on every API level, so the final layout algorithm is SINGLE_COLUMN
        // whichever branch ran above.
        wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应内容大小
        wv_desciption.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕大小显示
        // The HTML is loaded from the string with a null base URL and UTF-8 encoding.
        wv_desciption.loadDataWithBaseURL(null, getHtmlData(desciption), "text/html", "utf-8", null);//设置默认代码,防止出现乱码
        wv_desciption.setScrollBarStyle(0);//滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
    /**
     * 将html的body内容填充到html模板中
     * @param bodyHTML
     * @return
     */

    private String getHtmlData(String bodyHTML) {
        // The viewport meta tag sets the page width to the device width and turns off user
        // zooming, and the style scales images down to at most the page width. Example: a body of
        // "<p>x</p>" becomes "<html>", then this head, then "<body><p>x</p></body></html>".
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void addOnClick() {

    }

}
