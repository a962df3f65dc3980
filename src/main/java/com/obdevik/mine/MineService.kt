/*
 * Exposes this module's navigation entry points through the IMineService interface. Every method
 * forwards its Context and arguments straight to MineARouterTurn, with one exception. The
 * help-center method first turns its HelpCenterTypeEnum into a page label and reports that label
 * through ArkGIOUtils, then navigates. Because init is empty, nothing has to be called before the
 * navigation methods.
 */
package com.obdevik.mine

import android.content.Context

import com.obdevik.common.bean.enumbean.HelpCenterTypeEnum
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.IMineService
import com.obdevik.mine.router.MineARouterTurn

/**
 *desc   : 对外暴露服务
 */
class MineService : IMineService {
    /**
     * Intentionally empty, so calling it once, several times or never makes no difference to the
     * other methods.
     */
    override fun init(context: Context?) {
    }

    override fun goToHelpCenterActivity(context: Context, preQuestion: String?, typeEnum: HelpCenterTypeEnum) {
        // For types other than MY, RECORDING and RECORDING_FEED_BACK, this initial value stays
        // unchanged and is still reported below.
        var okHelpEnterPageName = ""
        if (HelpCenterTypeEnum.MY == typeEnum) {
            okHelpEnterPageName = "我的"
        } else if (HelpCenterTypeEnum.RECORDING == typeEnum) {
            okHelpEnterPageName = "录播"
        } else if (HelpCenterTypeEnum.RECORDING_FEED_BACK == typeEnum) {
            okHelpEnterPageName = "录播-反馈"
        }
        // The label is reported before the route call. typeEnum only chooses this label, and only
        // context and preQuestion reach MineARouterTurn.
        ArkGIOUtils.gioQuestionAssistant(okHelpEnterPageName)

        MineARouterTurn.goToHelpCenterActivity(context, preQuestion)
    }

    override fun goToCollectActivity(context: Context, position: Int) {
        MineARouterTurn.goToCollectActivity(context, position)
    }

    override fun goToMessageClassActivity(context: Context) {
        MineARouterTurn.goToMessageClassActivity(context)
    }

    override fun goToPersonalInfoActivity(context: Context) {
        MineARouterTurn.goToPersonalInfoActivity(context)
    }

    override fun goToCourseReminderActivity(context: Context) {
        MineARouterTurn.goToCourseReminderActivity(context)
    }

    override fun goToHelpFeedbackActivity(context: Context, defaultClass: String) {
        MineARouterTurn.goToHelpFeedbackActivity(context, defaultClass)
    }

    override fun goToHelpFeedbackHistoryActivity(context: Context, selectedTab: Int) {
        MineARouterTurn.goToHelpFeedbackHistoryActivity(context, selectedTab)
    }

    override fun goToExamPreparationIntentionActivity(context: Context) {
        MineARouterTurn.goToExamPreparationIntentionActivity(context)
    }

    override fun goToExamPreparationIntentionInfoActivity(context: Context,from: Int) {
        MineARouterTurn.goToExamPreparationIntentionInfoActivity(context,from)
    }

    override fun goToNetWorkActivity(context: Context, feedBackId: Int) {
        MineARouterTurn.goToNetWorkActivity(context, feedBackId)
    }
}
