/*
 * Opens the terms or privacy web page when a tap lands on the matching annotated span of the
 * agreement text.
 */
package com.obdevik.login.compose

import androidx.compose.ui.text.AnnotatedString
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.Configs
import com.obdevik.common.iservice.WebServiceARouterTurn

//点击跳转方法
class AgreementLinkClick(private val styleText: AnnotatedString) : (Int) -> Unit {
    override fun invoke(it: Int) {
        //跳转到webview页面
        styleText.getStringAnnotations(
            tag = "LoginServiceTerms",
            start = it,
            end = it,
        ).firstOrNull()?.let {
            WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                BaseApplication.appContext,
                "服务条款",
                Configs.USER_AGREEMENT
            )
        }
        // Checked separately from the terms tag, so an offset covered by both spans would open
        // both pages.
        styleText.getStringAnnotations(
            tag = "LoginPrivacyAgreement",
            start = it,
            end = it,
        ).firstOrNull()?.let {
            WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                BaseApplication.appContext,
                "隐私协议",
                Configs.PRIVATE_PROTOCAL
            )
        }
    }
}
