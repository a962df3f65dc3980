/*
 * Builds a Tencent X5 WebView with fixed settings applied once from each constructor through init.
 * JavaScript, DOM storage, databases and file access are turned on, and zoom and scroll bars are
 * turned off. Loads skip the cache, universal access from file URLs is switched off where the
 * platform has it, and the user agent comes from CookieUtils. Content debugging is enabled only
 * for debuggable builds.
 */
package com.talrivel.qh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import com.obdevik.network.cookie.CookieUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 自定义二次封装WebView
 */
public class IqhWebView extends WebView {
	
	public IqhWebView(Context context) {
		super(context);
		init(context);
	}
	
	public IqhWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	public IqhWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void init(Context context) {
		initWebSettings();
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setClickable(true);
	}

	@SuppressWarnings("deprecation")
	private void initWebSettings() {
		WebSettings webSettings = this.getSettings();
		// 设置WebView 的侧重点
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 设置字体
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		
		// Devices at API 10 or lower get NARROW_COLUMNS layout, and newer ones get NORMAL.
		if (Integer.parseInt(Build.VERSION.SDK) <= 10) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 单屏显示
		} else {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}
		
		// 启用应用缓存
		webSettings.setAppCacheEnabled(true);
		
		webSettings.setAppCacheMaxSize(12328960L);
		webSettings.setDatabaseEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.getAllowFileAccess();
		
		// LOAD_NO_CACHE makes every page load go to the network, even though the app cache is
		// enabled above.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
		
		webSettings.setDisplayZoomControls(false);
		webSettings.setSupportZoom(false);// 是否能缩放
		webSettings.setBuiltInZoomControls(false);// 是否能缩放
		webSettings.setJavaScriptEnabled(true);
		
		// The setter is found and called by reflection, and only on API 16 and newer. Any
		// reflection failure is printed and ignored, so the remaining settings are still applied.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Method m = getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
				if (m != null) {
					m.invoke(getSettings(), false);
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		//JS调试工具
		if (Build.VERSION.SDK_INT >= 19
				&& (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		//用来判断当前是否使用了x5内核
		if (getX5WebViewExtension()!= null) {
			Log.e("ssss", "x5内核===============");
		}else{
			Log.e("ssss", "原生内核===============");
		}
		// This is set last, so it replaces the default user agent string.
		webSettings.setUserAgentString(CookieUtils.getUserAgentInfo());
		
	}

	/**
	 * Delegates unchanged to the base WebView.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	//滚动监听事件
	public interface OnScrollListener{
		public void onScroll();

	}
}
