/*
 * Collects address strings for the module's web pages. All but the last are relative paths, some
 * with query parameters already attached, so they only resolve once joined to a base address. The
 * last constant is a complete absolute URL.
 */
package com.obdevik.mine.api

object MineH5UrlConstant {

    /**
     * 课程回流页面
     */
    const val PERSONAL_CENTER_RETURN_CLASS = "personalCenter/returnClass"

    /**
     * 我的活动
     */
    const val PERSONAL_CENTER_MYACTIVITY = "personalCenter/myActivity"

    /**
     * 邀请好友有奖
     */
    const val PERSONAL_CENTER_SHARE_ACTIVITY =
        "invitation/index?hiddenNavigationBar=1"

    /**
     * 天猫课程
     */
    const val PERSONAL_CENTER_COURSE_TMALL =
        "personalCenter/courseTmall"

    /**
     * 购物车
     */
    const val PERSONAL_CENTER_SHOPPING_CAR = "shoppingCar?beforePageName=2"

    /**
     * 考试意向成功
     */
    const val PREPARATION_INTENTION_SUCCESS_CHAT_URL = "https://pg-chatn9.bjmantis.net/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_MPID"

}
