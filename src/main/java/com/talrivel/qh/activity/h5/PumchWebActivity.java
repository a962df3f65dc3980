/*
 * Hosts an H5 page in an X5 IqhWebView and connects it to native screens. Each static launcher
 * puts a URL into the "PUNCH_URL" extra; onCreate reads it, and initLayout attaches the
 * WebViewClient, the WebChromeClient and a JavaScriptinterface named "android" before loading the
 * page. Bridge calls from the page either store values in shared fields (share texts, upload URL
 * and size, the selected-image list) or post to the UI thread to open login, ordering, other
 * pages, the gallery or the share popup. Results come back through onActivityResult, success(),
 * the share listener and EventBus messages, which reload the page or call page functions.
 */
package com.talrivel.qh.activity.h5;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivityVipTeacher;
import com.talrivel.qh.activity.purchaseprocess.ConfirmOrderNewActivity;
import com.talrivel.qh.adapter.viewholder.giving.VHSuccessGivingRegister;
import com.talrivel.qh.api.BaseJavaScriptInterface;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.api.aqh.CommonApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.H5UploadImageBean;
import com.talrivel.qh.controller.JumpControl;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.utils.BitmapUtils;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.KeFuUtil;
import com.talrivel.qh.utils.ScreenShotUtil;
import com.talrivel.qh.utils.ShareUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.IqhWebView;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ResponseCallBack so that CommonApi.updatePicture can report upload results to success
 * and failed.
 */
public class PumchWebActivity extends BaseActivity implements ResponseCallBack {
    /**
     * The fields from here to emptyView are filled by PumchWebActivity$$ViewBinder during
     * ButterKnife.bind in onCreate, and are null before that call.
     */
    TextView tvEmptyText;

    TextView tvEmpty;

    RelativeLayout mask_view;

    IqhWebView wbView;

    RelativeLayout rlRoot;

    FrameLayout flVideoContainer;

    RelativeLayout emptyView;
    /**
     * The page address taken from the PUNCH_URL extra, which replaces the empty default. Its host
     * decides which links stay inside the web view, and the request-code-200 share uses it as the
     * link. If the extra is missing it becomes null, and then every link leaves the app.
     */
    String url = "";
    /**
     * Set together with h5MaxSize by h5UploadImage from the page's JSON. Both are read in
     * onActivityResult when the chosen pictures are uploaded.
     */
    String fileUploadUrl;
    /**
     * Holds the subscription of the latest image-mode share so that onDestroy can dispose of it if
     * it is still running.
     */
    Disposable mDisposable;
    int h5MaxSize;

    /**
     * Created in onCreate after binding, because it needs rlRoot. The "closeView" event hides it.
     */
    VHSuccessGivingRegister successGiving;

