/*
 * Opens a consult chat page in the shared web view activity, using the web service from
 * WebServiceARouterTurn and the application context.
 */
package com.obdevik.mine.preintention.exam.success

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.iservice.WebServiceARouterTurn

/**
 * 跳转咨询
 */
private object PreparationIntentionConsultServiceOpener : () -> Unit {
    override fun invoke() {
        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
            BaseApplication.appContext,
            "",
            "https://pg-chatn9.bjmantis.net/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_MPID"
        )
    }
}
