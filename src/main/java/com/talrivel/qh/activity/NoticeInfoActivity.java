/*
 * Shows one notice as formatted HTML in a WebView. onCreate binds the view, getIntentMessage picks
 * the notice id from the launching intent, and initView builds the JSON request body from a
 * template and posts it. The response callback reads hits.hits and, for each hit, loads its
 * _source content into the WebView. getHtmlData wraps that content in a page that fits the screen
 * width.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfoActivity extends BaseActivity {


    @Bind(R.id.web_view)
    WebView course_webView;
    private String noticeId = "";
    private String informationTitle = "";
    private String noticeTitle = "";
    private String noticeContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.ac_notice_info);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getIntentMessage();
        setTitleText("公告");
        setTitleBack();
        initView();

    }

    private void getIntentMessage() {
        Intent intent = getIntent();
        informationTitle = intent.getStringExtra("informationTitle");
        // Notices opened from a push message carry their id under "id". Any other source,
        // including a missing or empty informationTitle, uses "noticeId". A missing extra leaves
        // noticeId null.
        if (!TextUtils.isEmpty(informationTitle)) {
            if ("推送文章".equals(informationTitle)) {// 来源:推送信息
                noticeId = intent.getStringExtra("id");
            } else {
                noticeId = intent.getStringExtra("noticeId");
            }
        } else {
            noticeId = intent.getStringExtra("noticeId");
        }

    }

    /**
     * 公告内容参数
     */
    private String noticeListJson() {
        String parms = String.format(APIParms.noticeContent, escapeJson(noticeId));
        String value = "";
        // Parsing checks that the filled template is valid JSON. On failure the empty string
        // returned makes getNoticeContent fail to parse, so nothing is posted.
        try {
            JSONObject jo = new JSONObject(parms);
            value = jo.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;

    }

    /**
     * Escapes the id with JSONObject.quote and strips the two surrounding quotes it adds, so a
     * quote or backslash in the id is escaped rather than ending the string. Null stays null, and
     * String.format prints it as null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * 设置html图文混排
     */
    private String getHtmlData(String body) {

        // The viewport meta sizes the page to the device width without user zoom. The img rule
        // caps images at 100% width while keeping their aspect ratio, so wide pictures in the
        // notice body do not overflow.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}"
                + "</style>"
                + "</head>";

        // body is inserted unchanged, so any tags in the notice content are rendered as markup.
        return "<html>" + head + "<body>" + body + "</body></html>";


    }

    /**
     * 获取公告内容
     */
    private void getNoticeContent(String parms) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.BANNER,
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.e("=============>>>>>", "onError");
                            Toast.makeText(NoticeInfoActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String result) {

                            Log.e("获取公告内容 result：-->", result);
                            try {
                                JSONObject obj = new JSONObject(result);
                                JSONObject hitsOJ = obj.getJSONObject("hits");
                                Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                                JSONArray noticeListJsa = hitsOJ.getJSONArray("hits");
                                // Every hit is loaded in turn, so when several come back the
                                // WebView ends up showing the last one; an empty array leaves it
                                // blank.
                                for (int i = 0; i < noticeListJsa.length(); i++) {
                                    JSONObject noticeListJo = noticeListJsa.getJSONObject(i);
                                    JSONObject sourceJob = noticeListJo.getJSONObject("_source");
                                    noticeTitle = sourceJob.getString("cms_content_type_title");
                                    noticeContent = sourceJob.getString("cms_content_type_content");
                                    Log.e("NoticeInfoActivity==", noticeContent);
                                    setWebViewData(noticeContent);
                                }

                            } catch (JSONException e) {
                                // A malformed response is only logged, and unlike onError no
                                // message is shown.
                                e.printStackTrace();
                            }


                        }
                    }, jo);
            Log.e("== 【获取公告内容】param>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void initView() {
        getNoticeContent(noticeListJson());
    }

    public void addOnClick() {

    }

    private void setWebViewData(String noticeContent) {
        WebSettings webSettings = course_webView.getSettings();
        course_webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        course_webView.getSettings().setJavaScriptEnabled(true);
        course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置缩放到适合屏幕
        course_webView.getSettings().setLoadWithOverviewMode(true);

        // The utf-8 encoding argument makes the body decode as UTF-8, so Chinese text shows
        // correctly.
        course_webView.loadDataWithBaseURL(null, getHtmlData(noticeContent), "text/html", "utf-8", null);//设置网页数据
        course_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Wide viewport and overview mode make the page lay out at its viewport width and start
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        Log.e("setWebViewData==", noticeContent);

    }

}