    /**
     * Keeps navigation on the host of the first page inside the web view and passes links to any
     * other host to the system.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String loadingUrl) {
            Uri target = Uri.parse(loadingUrl);
            // A host match ignores case. If the page came from host "Edu.Host", a link to
            // "edu.host" is loaded in place. A link to another host, or one with no host at all
            // such as a tel: URI, goes to ACTION_VIEW.
            String host = url == null ? null : Uri.parse(url).getHost();
            if (host == null || !host.equalsIgnoreCase(target.getHost())) {
                // If no app can handle the intent, the exception is only printed and the link is
                // dropped. Returning true still stops the web view from loading it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // The URL is loaded explicitly and reported to VdsAgent. True is returned because the
            // load has already been started here.
            webView.loadUrl(loadingUrl);
            VdsAgent.loadUrl(webView, loadingUrl);
            return true;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Both overloads defer to IqhUtils.getResponseUrl. A null result lets the web view
            // fetch the resource itself.
            return IqhUtils.getResponseUrl(url);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // A request without a URL yields null, so the web view loads it normally.
            if (webResourceRequest == null || webResourceRequest.getUrl() == null) return null;
            return IqhUtils.getResponseUrl(webResourceRequest.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onReceivedError(final WebView webView, int errorCode, String description, String failingUrl) {
            // Only logs the error code and description. The page's own error body is not
            // inspected.
            Log.e("ssss", "======" + errorCode + "==" + description);
            // Posted with runOnUiThread so that the visibility change happens on the UI thread
            // whichever thread delivers this callback. The empty view's tvEmpty click, wired in
            // initLayout, closes the activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(emptyView, View.VISIBLE);
                }
            });
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Closes the loading dialog opened in onCreate and hides the skin mask. This runs on
            // each finished page, so the mask stays hidden after later navigations too.
            cancelLoadingDialog();
            mask_view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mask_view, View.GONE);
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // VdsAgent is told when the progress update starts and when it ends, bracketing the
            // default handling.
            VdsAgent.onProgressChangedStart(webView, newProgress);
            super.onProgressChanged(webView, newProgress);
            VdsAgent.onProgressChangedEnd(webView, newProgress);
        }

        // The three openFileChooser overloads receive a single-Uri callback, while
        // onShowFileChooser receives a Uri[] callback. Each stores its callback in the matching
        // field and opens the same chooser, and onActivityResult answers whichever field is set.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.i("test", "openFileChooser 2");
            mUploadMessage = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            mUploadMessage = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            mUploadMessage = valueCallback;
            openFileChooseProcess();

        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + uploadMsg.toString());
            // Overwrites any callback that has not yet been answered. Only the latest one receives
            // the pick.
            mUploadMessages = uploadMsg;
            openFileChooseProcess();
            // Returning true takes ownership of uploadMsg. onActivityResult later answers it with
            // the chosen Uri, or with null on cancel.
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            Log.i("sssss", "onShowCustomView");
            // fullScreen toggles the orientation here and again in onHideCustomView. A video
            // opened in portrait therefore plays in landscape and returns to portrait when it
            // closes.
            fullScreen();
            wbView.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(flVideoContainer, View.VISIBLE);
            // The player view is added to the container, which is visible while the web view is
            // GONE. onHideCustomView reverses this step.
            flVideoContainer.addView(view);
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            Log.i("sssss", "onHideCustomView");
            fullScreen();
            wbView.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(flVideoContainer, View.GONE);
            // Emptying the container lets the next onShowCustomView add a fresh player view
            // without an older one still attached.
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters here. Views must be bound before any of them is used. The
        // skin mask is shown before loading and is hidden in onPageFinished, and the loading
        // dialog is likewise closed in onPageFinished. url must be read before initLayout, because
        // initLayout loads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pumch_web);
        ButterKnife.bind(this);
        if (IqhUtils.isSkinOpen()) {
            mask_view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mask_view, View.VISIBLE);
        }
        // Called before initLayout loads the first URL. The "login" event repeats this call and
        // then reloads the page.
        IqhUtils.setWebViewSession(this);
        showLoadingDialog();
        url = getIntent().getStringExtra("PUNCH_URL");

        initLayout();

        // Registration is paired with unregister in onDestroy. It is what lets onEventMainThread
        // receive MessageEvents.
        EventBus.getDefault().register(this);

        successGiving = new VHSuccessGivingRegister(this, rlRoot);
    }

    /**
     * The JavaScript interface is added before loadUrl so that scripts on the first page can
     * already call it as android.<method>.
     */
    public void initLayout() {
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        wbView.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(wbView, webChromeClient);
        wbView.setWebViewClient(webViewClient);
        wbView.addJavascriptInterface(new JavaScriptinterface(this, wbView), "android");
        wbView.loadUrl(url);
        VdsAgent.loadUrl(wbView, url);
    }

