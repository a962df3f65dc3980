/*
 * Holds the string keys under which HomeARouterTurn stores route arguments and from which the
 * target screens read them, plus two keys of other kinds. A writer and a reader match only when
 * both use the same constant.
 */
package com.quarivik.home.router

interface HomeKeyConstants {

    companion object {
        /**
         * 首页模块
         */

        const val EXTRA_HOME_CLASS_CODE = "extra_home_class_code"  // 课程code

        const val EXTRA_HOME_CLASS_NAME = "extra_home_class_name"  // 课程名称

        const val EXTRA_ADVERTISING_CONTENT = "extra_advertising_content"  // 推荐直播课程的广告内容

        const val EXTRA_HOME_EXAMPLE_TYPE = "extra_home_example_type"  // 首页考试类型

        const val EXTRA_HOME_COURSE_ID = "extra_home_course_id"  // 课程详情id

        const val EXTRA_HOME_TOP_ADVERTISING_DATA =
            "extra_home_top_advertising_data"  // 首页顶部的广告数据

        const val EXTRA_HOME_CENTER_ADVERTISING_DATA =
            "extra_home_center_advertising_data"  // 首页中间的广告数据

        const val EXTRA_HOME_URL = "extra_home_url"  // 首页跳转h5页面的地址

        const val EXTRA_COMMON_DATA = "extra_common_data"  // 公共页面

        const val EXTRA_SELECT_COURSE_TOPIC_ID = "extra_select_course_topic_id"  // 选课专题id

        const val EXTRA_SELECT_COURSE_COUPON_DATA = "extra_select_course_coupon_data"  // 选课优惠券

        /**
         * This is a stored-preference key, so changing its text leaves values saved under the old
         * key unreachable.
         */
        const val SP_USER_SHOW_MESSAGES_NOTICE = "sp_user_show_messages_notice"  // 用户消息通知的SP存储key

        const val HOME_EXAM_CONFIG_H5 = "HOME_EXAM_CONFIG_H5"  // 考试模块首页的h5跳转配置
    }
}
