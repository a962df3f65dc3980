/*
 * Relative endpoint paths that HomeInterface plugs into its annotations; being const lets them
 * appear as annotation arguments. The pro-trial paths carry an {id} placeholder that Retrofit
 * fills from a @Path("id") parameter.
 */
package com.quarivik.home.api

object HomeUrlConstant {
    const val URL_GET_UNREAD_MSG_COUNT = "app/v1/message/record/unread-all"
    const val URL_GET_EXAM_TYPE = "web/v1/user/exam/choose-records/pageList"
    const val URL_POST_EXAM_TYPE = "web/v1/user/exam/choose-records"
    const val URL_GET_HOT_LIST_NOW = "web/v1/hot/list-now"

    //精审课
    const val URL_GET_HOME_PRO_TRIAL_FRONT_PAGE = "app/v1/pro-trial-front/page"
    const val URL_GET_HOME_PRO_TRIAL_FRONT_RECOMMEND = "app/v1/pro-trial-front/recommend/{id}"
    const val URL_GET_HOME_PRO_TRIAL_FRONT_SHOW = "app/v1/pro-trial-front/show/{id}"
    const val URL_GET_HOME_PRO_TRIAL_FRONT_ACCUMULATE = "app/v1/pro-trial-front/accumulate/{id}"

}
