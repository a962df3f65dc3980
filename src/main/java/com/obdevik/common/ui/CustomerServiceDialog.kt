/*
 * Shows a centered, full-width dialog with a close icon and two entries that each open a service
 * web page. The two URLs start empty. getUrl, which init starts, fills them from the app-init
 * request. A tap on an entry whose URL is still empty starts another fetch instead of navigating.
 * The after-sales entry also appends the user id when that id is positive.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.iqh_common_module.R

class CustomerServiceDialog(context: Context) :
    Dialog(context, R.style.BottomEnterDialogStyle), OnClickListener {

    /**
     * Stays empty until getUrl's request returns data, and onClick treats empty as not yet loaded.
     */
    var preUrl = ""
    var afterUrl = ""

    init {
        setContentView(R.layout.dialog_customer_service)
        // The attributes are edited and then assigned back to the window, because that assignment
        // is what applies the new gravity and size.
        val attr = window!!.attributes
        attr.gravity = Gravity.CENTER
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attr
        val ivCustomerServiceClose =
            findViewById<ImageView>(R.id.iv_customer_service_close)
        ivCustomerServiceClose.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_customer_service_pre).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_customer_service_after).setOnClickListener(this)
        getUrl()
    }

    fun getUrl() {
        // The first lambda given to launchUI does nothing. When the response data is null, both
        // URLs keep their current values.
        CoroutineLaunchers.launchUI({ _, _ -> }, {
            CommonApiManager.api.getAppInit().data?.run {
                preUrl = customerPageType.PRE_SALES_APP
                afterUrl = customerPageType.AFTER_SALES_APP
            }
        })
    }

    override fun onClick(v: View?) {
        ViewClickInjector.viewOnClick(this, v)
        when (v?.id) {
            R.id.iv_customer_service_close -> {
                dismiss()
            }
            R.id.tv_customer_service_pre -> {
                // An empty URL means no data has arrived yet, so the tap refetches and a later tap
                // can navigate.
                if (!TextUtils.isEmpty(preUrl)) {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                        context,
                        "在线客服",
                        preUrl,
                        true
                    )
                    dismiss()
                } else {
                    getUrl()
                }
            }
            R.id.tv_customer_service_after -> {
                if (!TextUtils.isEmpty(afterUrl)) {
                    var url = afterUrl
                    // Only ids above zero are added, so id 42 appends &partnerid=42 to afterUrl,
                    // while zero or below sends afterUrl unchanged.
                    if (UserInfoHolder.getUserInfo().id > 0) {
                        url += "&partnerid=${UserInfoHolder.getUserInfo().id}"
                    }
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                        context,
                        "在线客服",
                        url,
                        true
                    )
                    dismiss()
                } else {
                    getUrl()
                }
            }
        }
    }
}
