/*
 * ARouter provider contract for the personal module's screens: messages, reminders, exam
 * intention, personal info, feedback, help center, online support, feedback history and
 * collections. Every method takes a Context and returns nothing.
 */
package com.obdevik.common.iservice

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.obdevik.common.bean.enumbean.HelpCenterTypeEnum

/**
 * goToHelpCenterActivity has an empty default body, so an implementer that does not override it
 * does nothing on that call; preQuestion may be null and typeEnum defaults to
 * HelpCenterTypeEnum.MY.
 */
interface IMineService : IProvider {
    /**
     * 跳转消息分类
     */
    fun goToMessageClassActivity(context: Context)

    /**
     * 跳转至提醒页面
     */
    fun goToCourseReminderActivity(context: Context)

    /**
     * 跳转到考研意向
     */
    fun goToExamPreparationIntentionActivity(context: Context)

    /**
     * 打开考研意向
     */
    fun goToExamPreparationIntentionInfoActivity(context: Context, from: Int)

    fun goToPersonalInfoActivity(context: Context)

    /**
     * 跳转至在线反馈
     */
    fun goToHelpFeedbackActivity(context: Context, defaultClass: String = "")


    /**
     * 跳转至帮助中心
     */
    fun goToHelpCenterActivity(
        context: Context,
        preQuestion: String? = null,
        typeEnum: HelpCenterTypeEnum = HelpCenterTypeEnum.MY
    ) {

    }



    /**
     * 跳转到在线客服
     */
    fun goToNetWorkActivity(context: Context, feedBackId: Int)

    /**
     * 跳转反馈记录
     */
    fun goToHelpFeedbackHistoryActivity(context: Context, selectedTab: Int = 0)

    /**
     * 跳转至收藏页
     */
    fun goToCollectActivity(context: Context, position: Int = 0)


}
