/*
 * Wraps ARouter navigation for the find module. Each method builds a route from a
 * FindARouterConfig path, attaches extras under FindKeyConstants keys or literal keys, and calls
 * navigation(context). Fragment routes return the created instance as a Fragment for the caller to
 * host. Activity routes start the screen and return nothing; several of them also set the
 * activity_translate_in/out animations.
 */
package com.obdevik.find.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.find.model.ConsultDate
import com.obdevik.find.model.WechatProject
import com.obdevik.iqh_common_module.R

object FindARouterTurn {


    @JvmStatic
    fun goToArkFindFragment(context: Context): Fragment {
        // The cast to a non-null Fragment throws if navigation returns null or a non-Fragment
        // object, so this path must point at a Fragment class.
        return ARouter.getInstance().build(FindARouterConfig.FIND_FRAGMENT)
            .navigation(context) as Fragment
    }

    @JvmStatic
    fun goToDataPackageFragment(context: Context, title: String): Fragment {
        // The title travels as a string extra under EXTRA_FIND_FRAGMENT_TITLE, the same key every
        // titled fragment route here uses.
        return ARouter.getInstance().build(FindARouterConfig.FREE_COURSE_FRAGMENT)
            .withString(FindKeyConstants.EXTRA_FIND_FRAGMENT_TITLE, title)
            .navigation(context) as Fragment
    }

    @JvmStatic
    fun goToSeniorSisterFragment(context: Context, title: String): Fragment {
        return ARouter.getInstance().build(FindARouterConfig.SENIOR_SISTER_FRAGMENT)
            .withString(FindKeyConstants.EXTRA_FIND_FRAGMENT_TITLE, title)
            .navigation(context) as Fragment
    }

    @JvmStatic
    fun goToArkQASpecialFragment(context: Context, title: String): Fragment {
        return ARouter.getInstance().build(FindARouterConfig.QA_SPECIAL_FRAGMENT)
            .withString(FindKeyConstants.EXTRA_FIND_FRAGMENT_TITLE, title)
            .navigation(context) as Fragment
    }

    @JvmStatic
    fun goToArkConsultFragment(
        context: Context,
        title: String,
        list: ArrayList<ConsultDate>
    ): Fragment {
        // The list is attached as a Serializable under EXTRA_FIND_BASE_FIELDS, the same key the
        // WeChat project route uses, so each receiver must cast it back to its own element type.
        return ARouter.getInstance().build(FindARouterConfig.CONSULT_FRAGMENT)
            .withString(FindKeyConstants.EXTRA_FIND_FRAGMENT_TITLE, title)
            .withSerializable(FindKeyConstants.EXTRA_FIND_BASE_FIELDS, list)
            .navigation(context) as Fragment
    }


    fun goToArkFindWeChatProjectFragment(
        context: Context, title: String,
        list: ArrayList<WechatProject>
    ): Fragment {
        return ARouter.getInstance().build(FindARouterConfig.FIND_WECHAT_PROJECT_FRAGMENT)
            .withString(FindKeyConstants.EXTRA_FIND_FRAGMENT_TITLE, title)
            .withSerializable(FindKeyConstants.EXTRA_FIND_BASE_FIELDS, list)
            .navigation(context) as Fragment
    }


