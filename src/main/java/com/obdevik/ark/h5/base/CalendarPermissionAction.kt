/*
 * Requests calendar read and write access and reports the outcome to the page in the interface's
 * WebView by running a JavaScript onCalendarPermissions call with '1' or '0'. A denial marked
 * "don't ask again" also opens SetCalendarDialog. mContext must be an Activity, because it is cast
 * to one both for RxPermissions and for the dialog.
 */
package com.obdevik.ark.h5.base

import android.Manifest
import android.app.Activity
import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.ui.SetCalendarDialog
import com.tbruyelle.rxpermissions2.RxPermissions

internal class CalendarPermissionAction(private val jsInterface: BaseArkJavaScriptInterface) : () -> Unit {
    override fun invoke() {
        // requestEachCombined merges both permissions into one result, so '1' is sent only when
        // read and write are both granted.
        RxPermissions(jsInterface.mContext as Activity)
            .requestEachCombined(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            ).subscribe { permission ->
                if (permission.granted) {
                    // 用户已同意授予权限
                    val mWebView = jsInterface.mWebView
                    // Each script URL is reported to the GrowingIO injector first and then loaded
                    // into the WebView.
                    WebViewInjector.webkitWebViewLoadUrl(mWebView, "javascript:window['iqhApp2jsBridge.triggerSC'].onCalendarPermissions('1')")
                    mWebView.loadUrl("javascript:window['iqhApp2jsBridge.triggerSC'].onCalendarPermissions('1')")
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了权限，但是没有选择“不再询问”
                    val mWebView = jsInterface.mWebView
                    WebViewInjector.webkitWebViewLoadUrl(mWebView, "javascript:window['iqhApp2jsBridge.triggerSC'].onCalendarPermissions('0')")
                    mWebView.loadUrl("javascript:window['iqhApp2jsBridge.triggerSC'].onCalendarPermissions('0')")
                } else {
                    // 用户拒绝了权限，并且选择了“不再询问”
                    val mWebView = jsInterface.mWebView
                    WebViewInjector.webkitWebViewLoadUrl(mWebView, "javascript:window['iqhApp2jsBridge.triggerSC'].onCalendarPermissions('0')")
                    mWebView.loadUrl("javascript:window['iqhApp2jsBridge.triggerSC'].onCalendarPermissions('0')")
                    // Only this branch shows the dialog, because the system prompt will no longer
                    // appear for these permissions.
                    val dialog = SetCalendarDialog(jsInterface.mContext as Activity)
                    WindowShowInjector.dialogShow(dialog)
                    dialog.show()
                }
            }
    }
}
