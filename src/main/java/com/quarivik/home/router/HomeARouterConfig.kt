/*
 * Holds the ARouter path strings for the home module's screens as compile-time constants, so that
 * HomeARouterTurn and other callers name each target in one place. A route resolves only when a
 * screen is registered under exactly the same string, so changing a value here without changing
 * its registration breaks navigation to that screen. ARouter takes the first segment, "arkhome",
 * as each path's default group.
 */
package com.quarivik.home.router

interface HomeARouterConfig {

    companion object {

        /**
         * 首页模块
         */
        const val HOME_SELECT_LIST_FRAGMENT = "/arkhome/fragment/SelectCourseFragment"  // 选课列表页面
        const val HOME_SELECT_COURSE_CLASS = "/arkhome/fragment/SelectCourseClassFragment"  // 推荐课程列表页面
        const val HOME_SELECT_COURSE_LIVE_CLASS = "/arkhome/fragment/SelectCourseLiveFragment"  // 推荐直播课程列表页面
        const val HOME_SELECT_COURSE_TOPIC_CLASS = "/arkhome/fragment/SelectCourseTopicFragment"  // 选课专题主页面
        const val HOME_SELECT_HOT_COURSE_FRAGMENT = "/arkhome/fragment/SelectHotCourseFragment"  // 热门课程列表页面
        const val HOME_TOP_ADVERTISEMENT_FRAGMENT =
            "/arkhome/fragment/HomeTopAdvertisementFragment"  // 首页的广告页面
        const val HOME_CENTER_ADVERT_FRAGMENT = "/arkhome/fragment/HomeCenterAdvertFragment"  // 首页中间的广告页面
        const val HOME_COURSE_FRAGMENT = "/arkhome/fragment/HomeCourseFragment"  // 课程详情
        const val HOME_COMMON_FRAGMENT = "/arkhome/fragment/HomeCommonFragment"  // 公共页面
        const val HOME_URL_FRAGMENT = "/arkhome/fragment/HomeUrlFragment"  // 课程跳转h5
        /**
         * HomeARouterTurn launches the "/activity/" paths as screens, but creates the "/fragment/"
         * paths and returns them to the caller.
         */
        const val HOME_SELECT_COURSE_TOPIC_LIST_ACTIVITY =
            "/arkhome/activity/SelectCourseTopicListActivity"  // 选课专题列表主页面
        const val HOME_SELECT_COURSE_TOPIC_DETAIL_ACTIVITY =
            "/arkhome/activity/SelectCourseTopicDetailActivity"  // 选课专题详情页

    }
}