    @JvmStatic
    fun goToStudyRoomListActivity(context: Context) {
        // ARouter applies the transition animations only when context is an Activity.
        ARouter.getInstance().build(FindARouterConfig.STUDY_ROOM_LIST_ACTIVITY)
            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    @JvmStatic
    fun goToStudyRoomProfileActivity(context: Context) {
        ARouter.getInstance().build(FindARouterConfig.STUDY_ROOM_PROFILE_ACTIVITY)
            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    @JvmStatic
    fun goToStudyRoomDetailActivity(
        context: Context,
        roomId: Long = 0,
        roomName: String = "",
        userAvatar: String = "",
    ) {
        // These extras use literal keys, not FindKeyConstants, so the detail screen must read
        // "roomId", "roomName" and "userAvatar" with exactly these spellings.
        ARouter.getInstance().build(FindARouterConfig.STUDY_ROOM_DETAIL_ACTIVITY)
            .withLong("roomId", roomId)
            .withString("roomName", roomName)
            .withString("userAvatar", userAvatar)
            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    @JvmStatic
    fun goToArkQAFragment(
        context: Context,
        type: Int,
        id: Int,
        name: String,
        userProductId: Int
    ): Fragment {
        // The type should be EXTRA_ARK_QA_TYPE_MY (0) or EXTRA_ARK_QA_TYPE_SELECT (1).
        // userProductId is stored under SUBJECT_TIMES_ID.
        return ARouter.getInstance().build(FindARouterConfig.FIND_ARK_QUESTION_FRAGMENT)
            .withInt(FindKeyConstants.EXTRA_ARK_QA_TYPE, type)
            .withInt(FindKeyConstants.EXTRA_FIND_LIST_ID, id)
            .withString(FindKeyConstants.EXTRA_FIND_LIST_NAME, name)
            .withInt(FindKeyConstants.SUBJECT_TIMES_ID, userProductId)
            .navigation(context) as Fragment
    }

    @JvmStatic
    fun goToArkQuestionDetailSelectedActivity(
        context: Context,
        id: Int
    ) {
        // The question id goes under EXTRA_QA_ID, and no transition is set on this route.
        ARouter.getInstance().build(FindARouterConfig.FIND_ARK_QUESTION_DETAIL_ACTIVITY)
            .withInt(FindKeyConstants.EXTRA_QA_ID, id).navigation(context)
    }

    @JvmStatic
    fun goToArkSelectQAListActivity(
        context: Context
    ) {
        ARouter.getInstance().build(FindARouterConfig.FIND_ARK_SELECT_QA_LIST_ACTIVITY)
            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    @JvmStatic
    fun goToArkMyQAListActivity(
        context: Context,
        id: String = "",
        userProductId: Int
    ) {
        // Here EXTRA_FIND_LIST_ID is a String, while goToArkQAFragment and
        // gotoArkAddQuestionActivity store it as an Int. A Bundle read with the other type's
        // getter returns its default, not this value.
        ARouter.getInstance().build(FindARouterConfig.FIND_ARK_MY_QA_LIST_ACTIVITY)
            .withString(FindKeyConstants.EXTRA_FIND_LIST_ID, id)
            .withInt(FindKeyConstants.SUBJECT_TIMES_ID, userProductId)
            .navigation(context)
    }

    @JvmStatic
    fun goToArkMyQAListActivityNoSubject(
        context: Context,
        id: String = ""
    ) {
        // This is the same route without SUBJECT_TIMES_ID, so the activity finds that extra
        // absent.
        ARouter.getInstance().build(FindARouterConfig.FIND_ARK_MY_QA_LIST_ACTIVITY)
            .withString(FindKeyConstants.EXTRA_FIND_LIST_ID, id)
            .navigation(context)
    }

    @JvmStatic
    fun gotoArkQAFeedBackActivity(
        context: Context,
        questionId: Int
    ) {

        // The id uses EXTRA_FIND_QUESTION_ID, a different key from the EXTRA_QA_ID that the detail
        // route writes.
        ARouter.getInstance().build(FindARouterConfig.FIND_ARK_QA_FEED_BACK_ACTIVITY)
            .withInt(FindKeyConstants.EXTRA_FIND_QUESTION_ID, questionId)
            .navigation(context)
    }

    @JvmStatic
    fun gotoArkAddQuestionActivity(
        context: Context,
        id: Int,
        isQuestioning: Boolean = false,
        userProductId: Int
    ) {
        // isQuestioning comes before userProductId and defaults to false, so a Kotlin caller that
        // skips it must pass userProductId by name.
        ARouter.getInstance().build(FindARouterConfig.FIND_ARK_ADD_QUESTION_ACTIVITY)
            .withInt(FindKeyConstants.EXTRA_FIND_LIST_ID, id)
            .withInt(FindKeyConstants.SUBJECT_TIMES_ID, userProductId)
            .withBoolean(FindKeyConstants.EXTRA_FIND_ADD_QUESTION_IS_QUESTIONING, isQuestioning)
            .navigation(context)
    }

}
