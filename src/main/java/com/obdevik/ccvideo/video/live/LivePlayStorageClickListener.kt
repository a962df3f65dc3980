/*
 * Storage-gated share button: each click is reported to VdsAgent, then WRITE_EXTERNAL_STORAGE is
 * requested through RxPermissions. The grant result goes to LivePlayPermissionConsumer, which
 * reads activity from this listener.
 */
package com.obdevik.ccvideo.video.live

import android.Manifest
import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.tbruyelle.rxpermissions2.RxPermissions

internal class LivePlayStorageClickListener(val activity: LivePlayActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(LivePlayPermissionConsumer(this))
    }
}
