/*
 * Handles the two buttons of a confirmation dialog shown from LivePlayActivity. Confirm opens the
 * system picture-in-picture settings for this app, and both buttons dismiss the dialog.
 */
package com.obdevik.living

import android.content.Intent
import android.net.Uri
import com.ixnotix.commonui.dialog.TwoButtonDialog

class PictureInPictureClickListener(private val dialog: TwoButtonDialog,
                                    private val activity: LivePlayActivity
) : TwoButtonDialog.OnClickListener {
    override fun onConfirm() {
        // The package: uri points the settings screen at this app. The result comes back to the
        // activity under its REQUEST_OVERLAY_PERMISSION code.
        activity.startActivityForResult(
            Intent(
                "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                Uri.parse("package:${dialog.context.packageName}")
            ), activity.REQUEST_OVERLAY_PERMISSION
        )
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
