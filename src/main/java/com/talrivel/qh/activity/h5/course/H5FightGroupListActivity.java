/*
 * Shows the user's group-buy list in a web view under a fixed title. openPage passes a constant
 * address as an extra. onCreate reads it, binds the views of the shared course detail layout, and
 * calls initLayout to attach the base-class web clients and a plain "android" bridge and load the
 * page. Base-class callbacks drive the progress bar and empty view, and event bus messages reload
 * the page.
 */
package com.talrivel.qh.activity.h5.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.StatusBarUtil;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.talrivel.qh.R;
import com.talrivel.qh.api.JavaScriptinterface;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseH5Activity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.view.CommonTitleH5PageView;
import com.talrivel.qh.view.IqhWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的拼团
 */
public class H5FightGroupListActivity extends BaseH5Activity {

    /**
     * open page
     *
     * @param activity
     */
    public static void openPage(Context activity) {
        String spcialUrl = HTTPInterface.H5_FIGHT_GROUP_LIST;
        Intent intent = new Intent(activity, H5FightGroupListActivity.class);
        intent.putExtra(ParamNames.SpecialTopicURl, spcialUrl);
        activity.startActivity(intent);
    }


    /**
     * 地址路由
     */
    String url;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the course detail layout, which is why its binder looks up the same four ids.
        setContentView(R.layout.activity_h5_coursedetail);
        ButterKnife.bind(this);
        IqhUtils.setWebViewSession(this.getContext());
        if (getIntent() != null) {
            url = getIntent().getStringExtra(ParamNames.SpecialTopicURl);
        }
        initLayout();
        EventBus.getDefault().register(this);

    }


    ProgressBar pbLoadProgress;
    IqhWebView wbView;
    CommonTitleH5PageView layoutTile;
    EmptyViewWebPage viewEmpty;

    public void initLayout() {
        layoutTile.setTitleText("我的拼团");
        pbLoadProgress.setMax(100);
        wbView.setWebChromeClient(new WebChromeClient());
        wbView.setWebViewClient(webViewClient);
        wbView.setWebChromeClient(webChromeClient);
        // A plain JavaScriptinterface with no setParams call, so no live-room context reaches this
        // page.
        wbView.addJavascriptInterface(new JavaScriptinterface(this, wbView), "android");
        if (!TextUtils.isEmpty(url)) {
            // The address is loaded as given, with no from suffix appended.
            wbView.loadUrl(url);
        }

        layoutTile.setBackBtnCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // The listener sits on the whole empty view rather than on its button; a tap clears
        // loadError and reloads.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadError = false;
                if (wbView != null) {
                    wbView.reload();
                }
            }
        });
    }



    /**
     * Nothing extra happens when a page finishes loading.
     */
    @Override
    public void onPageLoadFinish() {
    }

    @Override
    public void onProgressViewVisiable(int visibility) {
        pbLoadProgress.setVisibility(visibility);
    }

    @Override
    public void onShowErrorView() {
        viewEmpty.setVisibility(View.VISIBLE);
        wbView.setVisibility(View.GONE);
    }

    @Override
    public void onHideErrorView() {
        viewEmpty.setVisibility(View.GONE);
        wbView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onProgressViewValue(int value) {
        // Unlike the course detail screen, reaching 100 reveals no share button.
        pbLoadProgress.setProgress(value);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Same teardown as the course detail screen: detach the chrome client, then destroy and
        // null the view.
        if (wbView != null) {
            wbView.setWebChromeClient(null);
            wbView.destroy();
            wbView = null;
        }
    }

    void back() {
       // Steps back through pages opened inside the web view first, and finishes only when there
       // is no history left or the view is gone.
       if (wbView != null && wbView.canGoBack()) {
            wbView.goBack();
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // "login" refreshes the web session before reloading; "2" only reloads; any other message
        // is ignored.
        switch (messageEvent.getMessage()) {
            case "login":
                IqhUtils.setWebViewSession(this.getContext());
                wbView.reload();
                break;
            case "2":
                wbView.reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        // Dark status-bar mode when the skin is open, and light mode otherwise.
        if (IqhUtils.isSkinOpen()) {
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setLightMode(this);
        }
    }

}