    @Override
    public void onBackPressed() {
        // When the web view has history, back is handed to the page's appBack() function instead
        // of goBack, so the page decides how to go back. Without history, the activity closes.
        if (wbView != null && wbView.canGoBack()) {
            wbView.loadUrl("javascript:appBack()");
            VdsAgent.loadUrl(wbView, "javascript:appBack()");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wbView != null) {
            // The chrome client is removed before destroy, so no chrome callback reaches this
            // activity from the destroyed view.
            wbView.setWebChromeClient(null);
            VdsAgent.setWebChromeClient(wbView, null);
            wbView.destroy();
        }
        EventBus.getDefault().unregister(this);
        // Stops an image share that is still taking or compressing its screenshot, so its onNext
        // will not run after the activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    /**
     * Flips the requested orientation: portrait becomes landscape, and anything else becomes
     * portrait. Each show/hide pair of custom views calls it once, which brings the screen back to
     * where it began.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gets FLAG_FULLSCREEN and portrait gets FLAG_FORCE_NOT_FULLSCREEN. The opposite
        // flag is cleared first so that the two are never set together. Other orientation values
        // change nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Callbacks that the web view is waiting on. onActivityResult answers each one once, then sets
     * it to null.
     */
    public ValueCallback<Uri[]> mUploadMessages;
    private ValueCallback<Uri> mUploadMessage;

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "exampleapp"), 0);
    }

    /**
     * The current picture selection. It is handed to PictureSelector as preselected media,
     * replaced by each gallery result, uploaded by CommonApi.updatePicture, and trimmed from the
     * page through clearAppImage.
     */
    List<LocalMedia> listImageSelect = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(intent);
                    // Clearing before addAll makes the stored selection equal to what the gallery
                    // returned, instead of adding to what was there before.
                    listImageSelect.clear();
                    listImageSelect.addAll(list);
                    // An upload starts only when at least one picture came back. success() closes
                    // the loading dialog shown here.
                    if (list != null && list.size() > 0) {
                        showLoadingDialog();
                        CommonApi.updatePicture(fileUploadUrl, h5MaxSize, listImageSelect, this);
                    }
                    break;
                case 0:
                    if (mUploadMessage != null) {
                        // Each callback gets the picked Uri, or null when no intent came back.
                        Uri result = intent == null || resultCode != RESULT_OK ? null
                                : intent.getData();
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }

                    if (mUploadMessages != null) {
                        Uri result = intent == null || resultCode != RESULT_OK ? null
                                : intent.getData();
                        // The array-style callback gets the single picked Uri wrapped in a
                        // one-element array, or null when nothing was picked.
                        mUploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
                        mUploadMessages = null;
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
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

    public class JavaScriptinterface extends BaseJavaScriptInterface {
        public JavaScriptinterface(Context c, IqhWebView webView) {
            super(c, webView);
        }

        @JavascriptInterface
        public String isLastPage() {
            // canGoBack must be read on the UI thread. It is wrapped in a FutureTask run there,
            // and this bridge thread blocks on get() until the task has finished.
            FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return wbView != null && wbView.canGoBack();
                }
            });
            runOnUiThread(task);
            try {
                // Returns "0" when the web view has history. It returns "1" when there is none, or
                // when waiting for the answer throws.
                if (task.get()) return "0";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "1";
        }

        @JavascriptInterface
        public void punchLogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The login dialog is opened on the UI thread. After a login, the "login"
                    // event resets the session and reloads the page.
                    Log.e("ssss", "punchLogin================");
                    JumpControl.getInstance(mContext).gotoLoginDialogActivity();
                }
            });
        }

        @Override
        @JavascriptInterface
        public void consult(String str) {
            // Runs directly on the bridge thread. The str argument is only logged and does not
            // affect which page opens.
            Log.e("ssss", "===========consult=======" + str);
            KeFuUtil.with(PumchWebActivity.this.getContext()).gotoKeFuPage();
        }

        //分享使用
        @JavascriptInterface
        public void punchShare(String punchCourseDetail, String punchShare, String title, String content) {
            // The four values are stored for showSharePop and share() to read later. An empty
            // content string is replaced by the built-in default text.
            PumchWebActivity.this.punchShare = punchShare;
            PumchWebActivity.this.punchCourseDetail = punchCourseDetail;
            PumchWebActivity.this.title = title;
            if (TextUtils.isEmpty(content))
                content = "示例网校:研考生一站式学习备考平台!";
            PumchWebActivity.this.content = content;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On API 23 and above, permissions are requested with code 100, and
                    // onRequestPermissionsResult opens the popup for that code. Older versions
                    // open it at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                        ActivityCompat.requestPermissions(PumchWebActivity.this, mPermissionList, 100);
                    } else {
                        showSharePop();
                    }
                }
            });
        }

        //关闭页面
        @JavascriptInterface
        public void finishAppPage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PumchWebActivity.this.finish();
                }
            });
        }


        @Override
        @JavascriptInterface
        public void addQQGroup(String qqGroupKey) {
            // Message 0 shows the loading dialog through the handler, and the join callback sends
            // message 1 to close it again.
            handler.sendEmptyMessage(0);
            IqhUtils.joinQQGroup(PumchWebActivity.this.getContext(), qqGroupKey, new IqhUtils.Callback() {
                @Override
                public void onCall() {
                    if (handler != null)
                        handler.sendEmptyMessage(1);
                }
            });
        }

        @JavascriptInterface
        public void buyImmediatelys(final String content) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("ddddd", content + "==============");
                    // A user who is not logged in is sent to the login dialog, and nothing is
                    // bought.
                    if (!UserManager.getInstance().isUserLogin()) {
                        JumpControl.getInstance(mContext).gotoLoginDialogActivity();
                        return;
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // content is a comma-separated list of course ids. "12,34" becomes
                        // ["12","34"] for the order page. "," splits into an empty array, because
                        // trailing empty strings are dropped, and that shows the parameter error
                        // toast.
                        String[] s = content.split(",");
                        if (s != null && s.length > 0)
                            getCoursesDetails(s);
                        else {
                            Toast toast = Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    } else {
                        Toast toast = Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
            });
        }

        @JavascriptInterface
        public void goVipTeacherGuidanceStudy(final String courseId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The catalog screen is opened and then this page is finished, so back returns
                    // to the screen before it.
                    CourseCatalogExpandableActivityVipTeacher.startActivity(PumchWebActivity.this.getContext(), courseId, "");
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void goQADetail(final String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void openH5Page(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the given URL in SpecialTopicActivity. This activity stays open
                    // underneath.
                    SpecialTopicActivity.startActivity(PumchWebActivity.this.getContext(), url);
                }
            });
        }

        @JavascriptInterface
        public void h5UploadImage(String h5UploadImageJson) {
            // Empty JSON, or JSON that does not parse into a bean, is ignored, and no permission
            // is requested.
            if (TextUtils.isEmpty(h5UploadImageJson)) return;
            final H5UploadImageBean h5UploadImageBean = GsonUtils.fromJson(h5UploadImageJson, H5UploadImageBean.class);
            if (h5UploadImageBean == null) return;
            // Both values are stored before the UI work begins. onActivityResult passes them to
            // CommonApi.updatePicture once the pictures are chosen.
            h5MaxSize = h5UploadImageBean.getMaxSize();
            fileUploadUrl = h5UploadImageBean.getUploadUrl();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new RxPermissions(PumchWebActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // If storage permission is granted, the image gallery opens. It limits
                            // the picks to the page's maxSize, offers the camera only when
                            // openCamera is 1, and preselects listImageSelect. CHOOSE_REQUEST
                            // sends the result to the matching case in onActivityResult. If
                            // permission is refused, only a toast is shown.
                            if (aBoolean) {
                                PictureSelector.create(PumchWebActivity.this)
                                        .openGallery(SelectMimeType.ofImage())// 全部 .PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .maxSelectNum(h5UploadImageBean.getMaxSize())// 最大图片选择数量int
                                        .enableCrop(false)
                                        .rotateEnabled(false)// 是否旋转图片 true or false
                                        .compress(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .isCamera(h5UploadImageBean.getOpenCamera() == 1)
                                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                                        .selectionMedia(listImageSelect)// 是否传入已选图片
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                Toast toast = Toast.makeText(PumchWebActivity.this,
                                        getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void clearAppImage(int index) {
            // -1 clears the whole selection. An index below the size removes that one entry: with
            // three pictures, index 1 removes the second. An index at or past the size leaves the
            // list unchanged.
            if (index == -1)
                listImageSelect.clear();
            else {
                if (listImageSelect.size() > index)
                    listImageSelect.remove(index);
            }
        }
    }


    /**
     * Created on the main thread, so it handles messages on the main looper. What 0 shows the
     * loading dialog and what 1 cancels it; other codes do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showLoadingDialog();
                    break;
                case 1:
                    cancelLoadingDialog();
                    break;
            }
        }
    };

    @Override
    public void success(int code, Object object) {
        // The upload result is serialised to JSON and passed to the page's appImages function
        // inside a single-quoted JS string.
        cancelLoadingDialog();
        if (wbView != null) {
            String temp = GsonUtils.toJson(object);
            // 转义后放入 JS 单引号字符串
            String escaped = temp == null ? null : temp.replace("\\", "\\\\").replace("'", "\\'");
            String script = "javascript:appImages('" + escaped + "')";
            wbView.loadUrl(script);
            VdsAgent.loadUrl(wbView, script);
        }
    }

    @Override
    public void failed(int code, String msg) {

    }

    /**
     * 跳转到确认订单页
     */
    public void getCoursesDetails(String[] ids) {
        // The ids are copied into an ArrayList, which is placed in the intent under
        // ParamNames.COURSE_IDS. Any exception while starting the order page is only printed.
        try {
            ArrayList<String> list = new ArrayList<>();
            if (ids != null) {
                for (String id : ids) {
                    list.add(id);
                }
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), ConfirmOrderNewActivity.class);
            intent.putExtra(ParamNames.COURSE_IDS, list);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe()
    public void onEventMainThread(MessageEvent messageEvent) {
        // "closeView" hides the success view. "2" reloads the page. "login" resets the web session
        // before reloading. "24" calls the page's reloadMsg(). Any other message is ignored.
        switch (messageEvent.getMessage()) {
            case "closeView":
                successGiving.hideView();
                break;
            case "2":
                wbView.reload();
                break;
            case "login":
                IqhUtils.setWebViewSession(this);
                wbView.reload();
                break;
            case "24":
                wbView.loadUrl("javascript:reloadMsg()");
                VdsAgent.loadUrl(wbView, "javascript:reloadMsg()");
                break;
        }
    }


    /**
     * The current share popup. share() and the button handlers dismiss it, and its dismiss
     * listener restores the window's alpha.
     */
    PopupWindow window;

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 comes from punchShare's permission request, and the popup opens for it without
        // checking grantResults. Code 200 shares this page's own url, together with title, imgUrl
        // and content, through the three-argument showSharePop.
        if (100 == requestCode) {
            showSharePop();
        } else if (requestCode == 200) {
            UMWeb umWebView = ShareUtils.setUmWebView(url, title, imgUrl, content, getContext());
            showSharePop(title, umWebView, R.id.rl_root);
        }
    }

    TextView createImage;
    TextView copyUrl;

    /**
     * Builds a new popup on each call from pop_details_share_pumch. Each share platform has two
     * buttons with the same handler. The create-image, save, copy and cancel actions use the
     * shared fields set by punchShare.
     */
    public void showSharePop() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_details_share_pumch, null);
        AutoUtils.auto(view);
        TextView cancle = (TextView) view.findViewById(R.id.cancel);
        TextView tv_share_wx = (TextView) view.findViewById(R.id.tv_weixin);
        TextView tv_share_wx_ = (TextView) view.findViewById(R.id.tv_weixin_);
        TextView tv_share_pyq = (TextView) view.findViewById(R.id.tv_weixin_quan);
        TextView tv_share_pyq_ = (TextView) view.findViewById(R.id.tv_weixin_quan_);
        TextView tv_share_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_share_qq_ = (TextView) view.findViewById(R.id.tv_qq_);
        TextView tv_share_qzone = (TextView) view.findViewById(R.id.tv_qq_kongjian);
        TextView tv_share_qzone_ = (TextView) view.findViewById(R.id.tv_qq_kongjian_);
        TextView tv_share_xl = (TextView) view.findViewById(R.id.tv_weibo);
        TextView tv_share_xl_ = (TextView) view.findViewById(R.id.tv_weibo_);
        createImage = (TextView) view.findViewById(R.id.tv_creat_image);
        // Without a punchShare URL there is no image page to open, so the create-image entry is
        // hidden.
        if (TextUtils.isEmpty(punchShare)) {
            createImage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(createImage, View.GONE);
        }
        copyUrl = (TextView) view.findViewById(R.id.tv_creat_copyurl);
        layoutShareShu1 = (LinearLayout) view.findViewById(R.id.layout_share_shu1);
        layoutShareShu2 = (LinearLayout) view.findViewById(R.id.layout_share_shu2);
        layoutShareHeng = (HorizontalScrollView) view.findViewById(R.id.layout_share_heng);
        TextView tvSaveImage = (TextView) view.findViewById(R.id.tv_save_image);
        //竖屏时才显示微博分享
        if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tv_share_xl.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_share_xl, View.VISIBLE);
        } else {
            tv_share_xl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_share_xl, View.GONE);
        }
        // The popup is focusable and outside-touchable, and has a transparent background drawable,
        // so a touch outside the popup dismisses it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置获取焦点
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        window.setBackgroundDrawable(dw);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        //设置其弹出的位置
        View rootView = findViewById(R.id.rl_root);
        window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(window, rootView, Gravity.BOTTOM, 0, 0);

        // The activity window is dimmed to 0.7 alpha while the popup is open, and the dismiss
        // listener puts it back to 1.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.alpha = 0.7f;  //设置透明度
        getWindow()
                .setAttributes(p);     //设置生效
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
                p.alpha = 1f;    //设置透明度
                getWindow().setAttributes(p);     //设置生效
                // In image mode the web view is showing the punchShare page loaded by createImage.
                // On dismiss, goBack returns to the previous page and the mode is reset to URL
                // sharing.
                if (imageShare) {
                    imageShare = false;
                    wbView.goBack();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                window.dismiss();
                //窗口消失，透明度恢复
            }
        });
        tv_share_wx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // In URL mode, share() dismisses the popup itself. In image mode it stays open, so
                // the same image page can be shared to more platforms.
                share(SHARE_MEDIA.WEIXIN);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_wx_.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.WEIXIN);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_pyq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_pyq_.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.QQ);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_qq_.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.QQ);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_qzone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.QZONE);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_qzone_.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.QZONE);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_xl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.SINA);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tv_share_xl_.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                share(SHARE_MEDIA.SINA);
                if (!imageShare)
                    window.dismiss();
            }
        });
        tvSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The popup is dismissed before the screenshot is taken. subscribeOn puts the
                // capture and file write on an io thread even though it is placed after observeOn,
                // and the result is handled on the main thread.
                window.dismiss();
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        Bitmap bitmap = ScreenShotUtil.takeScreenShot(PumchWebActivity.this);
                        long time = new Date().getTime();
                        // The PNG is named after the current time in milliseconds and placed in
                        // FileUtil's image cache path.
                        File file = new File(FileUtil.getImageCachePath(), time + ".png");
                        BitmapUtils.savePic(bitmap, file.getAbsolutePath());
                        emitter.onNext(file);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File imageUri) throws Exception {
                        try {
                            // The saved file is also inserted into MediaStore, and a media-scan
                            // broadcast is sent so the gallery lists it. A FileNotFoundException
                            // from the insert is only printed, and the broadcast and toast still
                            // happen.
                            android.provider.MediaStore.Images.Media.insertImage(getContext().getContentResolver(), imageUri.getAbsolutePath(), imageUri.getName(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageUri)));
                        ToastUtils.showMsg(getContext(), "图片保存至:" + imageUri.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
            }
        });
        createImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (TextUtils.isEmpty(punchShare)) {
                    ToastUtils.showMsg(getContext(), "参数为空");
                    return;
                }
                // The first tap loads the punchShare page and switches the popup from the two
                // vertical rows to the horizontal strip. Later taps do nothing while image mode
                // lasts.
                if (!imageShare) {
                    wbView.loadUrl(punchShare);
                    VdsAgent.loadUrl(wbView, punchShare);
                    imageShare = true;
                    layoutShareShu1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutShareShu1, View.GONE);
                    layoutShareShu2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutShareShu2, View.GONE);
                    layoutShareHeng.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutShareHeng, View.VISIBLE);
                }
            }
        });
        copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies punchCourseDetail, the same link that URL-mode sharing sends. The success
                // toast appears only when the clipboard service is available.
                ClipData clip = ClipData.newPlainText("Label", punchCourseDetail);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showMsg(getContext(), "复制成功");
                }
            }
        });
    }

    /**
     * True from a createImage click until the popup is dismissed. It decides which branch share()
     * takes and whether the platform buttons close the popup.
     */
    boolean imageShare = false;//false为url 分享，反之生成图片分享
    private String imgUrl;
    public String punchShare;
    public String punchCourseDetail;
    private String title;
    private String content;
    HorizontalScrollView layoutShareHeng;
    LinearLayout layoutShareShu1, layoutShareShu2;

    /**
     * 分享操作
     */
    public void share(SHARE_MEDIA share_media) {
        if (!imageShare) {
            // Without punchCourseDetail there is nothing to link to, so only a toast is shown and
            // the popup stays open.
            if (TextUtils.isEmpty(punchCourseDetail)) {
                ToastUtils.showMsg(getContext(), "参数为空");
                return;
            }
            UMWeb web = ShareUtils.setUmWebView(punchCourseDetail, title, "", content, getContext());
            new ShareAction(this.activity)
                    .withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(shareListener).share();
            window.dismiss();
        } else {
            showLoadingDialog();
            Observable.create(new ObservableOnSubscribe<byte[]>() {
                @Override
                public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                    Bitmap bitmap = ScreenShotUtil.takeScreenShot(PumchWebActivity.this);
                    // A null screenshot throws here, which routes to onError. That path closes the
                    // loading dialog and shows a failure toast instead of sharing.
                    if (bitmap == null) throw new IllegalStateException("screenshot is null");
                    byte[] bytes = BitmapUtils.compressImage(bitmap);
                    emitter.onNext(bytes);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<byte[]>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so that onDestroy can dispose of a share that is still being prepared.
                    mDisposable = d;
                }

                @Override
                public void onNext(byte[] bytes) {
                    cancelLoadingDialog();
                    UMImage image = new UMImage(getContext(), bytes);
                    image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片
                    image.compressStyle = UMImage.CompressStyle.SCALE;//按大小压缩
                    new ShareAction(activity)
                            .withMedia(image)
                            .setPlatform(share_media)
                            .setCallback(shareListener).share();
                }

                @Override
                public void onError(Throwable e) {
                    cancelLoadingDialog();
                    ToastUtils.showMsg(getContext(), "分享失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast toast = Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            // Reports the platform's enum name to shareSuccess, so SHARE_MEDIA.QQ gives "QQ".
            PumchWebActivity.this.shareSuccess(platform.name());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure toast appends the throwable's message to the text.
            Toast toast = Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast toast = Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
    };

    /**
     * Each launcher appends its arguments, as given, to an HTTPInterface base and passes the
     * result in PUNCH_URL, the extra that onCreate reads. Here the course id is simply appended to
     * PUNCH_DETAIL_URl.
     */
    public static void startPunchDetail(Context context, String courseId) {
        String url = HTTPInterface.PUNCH_DETAIL_URl + courseId;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startPunchJIESHAO(Context context, String courseId) {
        // The course id is appended to PUNCH_JIESHAO.
        String url = HTTPInterface.PUNCH_JIESHAO + courseId;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startPunchDaoxueList(Context context, String courseId, String catalogId, String type) {
        // startPunchDaoxueList(ctx, "5", "7", "1") loads PUNCH_DAO_XUE_LIST +
        // "5&classId=7&type=1". The base therefore has to end ready for the course id value.
        String url = HTTPInterface.PUNCH_DAO_XUE_LIST + courseId + "&classId=" + catalogId + "&type=" + type;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startPunchZhongJiang(Context context, String poolId) {
        // The pool id is appended to PUNCH_ZHONG_JIANG_LIST.
        String url = HTTPInterface.PUNCH_ZHONG_JIANG_LIST + poolId;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startPunchCommon(Context context, String url) {
        // The caller's URL is passed through unchanged.
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startVipTeacherMessage(Context context, String courseId, String classId, String catalogId) {
        // The catalogId argument is sent as the year parameter, and classId is sent as classId.
        String url = HTTPInterface.VIP_TEACHER_MESSAGE + courseId + "&classId=" + classId + "&year=" + catalogId;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startVipTeacherLearnReport(Context context, String courseId, String classId) {
        // The course id is appended directly, and the class id is added as classId.
        String url = HTTPInterface.VIP_TEACHER_LEARN_REPORT + courseId + "&classId=" + classId;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startVipTeacherFourStep(Context context, String classId, int finishStep) {
        String url;
        // Steps 1 to 3 choose their own base and send finishStep one lower: finishStep 2 gives
        // VIP_TEACHER_2_STEP + classId + "&finishStep=1". Any other value, such as 4, 0 or a
        // negative number, uses step 4 with finishStep=3.
        if (finishStep == 1)
            url = HTTPInterface.VIP_TEACHER_1_STEP + classId + "&finishStep=0";
        else if (finishStep == 2)
            url = HTTPInterface.VIP_TEACHER_2_STEP + classId + "&finishStep=1";
        else if (finishStep == 3)
            url = HTTPInterface.VIP_TEACHER_3_STEP + classId + "&finishStep=2";
        else
            url = HTTPInterface.VIP_TEACHER_4_STEP + classId + "&finishStep=3";

        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startVipTeacherTest(Context context, String classId, String catalogId) {
        // The classId argument is appended right after the base, and catalogId is sent under the
        // classId parameter name.
        String url = HTTPInterface.VIP_TEACHER_TEST + classId + "&classId=" + catalogId;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startVipTeacherWeekTask(Context context, String classId, String isActivate, String viewTag, String classStart) {
        // The arguments are sent under other names: isActivate as title, viewTag as catalogId and
        // classStart as classId. Only classId is appended directly to the base.
        String url = HTTPInterface.VIP_TEACHER_WEEK_TASK + classId + "&title=" + isActivate + "&catalogId=" + viewTag + "&classId=" + classStart;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startVipTeacherPlan(Context context, String catalogId, String classId) {
        // catalogId follows VIP_TEACHER_GUIHUA directly, and classId is added as classId.
        String url = HTTPInterface.VIP_TEACHER_GUIHUA + catalogId + "&classId=" + classId;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startVipTeacherTiDetail(Context context, String pcatalogId, String catalogId) {
        // pcatalogId follows the base directly, and catalogId is sent as subjectId.
        String url = HTTPInterface.VIP_TEACHER_COLLECT_TI + pcatalogId + "&subjectId=" + catalogId;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }

    public static void startExamPage(Context context, String date) {
        // The date string is appended to H5_EXAMPAGE exactly as given.
        String url = HTTPInterface.H5_EXAMPAGE + date;
        Intent intent = new Intent(context, PumchWebActivity.class);
        intent.putExtra("PUNCH_URL", url);
        context.startActivity(intent);
    }
}
