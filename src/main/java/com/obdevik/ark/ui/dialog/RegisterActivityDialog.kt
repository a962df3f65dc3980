/*
 * Shows a centered dialog with an image loaded from url. Tapping the image opens an H5 page for id
 * in the common webview and dismisses the dialog, while the close icon only dismisses.
 */
package com.obdevik.ark.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.obdevik.ark.R
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.glide.loadImage
import com.obdevik.network.cookie.GlobalConfig
import com.makeramen.roundedimageview.RoundedImageView

/**
 * id is used only in the query string of the page that opens on an image tap.
 */
class RegisterActivityDialog(context: Activity, url: String,id:Int) :
    Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_register_activity)
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = params

        val ivClose = findViewById<ImageView>(R.id.iv_register_activity_close)
        ivClose.setOnClickListener(this)

        val ivImage = findViewById<RoundedImageView>(R.id.iv_register_activity)
        // The placeholder mipmap is shown until the image at url finishes loading.
        ivImage.loadImage(context, url, R.mipmap.ic_place_holder)
        ivImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The base URL is read at tap time, not at construction. For example, id 12 gives
                // the base URL followed by newUserZone?activeId=12.
                val baseUrl = GlobalConfig.getInstance().getARK_H5_BASE_URL() + "newUserZone?activeId=$id"
                ArouterTurn.goToCommonWebviewActivity(context,"新人专区",baseUrl)
                dismiss()
            }
        })
    }

    /**
     * Only the close icon is routed here, because the image has its own listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_register_activity_close -> {
                dismiss()
            }

        }
    }


}
