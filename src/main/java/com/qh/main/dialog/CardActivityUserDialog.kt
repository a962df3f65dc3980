/*
 * Shows a centered promo dialog for the card-collecting activity. The close icon dismisses it, and
 * the go button opens the activity's H5 page in the common web view before dismissing. Setup runs
 * entirely in the constructor.
 */
package com.qh.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.network.cookie.GlobalConfig
import com.qh.main.R
import com.qh.main.api.MainH5URLConstant

class CardActivityUserDialog(context: Context) : Dialog(context, R.style.BottomEnterDialogStyle) {

    // <editor-fold desc="生命周期">
    init {
        setContentView(R.layout.dialog_card_activity_user)
        val window = window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.getDecorView().setPadding(0, 0, 0, 0)
        window.setAttributes(lp)
        findViewById<ImageView>(R.id.img_card_activity_user_close).setOnClickListener { dismiss() }
        // The URL is ARK_H5_BASE_URL from GlobalConfig joined to collectCardIndex by plain
        // concatenation, so the base must already end with a separator.
        findViewById<Button>(R.id.btn_card_activity_user_go).clickWithTrigger { 
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                context = context,
                title = "集卡活动",
                url = GlobalConfig.getInstance().ARK_H5_BASE_URL + MainH5URLConstant.COLLECT_CARD_INDEX
            )
            // Dismissing after navigation starts leaves only the web page visible.
            dismiss()
        }
    }
    // </editor-fold>

}
