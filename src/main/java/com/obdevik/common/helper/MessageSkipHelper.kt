/*
 * Turns a message into navigation. messageSkip compares MessageInfo.linkType with the type codes
 * of MessageRecordLinkTypeEnum and passes control to the web, main, find or mine router service
 * for that destination. The coupon and express pages are web views whose URLs are the H5 base URL
 * from GlobalConfig plus a fixed path. Product detail and Q&A use the message's businessId.
 */
package com.obdevik.common.helper

import android.content.Context

import com.obdevik.common.bean.enumbean.MessageRecordLinkTypeEnum
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.iservice.FindServiceARouter
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig

object MessageSkipHelper {
    /**
     * 消息跳转
     */
    fun messageSkip(context: Context, messageInfo: MessageInfo) {
        val linkType = messageInfo.linkType
        // when is used as a statement with no else, so an unmatched linkType does nothing;
        // branches are tried top to bottom, so a repeated type code would only reach the first.
        when (linkType) {
            // businessId goes through toString() here, while the MY_QA branch passes it
            // unconverted.
            MessageRecordLinkTypeEnum.PRODUCT_DETAIL.type -> WebServiceARouterTurn.getWebService().goToCourseDetailActivity(
                context,
                messageInfo.businessId.toString()
            )
            MessageRecordLinkTypeEnum.COUPON.type -> WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                context,
                "优惠券",
                GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/myCoupon"
            )
            MessageRecordLinkTypeEnum.MY_ORDER.type -> WebServiceARouterTurn.getWebService().goToOrderListActivity(context)
            MessageRecordLinkTypeEnum.MY_COURSE.type -> MainServiceARouter.getService()
                .goToStudyPage(context)
            MessageRecordLinkTypeEnum.MY_EXPRESS.type -> WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                context,
                "我的快递",
                GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/myExpress"
            )
            MessageRecordLinkTypeEnum.MY_QA.type -> FindServiceARouter.getService()
                .goToArkQuestionDetailSelectedActivity(context, messageInfo.businessId)
            MessageRecordLinkTypeEnum.HOME.type -> MainServiceARouter.getService()
                .goToHomePage(context)
            MessageRecordLinkTypeEnum.MEMBER_CENTER.type -> WebServiceARouterTurn.getWebService().goToMemberCenter(context)
            MessageRecordLinkTypeEnum.HELP_FEEDBACK_HISTORY_PAGE.type -> MineServiceARouter.getService()
                .goToHelpFeedbackHistoryActivity(context, 1)
            // linkUrl from the message is opened directly, with an empty string where the other
            // web-view branches pass a label.
            MessageRecordLinkTypeEnum.OTHER.type -> WebServiceARouterTurn.getWebService()
                .goToCommonWebviewActivity(context, "", messageInfo.linkUrl)
        }
    }
}
