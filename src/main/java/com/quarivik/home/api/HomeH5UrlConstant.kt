/*
 * Relative H5 page paths; entries ending in '=' expect the caller to append the value, e.g.
 * TEACHER_DETAIL + 12.
 */
package com.quarivik.home.api

object HomeH5UrlConstant {
    const val HOME_MORE_LIVE_COURSE = "newRecentMoreLiveCourse?classCode=" // 参数classCode
    const val HOME_SELECT_HOT_COURSE_MORE = "hotSaleList?recommendId=" //参数：recommendId

    const val RED_PACKET_RAIN = "zhuanti/activeSix618Red?hiddenNavigationBar=1"

    const val HOME_JIXUN_LIST = "jixunList"
    const val TEACHER_DETAIL = "teacherDetail?teacherId="
    const val SEARCH = "search"
}
