/*
 * Holds relative endpoint paths used by the POST annotations in MainInterface.
 */
package com.qh.main.api

object MainUrlConstant {


    //拦截上报
    const val POST_INTERCEPT:String="app/v1/intercept"

    //Push推送记录点击
    const val POST_PUSH_RECORD_CLICK:String="app/v1/push/record-click"

    //记录 集卡活动
    const val POST_CARD_ACTIVITY_USER:String="applets/v1/card-activity-user/done-task"

    /**
     * This path sits under web/v1, unlike the app/ and applets/ paths above.
     */
    const val POST_ACTIVITY_RECEIVE_BATCH:String="web/v1/sign-up/activity/receive/batch"


}
