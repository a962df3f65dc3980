/*
 * Hosts an X5 WebView page and turns its events into hooks that subclasses fill in. The
 * WebViewClient hands links to WebViewOverrideUrlLoad, lets IqhUtils answer resource loads, and
 * reports page finish and load errors. The WebChromeClient drives the progress bar and answers the
 * page's file-upload requests with the system file picker or the camera. The page's upload
 * callback is kept in mUploadMessage or mUploadMessages until onActivityResult delivers the chosen
 * file or null, then the field is cleared. loadError is set by a load error and from then on stops
 * onPageFinished from hiding the error view.
 */
package com.talrivel.qh.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import com.bokecc.common.utils.Tools;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.helper.WebViewOverrideUrlLoad;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.qh.utils.DeviceUtils;
import com.talrivel.qh.utils.IqhUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

/**
 * 通用H5浏览器加载
 */
public abstract class BaseH5Activity extends BaseActivity {

    /**
     * Pending callback from the older openFileChooser entry points; it takes a single Uri and is
     * set back to null once a value (possibly null) has been delivered.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; it takes a Uri array and is cleared after each
     * delivery, including through cancelUploadMessages.
     */
    protected ValueCallback<Uri[]> mUploadMessages;
    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true tells the WebView the app has handled the URL and it must not load
            // it; WebViewOverrideUrlLoad makes that decision for every link.
            return WebViewOverrideUrlLoad.INSTANCE.onOverrideUrlLoad(url, BaseH5Activity.this);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error instead of going on with the
            // page.
            handler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Steps run in this order: finish hook, hide progress bar, pass the title taken from
            // the view, then hide the error view only if no error was recorded.
            onPageLoadFinish();
            // 加载完成隐藏进度条
            onProgressViewVisiable(View.GONE);
            onReceiveTitle(view.getTitle());
            Log.e("ssss", "======onPageFinished==" + url);
            // Once onReceivedError has set loadError, the error view stays up after later page
            // finishes.
            if (!loadError) {
                onHideErrorView();
            }

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A null response from IqhUtils lets the WebView fetch the URL itself; a non-null one
            // is served in its place.
            return IqhUtils.getResponseUrl(url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
            // The newer overload reads the URL from the request object; a null request or URL
            // falls back to a normal load.
            if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                return IqhUtils.getResponseUrl(webResourceRequest.getUrl().toString());
            }
            return null;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Log.e("ssss", "======onReceivedError" + errorCode + "==" + description);
            // Shows the error view first and then records the error, so the onPageFinished that
            // follows leaves that view in place.
            onShowErrorView();
            loadError = true;
        }
    };
    /**
     * Last progress value below 100; a new value is drawn only if it is higher, which keeps the
     * bar from jumping back.
     */
    protected int oldProgress = 0;
    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            super.onProgressChanged(view, newProgress);
            // Trace: 3 shows 5 and stores 3, 40 shows 40, 30 shows nothing but stores 30, 35 then
            // shows 35 even though 40 was drawn, and 100 sets 100 and hides the bar.
            if (newProgress < 100) {
                onProgressViewVisiable(View.VISIBLE);
                if (newProgress < 5) {
                    onProgressViewValue(5);
                } else if (newProgress > oldProgress) {
                    onProgressViewValue(newProgress);
                }
                oldProgress = newProgress;
            } else {
                onProgressViewValue(100);
                onProgressViewVisiable(View.GONE);
            }
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        // These openFileChooser overloads carry no @Override; each one ignores the accept type and
        // capture arguments and always opens the generic picker.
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

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            mUploadMessage = uploadMsg;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            mUploadMessages = filePathCallback;
            String accept = fileChooserParams.getAcceptTypes()[0];
            if ("image/*".equals(accept)||"".equals(accept)) {
                if (fileChooserParams.isCaptureEnabled()) { //有capture属性可以直接拍照
                    // If both permissions are already granted, the camera opens at once without a
                    // request.
                    if (DeviceUtils.checkPermission(BaseH5Activity.this, Manifest.permission.CAMERA) && DeviceUtils.checkPermission(BaseH5Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openCamera();
                    } else {
                        // The two permissions are requested in turn. If CAMERA is denied, a toast
                        // is shown and the chain ends in an error, which the error consumer below
                        // turns into a null upload result.
                        new RxPermissions(BaseH5Activity.this).request(Manifest.permission.CAMERA).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    return new RxPermissions(BaseH5Activity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                } else {
                                    Tools.showToast("获取权限失败");
                                    return Observable.error(new Throwable("获取权限失败"));
                                }
                            }
                        }).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    openCamera();
                                } else {
                                    Tools.showToast("获取权限失败");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Passes null to the page's callback so that a denied permission
                                // still finishes the upload request.
                                cancelUploadMessages();
                            }
                        });
                    }
                } else {
                    openFileChooseProcess();
                }
            } else {
                openFileChooseProcess();
            }
            return true;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED are handled. A camera result sends the saved file and
        // a picker result (request 0) sends the picked Uri to whichever callback is pending.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    Uri uri = Uri.fromFile(cameraFile);
                    Uri[] uris = new Uri[]{uri};
                    mUploadMessages.onReceiveValue(uris);
                    mUploadMessages = null;
                    break;
                case 0:
                    if (mUploadMessage != null) {
                        // The resultCode test is always true inside this branch; a null Intent
                        // gives a null result.
                        Uri result = data == null || resultCode != RESULT_OK ? null
                                : data.getData();
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                    if (mUploadMessages != null) {
                        Uri result = data == null || resultCode != RESULT_OK ? null
                                : data.getData();
                        // A missing Uri is delivered as a null array, not as an array holding
                        // null.
                        mUploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
                        mUploadMessages = null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, both kinds of pending callback receive null and are cleared.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            cancelUploadMessages();
        }
    }

    /**
     * Accepts any MIME type and any openable source. Request code 0 matches the picker branch in
     * onActivityResult.
     */
    public void openFileChooseProcess() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "iqh"), 0);
    }

    /**
     * Output target passed to the camera app through EXTRA_OUTPUT.
     */
    private Uri imageUri;

    /**
     * Saves to images/<millis>.jpg on external storage. mkdir creates only that one directory
     * level. Any exception is logged, the pending upload callback gets null, and no camera starts.
     */
    public void openCamera() {
        try {
            // 激活相机
            String path = Environment.getExternalStorageDirectory() + "/images/" + System.currentTimeMillis() + ".jpg";
            cameraFile = new File(path);
            if (!cameraFile.getParentFile().exists())
                cameraFile.getParentFile().mkdir();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                imageUri = Uri.fromFile(cameraFile);
            } else {
                //使用FileProvider获取Uri
                imageUri = FileProvider.getUriForFile(this, "com.talrivel.qh.fileprovider", cameraFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The result comes back under REQUEST_CODE_TAKE_PHOTO, where cameraFile is read again.
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            cancelUploadMessages();
        }
    }

    /**
     * Written by openCamera and read by onActivityResult. Each camera launch replaces it, so only
     * the latest capture is delivered.
     */
    private File cameraFile;

    /**
     * Gives the pending upload callback null, if there is one, and clears it.
     */
    private void cancelUploadMessages() {
        if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(null);
            mUploadMessages = null;
        }
    }


    /**
     * Kept apart from the picker's request code 0 so onActivityResult can tell the two results
     * apart.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 2001;

    /**
     * Public flag set by onReceivedError. Within this class it is only ever set to true.
     */
    public boolean loadError = false;

    /**
     * Called from onPageFinished with view.getTitle(); the empty onReceivedTitle callback does not
     * forward anything here.
     */
    public void onReceiveTitle(String title) {

    }

    public void onPageLoadFinish() {
    }

    public void onShowErrorView() {
    }

    public void onHideErrorView() {
    }

    /**
     * Receives 5 for any progress below 5, otherwise the rising progress value, and 100 at the
     * end, so the value always lies between 5 and 100.
     */
    public abstract void onProgressViewValue(int progress);

    /**
     * Receives View.VISIBLE while loading and View.GONE when progress reaches 100 or the page
     * finishes.
     */
    public abstract void onProgressViewVisiable(int visiable);
}
