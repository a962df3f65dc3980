/*
 * Shows a web page inside a dialog fragment. When arguments are present, init sets up the web view
 * with a JavaScript bridge, caching, progress and title callbacks, then loads the "url" argument.
 * A close button in the title bar opens a confirmation AlertDialog; confirming calls the
 * closeDialogFragment hook. The progress bar appears when a page starts, follows the chrome
 * client's progress, and hides when the page finishes or on most errors. onDestroy destroys the
 * web view and any open confirmation dialog, then sets isDestroyed so late page-finished callbacks
 * skip view work.
 */
package com.baijiayun.livebase.widgets.dialog.custom_webpage;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.growingio.android.sdk.autotrack.inject.DialogInjector;
import com.growingio.android.sdk.autotrack.inject.UtilsInjector;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.growingio.android.sdk.autotrack.inject.WebChromeClientInjector;
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BaseWebViewDialogFragment extends BaseDialogFragment {
    protected BJWebViewImpl mWebView;
    /**
     * Set at the end of onDestroy and checked by onPageFinished.
     */
    private boolean isDestroyed = false;
    /**
     * Passed together with this fragment to enableJavaScript.
     */
    private static final String WINDOW_NAME = "bjlapp";
    /**
     * Kept so that onDestroy can dismiss the confirmation if it is still showing.
     */
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.bjy_base_fragment_webpage;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        // Without arguments the web view is never set up and mWebView stays null, which onDestroy
        // checks for.
        if (getArguments() != null) {
            initWebClient();
            loadUrl(getArguments().getString("url"));
        }
        // Back presses and outside touches never dismiss this dialog; it closes only through the
        // confirmation flow.
        setCancelable(false);
    }

    /**
     * 设置关闭按钮状态
     *
     * @param canClose true:可关闭, false:不可关闭
     */
    public void setCloseBtnStatus(boolean canClose) {
        if (canClose) {
            // When isQueryPlusNull() is true, the method returns and the button keeps its current
            // state.
            if (isQueryPlusNull()) {
                return;
            }
            editable(true);
            editText(getString(R.string.live_quiz_close));
            editClick(view -> {
                ViewClickInjector.viewOnClick(null, view);
                showCloseDlg();
                UtilsInjector.log("[GenerateDynamicMethod]", "lambda$setCloseBtnStatus$0$GIO0");
            });
        } else {
            // This only disables the button; any click listener set earlier stays attached.
            editable(false);
        }
    }

    /**
     * Does nothing here. The confirm button in showCloseDlg calls it after dismissing the
     * confirmation.
     */
    protected void closeDialogFragment() {
    }

    private void showCloseDlg() {
        dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.live_quiz_dialog_tip)
                .setPositiveButton(R.string.live_quiz_dialog_confirm, (dialog, which) -> {
                    DialogInjector.dialogOnClick(null, dialog, which);
                    dialog.dismiss();
                    closeDialogFragment();
                    UtilsInjector.log("[GenerateDynamicMethod]", "lambda$showCloseDlg$1$GIO1");
                })
                .setNegativeButton(R.string.live_quiz_dialog_cancel, (dialog, which) -> {
                    DialogInjector.dialogOnClick(null, dialog, which);
                    dialog.dismiss();
                })
                .create();
        WindowShowInjector.dialogShow(dialog);
        dialog.show();

        // getButton returns the buttons only after show(), so the recoloring must come after
        // dialog.show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
    }

    private void initWebClient() {
        // The view with id base_webview must be a BJWebViewImpl, or this cast fails.
        mWebView = (BJWebViewImpl) $.id(R.id.base_webview).view();
        mWebView.enableJavaScript(this, WINDOW_NAME);
        mWebView.enableCache();
        // The close button becomes usable as soon as the web client is set up.
        setCloseBtnStatus(true);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                WebChromeClientInjector.onX5ProgressChangedStart(this, webView, i);
                ((ProgressBar) $.id(R.id.pb_web_view_quiz).view()).setProgress(i);
                super.onProgressChanged(webView, i);
                WebChromeClientInjector.onX5ProgressChangedEnd(this, webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page's title becomes the dialog title.
                title(s);
            }
        };
        WebChromeClientInjector.setX5WebChromeClient(mWebView, webChromeClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new BJWebViewImpl.BJWebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Shown again at the start of every page load, including redirects and
                // navigations.
                $.id(R.id.pb_web_view_quiz).visible();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // After onDestroy, no view work is done.
                if (isDestroyed) {
                    return;
                }
                $.id(R.id.pb_web_view_quiz).gone();

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // An error with code -11 leaves the progress bar visible; any other code hides it.
                if (webResourceError.getErrorCode() != -11) {
                    $.id(R.id.pb_web_view_quiz).gone();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Same rule as the request-based overload above, for the int-code variant.
                if (i != -11) {
                    $.id(R.id.pb_web_view_quiz).gone();

                }
            }
        });

    }


    public void loadUrl(String url) {


        // Null or empty urls are ignored, and the current page stays.
        if (!TextUtils.isEmpty(url)) {
            ((WebView) $.id(R.id.base_webview).view()).loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // mWebView is null when init ran without arguments.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
        // Set after super.onDestroy, so page callbacks that arrive later return early.
        isDestroyed = true;
    }
}
