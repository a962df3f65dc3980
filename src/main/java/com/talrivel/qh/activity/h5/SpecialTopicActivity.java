/*
 * Hosts a web page in an in-app WebView with a title bar and a load progress bar, started through
 * static helpers that put the URL and the title flag into the Intent. onCreate binds the views,
 * sets up the web session, reads the extras and loads the page in initLayout. The activity
 * receives EventBus messages between onCreate and onDestroy and reloads the page on login. Back
 * steps through web history before closing.
 */
package com.talrivel.qh.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.NetworkConfig;
import com.obdevik.common.utils.StatusBarUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.talrivel.qh.R;
import com.talrivel.qh.api.JavaScriptinterface;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseH5Activity;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.UrlUtils;
import com.talrivel.qh.view.CommonTitleH5PageView;
import com.talrivel.qh.view.IqhWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecialTopicActivity extends BaseH5Activity {


    ProgressBar pbLoadProgress;
    IqhWebView wbView;
    CommonTitleH5PageView layoutTile;
    String url;
    private boolean isShowTitle;
    JavaScriptinterface javaScriptinterface;
    private boolean isCustomService;

    /**
     * Punch-course intro and detail URLs on the configured host open in PumchWebActivity instead;
     * any other URL gets an app parameter with value 1 before this screen opens.
     */
    public static void startActivity(Context context, String url) {
        if (!TextUtils.isEmpty(url) && (url.contains(NetworkConfig.HOST + "punchCourseIntroduce") || url.contains(NetworkConfig.HOST + "punchCourseDetail"))) {
            PumchWebActivity.startPunchCommon(context, url);
        } else {
            url = UrlUtils.appendParam(url ,"app", "1");
            Intent intent = new Intent(context, SpecialTopicActivity.class);
            intent.putExtra(ParamNames.SpecialTopicURl, url);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike startActivity, this neither redirects punch-course URLs nor appends the app
     * parameter, and the caller decides whether the title bar shows.
     */
    public static void openPage(Context mcontext, String url, boolean isShowTitle) {
        Intent intent = new Intent(mcontext, SpecialTopicActivity.class);
        intent.putExtra(ParamNames.SpecialTopicURl, url);
        intent.putExtra(ParamNames.IS_SHOW_TITLE, isShowTitle);
        mcontext.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as an application
     * context, start this screen; the title bar is always shown.
     */
    public static void openPageNewTast(Context mcontext, String url) {
        Intent intent = new Intent(mcontext, SpecialTopicActivity.class);
        intent.putExtra(ParamNames.SpecialTopicURl, url);
        intent.putExtra(ParamNames.IS_SHOW_TITLE, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mcontext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic);
        ButterKnife.bind(this);
        layoutTile.setTitleText("");
        IqhUtils.setWebViewSession(getContext());
        url = getIntent().getStringExtra(ParamNames.SpecialTopicURl);
        // A missing extra defaults to showing the title bar, so startActivity, which never sets
        // it, always shows it.
        isShowTitle = getIntent().getBooleanExtra(ParamNames.IS_SHOW_TITLE, true);
        // A URL containing "sobot" makes onReceiveTitle show a fixed title instead of the page's
        // own title.
        isCustomService = url.contains("sobot");
        initLayout();
        EventBus.getDefault().register(this);
    }

    public void initLayout() {
        pbLoadProgress.setMax(100);
        wbView.setWebChromeClient(new WebChromeClient());
        wbView.setWebViewClient(webViewClient);
        wbView.setWebChromeClient(webChromeClient);
        // Exposed to page scripts under the name "android"; it also holds loginJumpUrl, which the
        // login event reads.
        javaScriptinterface = new JavaScriptinterface(this, wbView);
        wbView.addJavascriptInterface(javaScriptinterface, "android");
        if (!TextUtils.isEmpty(url)) {
            wbView.loadUrl(url);
        }
        if (!isShowTitle) {
            layoutTile.setVisibility(View.GONE);
        }
        layoutTile.setBackBtnCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (wbView != null) {
            wbView.setWebChromeClient(null);
            wbView.destroy();
        }
    }


    /**
     * Shared by the hardware back key and the title bar's back button, so both walk back through
     * page history before finishing.
     */
    void back() {
        if (wbView.canGoBack()) {
            wbView.goBack();
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // register and closeView are accepted but do nothing; login sets the session again,
        // reloads and opens any pending jump URL; "2" only reloads.
        switch (messageEvent.getMessage()) {
            case "register":
            case "closeView":
                break;
            case "login":
                IqhUtils.setWebViewSession(getContext());
                wbView.reload();
                if (javaScriptinterface != null) {
                    if (!TextUtils.isEmpty(javaScriptinterface.loginJumpUrl)) {
                        // The jump URL is cleared after use so a later login event does not open
                        // the same page again.
                        startActivity(SpecialTopicActivity.this, javaScriptinterface.loginJumpUrl);
                        javaScriptinterface.loginJumpUrl = "";
                    }
                }
                break;
            case "2":
                wbView.reload();
                break;
        }
    }

    @Override
    public void onReceiveTitle(String title) {
        super.onReceiveTitle(title);
        if (isCustomService) {
            layoutTile.setTitleText("在线客服");
        } else {
            layoutTile.setTitleText(title);
        }
    }

    @Override
    public void onProgressViewVisiable(int visiable) {
        // The value is passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
        // GONE.
        pbLoadProgress.setVisibility(visiable);
    }

    @Override
    public void onProgressViewValue(int progress) {
        // initLayout sets the bar's max to 100, so a progress of 45 fills 45 percent of the bar.
        pbLoadProgress.setProgress(progress);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        if (IqhUtils.isSkinOpen()) {
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setLightMode(this);
        }
    }
}
