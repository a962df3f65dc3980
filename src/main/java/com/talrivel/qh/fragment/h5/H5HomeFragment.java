/*
 * Hosts the H5 home page in a web view with a progress bar, a status-bar spacer and an empty view
 * offering a retry. initView prepares the web session, registers on EventBus and calls initLayout,
 * which wires the two clients and a JavaScript bridge and then loads the home URL. The clients
 * share state with the fragment: loadError decides whether a finished page or the empty view
 * shows, and onActivityResult answers the upload callbacks the chooser methods store. Event-bus
 * messages reload the page, while pause and hide send controlVideo calls to it.
 */
package com.talrivel.qh.fragment.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.AppExamTypeHelper;
import com.obdevik.common.config.OldH5HomeURLConstant;
import com.obdevik.common.helper.WebViewOverrideUrlLoad;
import com.obdevik.common.utils.StatusBarUtil;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.squareup.okhttp.Request;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.api.JavaScriptinterface;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.UserInfoBean;
import com.talrivel.qh.bean.eventbus.SkinChangeEventbus;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.IqhWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5HomeFragment extends BaseFragment {

    @Bind(R.id.wv_progress)
    ProgressBar pbLoadProgress;
    @Bind(R.id.wv_zhuanti)
    IqhWebView wbView;
    @Bind(R.id.fake_status_bar)
    View fakeStatusBar;
    @Bind(R.id.view_empty)
    EmptyViewWebPage viewEmpty;
    String url;

    /**
     * Set when a page finishes while the fragment is not visible. onHiddenChanged runs the
     * deferred step once the fragment is shown and then clears the flag.
     */
    private boolean shouldShowChoosePage = false;
    /**
     * Single-Uri callback stored by the openFileChooser overloads; onActivityResult answers it
     * once and nulls it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Set by onReceivedError and cleared only in the retry button's handler. While it is true,
     * onPageFinished leaves the web view and empty view as they are.
     */
    boolean loadError;
    /**
     * Array callback stored by onShowFileChooser and answered the same way. Only one callback of
     * each kind is held, so a second chooser opened before a result replaces the first.
     */
    public ValueCallback<Uri[]> mUploadMessages;

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_home_h5, null);
        ButterKnife.bind(this, view);
        // Called before any URL is loaded here, and again before the change_app_status reload.
        IqhUtils.setWebViewSession(getContext());
        url = OldH5HomeURLConstant.H5_HOME_PAGE;
        EventBus.getDefault().register(this);
        initLayout();
        return view;
    }

    public void initLayout() {
        pbLoadProgress.setMax(100);
        wbView.setWebViewClient(webViewClient);
        wbView.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient((WebView) wbView, webChromeClient);
        wbView.addJavascriptInterface(new HomeJavaScriptinterface(getContext(), wbView), "android");
        // The cast requires the spacer's parent to be a LinearLayout; the spacer's height is set
        // to the status bar height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fakeStatusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        fakeStatusBar.setLayoutParams(params);
        if (!TextUtils.isEmpty(url)) {
           // url keeps this query from now on, so the retry button and the "2" and "outlogin"
           // events reload H5_HOME_PAGE plus "?from=androidApp". This holds until
           // change_app_status resets url to the bare constant.
           url  += "?from=androidApp";
            wbView.loadUrl(url);
            VdsAgent.loadUrl((View) wbView, url);
        }
        viewEmpty.setBtnCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Cleared before reloading so that onPageFinished shows the web view again
                        // if this load succeeds; a new error sets it again.
                        loadError = false;
                        if (null != wbView && !TextUtils.isEmpty(url)) {
                            wbView.loadUrl(url);
                            VdsAgent.loadUrl((View) wbView, url);
                        }
                    }

        }).setBtnVisiable(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        // The chrome client is detached and the web view destroyed before super and unbind run,
        // while the bound field still references the view.
        if (wbView != null) {
            wbView.setWebChromeClient(null);
            VdsAgent.setWebChromeClient((WebView) wbView, null);
            wbView.destroy();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (wbView != null) {
            // Calls the page's controlVideo function with 'leave'. onHiddenChanged sends the same
            // call when the fragment is hidden and controlVideo() with no argument when it is
            // shown.
            wbView.loadUrl("javascript:controlVideo('leave')");
            VdsAgent.loadUrl((View) wbView,"javascript:controlVideo('leave')");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView lets events arrive after the views are
        // unbound, which is why the handlers check wbView for null.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent msg) {
        Log.i("zxzx", "onEventMainThread::H5HomeFragment");
        // Every message is ignored unless isExamType22 returns true.
        if (AppExamTypeHelper.isExamType22()) {

            switch (msg.getMessage()) {
                // "2" and "outlogin" reload the current url as it is; any other string is ignored.
                case "2":
                case "outlogin":
                    if (wbView != null && !TextUtils.isEmpty(url)) {
                        wbView.loadUrl(url);
                        VdsAgent.loadUrl((View) wbView, url);
                    }
                    break;
                case "change_app_status":
                    Log.i("zxzx", url);
                    // Prepares the session again and resets url to the bare constant, without the
                    // query initLayout appends, before reloading.
                    IqhUtils.setWebViewSession(getContext());
                    url = OldH5HomeURLConstant.H5_HOME_PAGE;
                    if (wbView != null && !TextUtils.isEmpty(url)) {
                        wbView.loadUrl(url);
                        VdsAgent.loadUrl((View) wbView, url);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Only request code 0, the one
        // openFileChooseProcess uses, delivers a picked file. A cancel answers both pending
        // callbacks with null whatever the request code, and any other result code leaves them
        // pending.
        if (resultCode == -1) {
            if (requestCode == 0) {
                if (mUploadMessage != null) {
                    Uri result = intent == null || resultCode != -1 ? null
                            : intent.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                if (mUploadMessages != null) {
                    Uri result = intent == null || resultCode != -1 ? null
                            : intent.getData();
                    // With no data in the intent, the page receives null, not an array holding
                    // one null element.
                    mUploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
                    mUploadMessages = null;
                }
            }
        } else if (resultCode == 0) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadMessages != null) {
                mUploadMessages.onReceiveValue(null);
                mUploadMessages = null;
            }
        }
    }

    private void openFileChooseProcess() {
        // Offers any openable file type through a system chooser; the result returns to
        // onActivityResult with request code 0.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(
                Intent.createChooser(i, "iqh"), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isUserLogin()) {
           getNoReadMsgNum();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (wbView != null) {
                wbView.loadUrl("javascript:controlVideo('leave')");
                VdsAgent.loadUrl((View) wbView,"javascript:controlVideo('leave')");
            }
        } else {
            if (wbView != null) {
                wbView.loadUrl("javascript:controlVideo()");
                VdsAgent.loadUrl((View) wbView,"javascript:controlVideo()");
            }
        }
        // Runs the step onPageFinished deferred while the fragment was not visible, then clears
        // the flag so that it runs once.
        if (!hidden && shouldShowChoosePage) {
            chooseInterestCourseType();
            shouldShowChoosePage = false;
        }
    }



    private void getNoReadMsgNum() {
        // Fetches the user session asynchronously and parses it into UserInfoBean. Errors are
        // ignored, and a null bean or null data ends the handling.
        OkHttpClientManager.getAsyn(HTTPInterface.USER_SESSION, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                UserInfoBean userInfoBean = GsonUtils.fromJson(response, UserInfoBean.class);
                if (userInfoBean != null) {
                    if (userInfoBean.getData() != null) {
                        String msgNum = userInfoBean.getData().getMessageNum();
                        if ("1".equals(msgNum)) {

                        }
                    }
                }
            }
        });
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling makes the web view abort the load on any certificate error instead of
            // proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The helper's boolean is returned as is; true keeps the web view from loading the URL
            // itself.
            return WebViewOverrideUrlLoad.INSTANCE.onOverrideUrlLoad(url, getActivity());
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView,
                                           String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isVisible is false unless the fragment is added, not hidden and its view is showing,
            // so a background finish only sets the flag.
            if (!isVisible()) {
                shouldShowChoosePage = true;
            } else {
                chooseInterestCourseType();
            }
            // pbLoadProgress is null after unbind, so a page that finishes after onDestroyView
            // stops here.
            if (pbLoadProgress == null) {
                return;
            }
            pbLoadProgress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) pbLoadProgress, View.GONE);
            // Example: an error followed by a finish leaves the empty view showing. A retry that
            // clears loadError and finishes without error swaps the two views back.
            if (!loadError) {
                wbView.setVisibility(View.VISIBLE);
                viewEmpty.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) viewEmpty, View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e("ssss", "======onReceivedError" + errorCode + "==" + description);
            // Set before the null check so that the flag holds even when the views are already
            // unbound.
            loadError =  true;
            if (wbView == null) {
                return;
            }
            wbView.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) viewEmpty, View.VISIBLE);
        }

        // Both overloads defer to IqhUtils.getResponseUrl. A non-null response is served in place
        // of the network, and null lets the web view fetch normally.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return IqhUtils.getResponseUrl(url);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                return IqhUtils.getResponseUrl(request.getUrl().toString());
            }
            return null;
        }



    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        // Last value below 100 seen by onProgressChanged, used as the bar's lower bound on the
        // next callback.
        int oldProgress = 0;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            super.onProgressChanged(view, newProgress);
            if (pbLoadProgress == null) {
                VdsAgent.onProgressChangedEnd(view, newProgress);
                return;
            }
            // Below 100 the bar shows at least 5 and only moves up relative to the previous
            // callback. For example, 3 gives 5, then 40 gives 40, then 30 keeps 40 but records 30.
            // At 100 the bar fills and hides.
            if (newProgress < 100) {
                pbLoadProgress.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) pbLoadProgress, View.VISIBLE);
                if (newProgress < 5) {
                    pbLoadProgress.setProgress(5);
                } else if (newProgress > oldProgress) {
                    pbLoadProgress.setProgress(newProgress);
                }
                oldProgress = newProgress;
            } else {
                pbLoadProgress.setProgress(100);
                pbLoadProgress.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) pbLoadProgress, View.GONE);
            }
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }

        // These overloads carry no @Override. They store the single-Uri callback and open the same
        // chooser as onShowFileChooser.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Log.i("test", "openFileChooser 1");
            mUploadMessage = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.i("test", "openFileChooser 2");
            mUploadMessage = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            mUploadMessage = uploadMsg;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            // Returning true tells the web view the callback will be answered, here by
            // onActivityResult.
            mUploadMessages = filePathCallback;
            openFileChooseProcess();
            return true;
        }


    };

    /**
     * Exposed to page JavaScript as "android" by initLayout. Each method casts the context to an
     * activity and posts its work to the UI thread. The fragment must be hosted by MainActivity,
     * or a cast throws ClassCastException.
     */
    public class HomeJavaScriptinterface extends JavaScriptinterface {
        public HomeJavaScriptinterface(Context context, IqhWebView wvZhuanti) {
            super(context, wvZhuanti);
        }

        @JavascriptInterface
        public void openPunchPage() {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) H5HomeFragment.this.getContext()).button8Click2PumchList();
                }
            });
        }

        @JavascriptInterface
        public void hideBottomSidebar(){
            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) H5HomeFragment.this.getContext()).hideBottomMenu(true);
                }
            });

        }

        @JavascriptInterface
        public void showBottomSidebar(){
            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) H5HomeFragment.this.getContext()).hideBottomMenu(false);
                }
            });

        }


    }


    private void chooseInterestCourseType() {
    }

    @Subscribe
    public void onEventMainThread(SkinChangeEventbus msg) {
        if (wbView != null) {
            wbView.reload();
        }
    }
}
