// Stand-in for GrowingIO 2.x auto-tracking agent (com.growingio.android.sdk.autoburry.VdsAgent).
// The calls are tracking hooks placed beside the real calls; with no analytics SDK they do nothing.
package com.growingio.android.sdk.autoburry;

public final class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object listener, Object view) {
    }

    public static void onClick(Object listener, Object dialog, int which) {
    }

    public static void onItemClick(Object listener, Object parent, Object view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, Object group, int checkedId) {
    }

    public static void onSetViewVisibility(Object view, int visibility) {
    }

    public static void showDialog(Object dialog) {
    }

    public static void showToast(Object toast) {
    }

    public static void showAsDropDown(Object popupWindow, Object anchor, int xoff, int yoff) {
    }

    public static void showAtLocation(Object popupWindow, Object parent, int gravity, int x, int y) {
    }

    public static void loadUrl(Object webView, String url) {
    }

    public static void loadData(Object webView, String data, String mimeType, String encoding) {
    }

    public static void setWebChromeClient(Object webView, Object client) {
    }

    public static void onProgressChangedStart(Object webView, int progress) {
    }

    public static void onProgressChangedEnd(Object webView, int progress) {
    }

    public static void onBroadcastReceiver(Object receiver, Object context, Object intent) {
    }

    public static void onServiceStartCommand(Object service, Object intent, int flags, int startId) {
    }

    public static void onNewIntent(Object activity, Object intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onFragmentAttach(Object transaction, Object fragment, Object result) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, Object result) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, String tag, Object result) {
    }
}
