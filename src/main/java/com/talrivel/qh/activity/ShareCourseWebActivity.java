/*
 * Opens a campaign page in a WebView for the logged-in user. onCreate sets the layout and title,
 * then reads the course id, page address and activity id from the intent. initView takes the
 * stored username and password, wraps each between fixed strings and encodes them with
 * RegexUtil.strToBase64. setWebViewData appends the two ids and the two encoded values as query
 * parameters to the page address, configures the WebView and loads the result.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.obdevik.common.utils.RegexUtil;
import com.talrivel.qh.utils.UserManager;

/**
 * 活动界面的webview
 */
public class ShareCourseWebActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView course_webView;
    private String courseId = "";//课程的ID
    private String userId = "";//用户ID
    private String userName = "";//用户名
    private String pinUserName = "";//拼接的用户名
    private String userPassWord = "";//用户密码
    private String pinUserPassWord = "";//拼接的用户密码
    private String base64UserName = "";//拼接+转码后的用户名
    private String base64UserPassWord = "";//拼接+转码后的密码
    private String base64UserId = "";//转码后的用户Id
    private String informationTitle = "";//活动标题
    private String shareAppurl = "";//分享的APP路径
    private String sharePcurl = ""; //分享的PCURL
    private String shareId = "";//其他的活动ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_notice_info);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before initView, since the URL built there uses courseId, sharePcurl and
        // shareId.
        getIntentMessage();
        setTitleText("分享领取");
        setTitleBack();
        initView();
    }

    /**
     * 界面传值
     */

    private void getIntentMessage() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        sharePcurl = intent.getStringExtra("sharePcurl");
        shareId = intent.getStringExtra("shareId");
    }

    /**
     * 让html适配屏幕
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    public void initView() {

        userPassWord = UserManager.getInstents().getPassword();//用户密码
        userId = UserManager.getInstents().getUserId();//用户Id
        userName = UserManager.getInstents().getUsername();
        // The fixed prefix and suffix are part of what the page receives; changing them changes
        // the lwId and urlId values sent.
        pinUserName = "93501" + userName + "1728";
        pinUserPassWord = "iu6dya" + userPassWord + "dhjuw9u8e";
        //userName和密码拼接转码后传递
        base64UserName = RegexUtil.strToBase64(pinUserName);
        base64UserPassWord = RegexUtil.strToBase64(pinUserPassWord);

        Log.e("分享活动页面接到的信息——", "课程ID=" + courseId + "shareAppurl=" + shareAppurl + "sharePcurl" + sharePcurl + "userId=" + userId + "userName=" + base64UserName);
        setWebViewData(sharePcurl);
    }

    /**
     * 拼接活动页面地址并加载
     */
    private void setWebViewData(String sharePcurl) {
        // Values are joined as plain strings, so a missing extra appears as the text "null". For
        // example, sharePcurl "p", courseId "7" and shareId "3" give a URL starting
        // "p?curriId=7&actiId=3&lwId=".
        String url = sharePcurl + "?curriId=" + courseId + "&actiId=" + shareId + "&lwId=" + base64UserName + "&urlId=" + base64UserPassWord;
        WebSettings ws = course_webView.getSettings();
        // The WebView uses UTF-8 to decode pages that do not declare their own encoding.
        course_webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 19) {
            course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        course_webView.getSettings().setJavaScriptEnabled(true);

        course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        course_webView.getSettings().setLoadWithOverviewMode(true);
        course_webView.loadUrl(url);
        course_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // With a wide viewport, the WebView follows the page's viewport meta tag. Overview mode
        // then zooms out so the content width fits the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        Log.e("分享拼接url==", sharePcurl);
    }

    public void addOnClick() {

    }




}
