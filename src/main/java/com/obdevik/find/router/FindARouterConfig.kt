/*
 * Holds the ARouter path strings for the find module's fragments and activities. FindARouterTurn
 * builds every navigation call from these constants. Each value must equal the @Route path
 * declared on its destination, or the route will not resolve. All paths share the "/arkFind" first
 * segment, which ARouter uses as the route group.
 */
package com.obdevik.find.router

/**
 * The constants live in an interface's companion object, so callers read them as
 * FindARouterConfig.NAME without any instance.
 */
interface FindARouterConfig {
    companion object {
        /*发现的分区接口*/
        const val FIND_FRAGMENT = "/arkFind/fragment/FindFragment"

        /*发现的 免费课程 板块*/
        const val FREE_COURSE_FRAGMENT = "/arkFind/fragment/DataPackageFragment"

        /*发现的 学姐 板块*/
        const val SENIOR_SISTER_FRAGMENT = "/arkFind/fragment/SeniorSisterFragment"

        /*发现的 微信答疑 板块*/
        const val QA_SPECIAL_FRAGMENT = "/arkFind/fragment/ArkQASpecialFragment"

        /*发现的 在线咨询 板块*/
        const val CONSULT_FRAGMENT = "/arkFind/fragment/ArkConsultFragment"

        /* 发现的 在线答疑*/
        const val FIND_ARK_QUESTION_FRAGMENT = "/arkFind/fragment/ArkQAFragment"

        /* 添加问题 */
        const val FIND_ARK_ADD_QUESTION_ACTIVITY = "/arkFind/activity/ArkAddQuestionActivity"

        /* 问题反馈  */
        const val FIND_ARK_QA_FEED_BACK_ACTIVITY = "/arkFind/activity/ArkQAFeedBackActivity"

        /*查看我的问题*/
        const val FIND_ARK_MY_QA_LIST_ACTIVITY = "/arkFind/activity/ArkMyQAListActivity"

        /*查看精选问题*/
        const val FIND_ARK_SELECT_QA_LIST_ACTIVITY = "/arkFind/activity/ArkSelectQAListActivity"

        /* 问题详情 */
        const val FIND_ARK_QUESTION_DETAIL_ACTIVITY =
            "/arkFind/activity/ArkQuestionDetailSelectedActivity"
        //  微信专项
        const val FIND_WECHAT_PROJECT_FRAGMENT = "/arkFind/fragment/WeChatProjectFragment"


        /*学习室列表*/
        const val STUDY_ROOM_LIST_ACTIVITY = "/arkFind/activity/StudyRoomListActivity"
        /*学习室个人信息页面*/
        const val STUDY_ROOM_PROFILE_ACTIVITY = "/arkFind/activity/StudyRoomProfileActivity"
        /*学习室详情*/
        const val STUDY_ROOM_DETAIL_ACTIVITY = "/arkFind/activity/StudyRoomDetailActivity"

    }
}
