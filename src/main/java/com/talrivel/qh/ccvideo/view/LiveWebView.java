/*
 * Sets up a WebView subclass for showing web pages. Each constructor stores the context, applies
 * fixed page, cache, cookie and debugging settings, then looks up WebView's onResume and onPause
 * by reflection. The looked-up methods sit in static fields shared by all instances, and
 * doOnResume and doOnPause invoke them on this view. loadUrl loads the page and also hands the URL
 * to VdsAgent.
 */
package com.talrivel.qh.ccvideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.reflect.Method;

public class LiveWebView extends WebView {

    private Context mContext;

    public LiveWebView(Context context)
    {
        super(context);
        // mContext is assigned before initializeOptions because the remote-debugging check there
        // reads it.
        mContext = context;
        initializeOptions();
        loadMethods();
    }

    public LiveWebView(Context context, AttributeSet attrs)
    {
        super(context,attrs);
        mContext = context;
        initializeOptions();
        loadMethods();
    }

    @SuppressLint("NewApi")
    public void initializeOptions(){
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //保存表单数据
        settings.setSaveFormData(true);
        // 保存密码信息
        settings.setSavePassword(true);
        //确定是否对页面进行缩放以适合屏幕宽度
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //启用或禁用在WebView中使用JavaScript
        settings.setJavaScriptEnabled(true);
        //启用或禁用WebView使用JavaScript打开windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用或禁用支持缩放，默认为true。
        settings.setSupportZoom(true);
        //5.0以上允许HTTPS页面加载HTTP的图片等被动资源，不加载HTTP脚本
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setSupportMultipleWindows(true);

        setLongClickable(true);
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setDrawingCacheEnabled(true);

        // 开启 DOM storage 功能
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true) ;
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8388608 bytes is 8 × 1024 × 1024, an 8 MiB cap on the application cache.
        settings.setAppCacheMaxSize(8388608);

        // 5.0以上需显式允许第三方Cookie
        if (Build.VERSION.SDK_INT >= 21){
            // CookieManager is a process-wide singleton, so these cookie choices reach every
            // WebView in the app, not only this one.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        CookieManager.getInstance().setAcceptCookie(true);
        settings.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT > 11){

            settings.setDisplayZoomControls(false);
        }

        //调试版本开启WebView远程调试
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
            ApplicationInfo appInfo = mContext != null ? mContext.getApplicationInfo() : null;
            boolean debuggable = appInfo != null
                    && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // setWebContentsDebuggingEnabled is static, so it applies to all WebViews in the
            // process; it is true only when the app's flags mark it debuggable.
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
    }

    private String mLoadedUrl;
    @Override
    public void loadUrl(String url) {
        mLoadedUrl = url;
        super.loadUrl(mLoadedUrl);
        // The same URL is then passed to VdsAgent together with this view.
        VdsAgent.loadUrl((View) this, mLoadedUrl);
    }

    public void resetLoadedUrl(){
        mLoadedUrl = null;
    }

    /**
     * Static, so one reflective lookup serves every instance; null means the lookup failed.
     */
    private static Method mOnPauseMethod;
    private static Method mOnResumeMethod;
    private static boolean mMethodsLoaded;

    private void loadMethods(){
        // Only the first constructed view does the lookup; mMethodsLoaded is set even after a
        // failure, so the lookup is not retried and both methods stay null.
        if(!mMethodsLoaded){
            try {
                mOnResumeMethod = WebView.class.getMethod("onResume");
                mOnPauseMethod = WebView.class.getMethod("onPause");
            } catch (Exception e) {
                Log.e("CustomWebView", "loadMethods(): "+e.getMessage());
                mOnResumeMethod = null;
                mOnPauseMethod = null;
            }
        }
        mMethodsLoaded = true;
    }

    public void doOnResume(){
        // With a null method this does nothing; an exception from invoke is logged and swallowed,
        // not passed to the caller.
        if (mOnResumeMethod != null) {
            try {
                mOnResumeMethod.invoke(this);
            } catch (Exception ignored) {
                Log.e("CustomWebView", "doOnResume(): "+ignored.getMessage());
            }
        }
    }

    public void doOnPause(){
        if (mOnPauseMethod != null) {
            try {
                mOnPauseMethod.invoke(this);
            } catch (Exception ignored) {
                Log.e("CustomWebView", "doOnPause(): "+ignored.getMessage());
            }
        }
    }
    @Override
    public boolean canGoForward() {
        return super.canGoForward();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

}
