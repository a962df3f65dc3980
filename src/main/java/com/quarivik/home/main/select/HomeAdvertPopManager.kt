package com.quarivik.home.main.select

import android.app.Activity
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail

/**
 * 首页弹框
 */
object HomeAdvertPopManager {

    var mAdvertPopupWindow: AdvertPopupWindow? = null

    fun show(context: Activity, advertPopupWindowDetail: AdvertPopupWindowDetail) {
        // Showing a dialog on a finishing or destroyed activity fails, so this returns without
        // showing anything.
        if ( context.isFinishing || context.isDestroyed) {
            return
        }
        // Prevents stacking a second popup; a dismissed one is simply replaced.
        if(mAdvertPopupWindow!=null && mAdvertPopupWindow!!.isShowing){
            return
        }
        mAdvertPopupWindow = AdvertPopupWindow(context, advertPopupWindowDetail)

        WindowShowInjector.dialogShow(mAdvertPopupWindow)
        mAdvertPopupWindow?.show()
    }
}
