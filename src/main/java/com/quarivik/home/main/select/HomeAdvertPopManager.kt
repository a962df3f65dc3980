/*
 * Singleton gate that keeps at most one AdvertPopupWindow showing at a time. show returns early
 * for a finishing or destroyed activity or while a popup is already visible. Otherwise it builds a
 * new dialog and registers a lifecycle callback that drops the reference when that activity is
 * destroyed. Only then does it show the dialog, and only if it has content.
 */
package com.quarivik.home.main.select

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail

/**
 * 首页弹框
 */
object HomeAdvertPopManager {

    var mAdvertPopupWindow: AdvertPopupWindow? = null

    fun show(context: Activity, advertPopupWindowDetail: AdvertPopupWindowDetail) {
        if ( context.isFinishing || context.isDestroyed) {
            return
        }
        if(mAdvertPopupWindow!=null && mAdvertPopupWindow!!.isShowing){
            return
        }
        // Building the dialog already advances the stored rotation index, even when it ends up not
        // shown.
        mAdvertPopupWindow = AdvertPopupWindow(context, advertPopupWindowDetail)
        // Registered before the content check, so the reference is released even for a popup that
        // is never shown.
        clearOnDestroy(context, mAdvertPopupWindow)
        // A detail without ad content leaves the popup empty, so it is not shown.
        if (mAdvertPopupWindow?.mAdvertisingContent == null) return

        WindowShowInjector.dialogShow(mAdvertPopupWindow)
        mAdvertPopupWindow?.show()
    }

    private fun clearOnDestroy(context: Activity, popup: AdvertPopupWindow?) {
        context.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                // Callbacks arrive for every activity in the application, so only the one that
                // opened this popup is handled.
                if (activity !== context) return
                activity.application.unregisterActivityLifecycleCallbacks(this)
                // The identity check keeps a newer popup, created by a later show, from being
                // cleared by an older activity's callback.
                if (mAdvertPopupWindow === popup) mAdvertPopupWindow = null
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
