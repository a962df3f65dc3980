/*
 * Navigation helpers for the mine module. Each function asks ARouter to build a postcard for a
 * path from MineARouterConfig, attaches extras under keys from MineKeyConstants, and navigates
 * with the given context. The receiving screen must read each extra with the same key and type,
 * for example an int for withInt. The network-check route runs only inside a READ_PHONE_STATE
 * permission callback from PermissionHelper. The two collect functions return Fragment instances
 * instead of opening a screen.
 */
package com.obdevik.mine.router

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_COLLECT_INTENTION_COMMUNITY_LIST
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_COLLECT_INTENTION_FROM
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_COLLECT_INTENTION_IS_FIRST
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_COLLECT_INTENTION_USER_EXAM_LABEL
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_FEEDBACK_DEFAULT_CLASS
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_FEEDBACK_ID
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_MESSAGE_CLASS_TITLE
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_MESSAGE_CLASS_TYPE
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_MY_COLLECT_POSITION
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_PRE_QUESTION
import com.obdevik.mine.router.MineKeyConstants.Companion.EXTRA_SELECTED_TAB
import java.io.Serializable

object MineARouterTurn {

    // <editor-fold desc="mine">

    /**
     * @param preQuestion 这个字段代表进入本页面之前真正想问的问题
     */
    @JvmStatic
    @JvmOverloads
    fun goToHelpCenterActivity(context: Context, preQuestion: String? = null) {
        // A null preQuestion is still put under EXTRA_PRE_QUESTION, so the target reads null for
        // that key.
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_HELP_CENTER_ACTIVITY)
            .withString(EXTRA_PRE_QUESTION, preQuestion)
            .navigation(context)
    }

    fun goToAboutUsActivity(context: Context) {
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_ABOUT_US_ACTIVITY)
            .navigation(context)
    }

    /**
     * The default feedBackId of 0 is still sent, so the target always receives EXTRA_FEEDBACK_ID.
     */
    fun goToNetWorkActivity(context: Context, feedBackId: Int = 0) {
        // The permission request is tied to BaseApplication.currentActivity() rather than to
        // context, and the cast throws if that call returns null or a non-Activity.
        PermissionHelper.openPermission(
            BaseApplication.currentActivity() as Activity,
            "读取电话状态",
            "网络检测",
            *arrayOf(Manifest.permission.READ_PHONE_STATE)
        ) {
            // Navigation happens only inside the callback, so nothing opens until PermissionHelper
            // invokes it.
            ARouter.getInstance()
                .build(MineARouterConfig.MINE_NETWORK_ACTIVITY)
                .withInt(EXTRA_FEEDBACK_ID, feedBackId)
                .navigation(context)
        }
    }

    fun goToSelectCollegeActivity(context: Context) {
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_SELECT_COLLEGE_ACTIVITY)
            .navigation(context)
    }

    fun goToSettingsActivity(context: Context) {
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_SETTINGS_ACTIVITY)
            .navigation(context)
    }

    //</editor-fold>

    //<editor-fold desc="消息">
    fun goToMessageClassActivity(context: Context) {
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_MESSAGE_CLASS_ACTIVITY)
            .navigation(context)
    }

    /**
     * The defaults (type 0, title "") are still written, so the message screen always gets both
     * extras.
     */
    fun goToMessageInfoActivity(context: Context, type: Int = 0, title: String = "") {
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_MESSAGE_INFO_ACTIVITY)
            .withInt(EXTRA_MESSAGE_CLASS_TYPE, type)
            .withString(EXTRA_MESSAGE_CLASS_TITLE, title)
            .navigation(context)
    }
    //</editor-fold>

    //<editor-fold desc="反馈">
    /**
     * @param defaultClass 默认选中的科目
     */
    @JvmStatic
    fun goToHelpFeedbackActivity(context: Context, defaultClass: String = "") {
        // An empty defaultClass is still sent under EXTRA_FEEDBACK_DEFAULT_CLASS.
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_HELP_FEED_BACK_ACTIVITY)
            .withString(EXTRA_FEEDBACK_DEFAULT_CLASS, defaultClass)
            .navigation(context)
    }

    /**
     * selectedTab defaults to 0 and travels as an int under EXTRA_SELECTED_TAB.
     */
    fun goToHelpFeedbackHistoryActivity(context: Context, selectedTab: Int = 0) {
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_HELP_FEED_BACK_HISTORY_ACTIVITY)
            .withInt(EXTRA_SELECTED_TAB, selectedTab)
            .navigation(context)
    }
    //</editor-fold>

    //<editor-fold desc="个人信息">
    fun goToPersonalInfoActivity(context: Context) {
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_PERSONAL_INFO_ACTIVITY)
            .navigation(context)
    }
    //</editor-fold>

    //<editor-fold desc="上课提醒">
    fun goToCourseReminderActivity(context: Context) {
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_COURSE_REMINDER_ACTIVITY)
            .navigation(context)
    }
    //</editor-fold>

    //<editor-fold desc="我的收藏">
    fun goToCollectActivity(context: Context, position: Int = 0) {
        // position travels as an int under EXTRA_MY_COLLECT_POSITION, with 0 used when the caller
        // gives none.
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_COLLECT_ACTIVITY)
            .withInt(EXTRA_MY_COLLECT_POSITION, position)
            .navigation(context)
    }

    /**
     * For a fragment route, navigation returns the created instance rather than starting anything,
     * and the non-null cast throws if the result is null or not a Fragment.
     */
    fun goCollectCourseFragment(context: Context): Fragment {
        return ARouter.getInstance()
            .build(MineARouterConfig.MINE_COLLECT_COURSE_FRAGMENT)
            .navigation(context) as Fragment
    }

    @JvmStatic
    fun goCollectQuestionFragment(context: Context): Fragment {
        // This works the same way as goCollectCourseFragment, but for the question route.
        return ARouter.getInstance()
            .build(MineARouterConfig.MINE_COLLECT_QUESTION_FRAGMENT)
            .navigation(context) as Fragment
    }

    //</editor-fold>

    //<editor-fold desc='备考意向'>
    @JvmStatic
    fun goToExamPreparationIntentionSuccessActivity(context: Context,
                                                    list:List<CommunityInfo>,
                                                    userExamLabel:UserExamLabel?,
                                                    isFirst:Boolean){
         // The return value of navigation is discarded, so this only starts the success screen.
         ARouter.getInstance()
            .build(MineARouterConfig.MINE_EXAM_PREPARATION_INTENTION_SUCCESS)
            .withSerializable(EXTRA_COLLECT_INTENTION_COMMUNITY_LIST,list as Serializable)
            .withSerializable(EXTRA_COLLECT_INTENTION_USER_EXAM_LABEL,userExamLabel as Serializable?)
            .withBoolean(EXTRA_COLLECT_INTENTION_IS_FIRST,isFirst)
            .navigation(context)

    }
    fun goToExamPreparationIntentionActivity(context: Context){
        // No extras are attached, so the target starts with its own defaults.
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_EXAM_PREPARATION_INTENTION)
            .navigation(context)

    }
    fun goToExamPreparationIntentionInfoActivity(context: Context,from:Int){
        // The from value is an int under EXTRA_COLLECT_INTENTION_FROM, and every caller must
        // supply it because it has no default.
        ARouter.getInstance()
            .build(MineARouterConfig.MINE_EXAM_PREPARATION_INTENTION_INFO)
            .withInt(EXTRA_COLLECT_INTENTION_FROM,from)
            .navigation(context)

    }
    //</editor-fold>
}
