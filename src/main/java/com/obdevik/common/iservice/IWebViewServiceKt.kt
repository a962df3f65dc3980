package com.obdevik.common.iservice

/**
 * 显示进度条
 */
const val EXTRA_WEBVIEW_SHOW_PROGRESS = "extra_webview_show_progress"

/**
 * WebView服务
 */
const val SERVICE_WEB_VIEW = "/webView/service/webViewService"
