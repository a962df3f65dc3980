/*
 * Shows a centred, full-width dialog with a promotional image loaded from url, using a
 * placeholder. Tapping the image opens a web page built from the H5 base URL,
 * "newUserZone?activeId=" and activeId, under a fixed title, then dismisses. The close icon only
 * dismisses.
 */
package com.obdevik.ark.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obdevik.ark.R
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

class RegisterActivityDialog(context: Activity, url: String, activeId: Int) : Dialog(
    context,
    R.style.BottomEnterDialogStyle
), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_register_activity)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes

        findViewById<ImageView>(R.id.iv_register_activity_close).setOnClickListener(this)
        // The same view id is looked up again as a RoundedImageView at 283 to attach the tap
        // handler.
        findViewById<ImageView>(R.id.iv_register_activity).loadImage(context, url, R.mipmap.ic_place_holder)

        findViewById<RoundedImageView>(R.id.iv_register_activity).setOnClickListener {
            // This local url shadows the constructor's image url. For example, activeId 12 gives
            // the base URL followed by "newUserZone?activeId=12".
            val url = GlobalConfig.getInstance().getARK_H5_BASE_URL() + "newUserZone?activeId=${activeId}"
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                context,
                "新人专区",
                url
            )
            // Dismisses right after starting the navigation, so the dialog does not remain behind
            // the web page.
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_register_activity_close -> dismiss()
        }
    }
}
