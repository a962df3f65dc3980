/*
 * Holds the server endpoint paths the app requests, as string constants under one interface. Every
 * path is relative, with no leading slash, so it must be joined to a base address elsewhere.
 * Segments in braces, such as {id} or {platform}, are placeholders that must be filled in before a
 * request is sent. The first segment (app, web, report or ref) and the version segment group the
 * paths by service area.
 */
package com.obdevik.common.constants

/**
 * The interface declares no members of its own, so it serves only as a namespace, and the
 * constants are read as URLConstant.NAME.
 */
interface URLConstant {
    /**
     * Being const val in a companion object, each value is a compile-time constant, so it can
     * appear in annotation arguments and is inlined where used.
     */
    companion object {
        //获取usercenter相关数据
        const val URL_GET_USER_INFO = "app/v1/user/info"
        //获取用户住址个数
        const val URL_GET_NOBIND_ADDRESS_NUM = "app/v1/order/unbound-address/count"
        //TK备考意向 查询是否已经填写
        const val URL_GET_EXAM_PREPARATION_INTENTION_USER_LABEL = "app/v1/label-tree/user-label"
        //TK备考意向 动态接口
        const val URL_POST_EXAM_PREPARATION_INTENTION = "app/v1/label-tree"
        //获取广告播放信息
        const val ADVERT_PLAYING_INFO = "web/v1/advert/playing/info"
        //获取字典列表
        const val GET_DICTIONARY_TYPES = "app/v1/dictionary/types"
        //获取字典内容
        const val GET_DICTIONARY_TO_TYPE = "app/v1/dictionary/type/{type}"
        //获取app初始化信息
        const val GET_APP_INIT = "app/v1/init"
        //获取产品列表
        const val POST_PRODUCT_LIST = "web/v1/product/home/list/new/{platform}/2"
        //获取产品详情
        const val GET_PRODUCT_DETAIL = "app/v1/product/{id}"
        //获取套餐列表
        const val POST_PACKAGE_LIST = "web/v1/package/list/{platform}/2"
        //获取套餐详情
        const val GET_PACKAGE_DETAIL = "web/v1/package/{packageId}"
        //查询优惠券
        const val POST_BATCH_COUPON = "app/v1/coupon/batch/get"
        //生成优惠券
        const val POST_COUPON = "app/v1/coupon/get"
        //验证优惠券
        const val POST_CHECK_COUPON = "web/v1/coupon/check/coupon"
        //获取专栏详情ID
        const val URL_GET_PRODUCT = "web/v1/product/{id}"
        //获取优惠券列表
        const val URL_GET_COUPON_LIST = "web/v1/coupon/batch/select/valid"
        //获取讲师组罗全部老师
        const val URL_GET_TEACHER_BATCH = "web/v1/teacher/batch"
        //提交订单
        const val URL_POST_ORDER_COMMIT = "web/v1/order/commit"
        //直播详情
        const val URL_GET_LIVE_BROADCAST_ID = "web/v1/live-broadcast/{id}"
        //获取课程的课表直播数据
        const val URL_GET_CALENDAR_LIVE_COURSE = "app/v1/user/course/calendar-data"
        //直播课程是否有数据
        const val URL_GET_CALENDAR_HAS_LIVE_COURSE = "app/v1/user/course/calendar"
        //获取直播通知和已结束 消息
        const val URL_GET_LIVE_BROADCAST_CURRICULUM = "web/live-broadcast/curriculum"
        //获取产品类型名
        const val URL_GET_CLASS_TYPE_NAME = "web/v1/product/class-type-name"
        //已读消息
        const val URL_GET_READ_MSG = "app/v1/message/messageRecord/"
        const val URL_GET_SYSTEM_CURRENT_TIME = "app/v1/system/currentTime" //服务端的时间

        /**
         * This path and the next carry no placeholders, so any course identifiers must be sent
         * some other way than in the path.
         */
        const val URL_GET_COURSE_LEARN_PROGRESS = "app/v1/user/course/learn-progress"
        const val URL_GET_COURSE_DETAIL_INFO = "app/v1/user/course/info"

        //上报课程学习记录
        const val URL_POST_COURSE_USER_LEARN_REPORT = "report/v1/user/course/user/learn/new/report"
        /**
         * This is the batch counterpart of the single learn report above, sharing the report/v1
         * prefix.
         */
        const val URL_POST_COURSE_USER_LEARN_BATCH_REPORT =
            "report/v1/user/course/user/learn/batch/report"
        //校验用户课程
        const val URL_GET_COURSE_CHECK = "web/v1/user/course/check"

        //掌学内容是否已获取
        const val URL_GET_USER_RECORD_EXISTS = "app/v1/tool/user-record/exists"
        //上传文件
        const val URL_POST_UPLOAD_FILE = "ref/v1/oss/file"
        /**
         * This path and the next share the ref/v1/oss prefix with the file upload path and differ
         * only in their last segment.
         */
        const val URL_POST_UPLOAD_URL = "ref/v1/oss/url"
        const val URL_POST_UPLOAD_MULTI_FILE = "ref/v1/oss/multi/file"
        //添加反馈
        const val URL_POST_ADD_FEED_BACK = "app/v1/feedback"
        const val GET_MOCK_EXAM_SUBSCRIBE_LIST = "app/v1/mock-exam/subscribe-list"
        /**
         * This is the only path here on version v2, so its version segment differs from its
         * neighbours.
         */
        const val GET_DAILY_TASK_LIST = "app/v2/daily-task/list"
        //首页顶部是否红点，更新时间接口
        const val GET_APP_VERSION_CURRENT = "app/v1/app-version/current"
        //更新累计点击数量
        const val PUT_APP_VERSION_UPDATE_NUM = "app/v1/app-version/update"

        const val URL_GET_HOME_COMMON_FRAGMENT_NEW = "web/v1/home-recommend/info-list"
        //判断用户是否接收过营销课程
        const val URL_GET_RECEIVED_MARKETING_COURSE = "web/v1/order/judgment/received-marketing-course"



        const val URL_GET_USER_EXAMINATION_LEARN_QUESTIONNAIRE = "web/v1/lms/user-examination/learn-questionnaire"


        //社群
        const val URL_GET_COMMUNITY_INFO = "app/v1/community/detail/product"
        /**
         * {id} is the only varying segment and must be substituted before use.
         */
        const val URL_GET_COMMUNITY_INFO_ID = "app/v1/community/{id}"


        /**
         * {shortLinkCode} is the last segment, replaced with the code being looked up.
         */
        const val URL_GET_SHORT_LINKS = "app/v1/short-links/code/{shortLinkCode}"

    }
}
