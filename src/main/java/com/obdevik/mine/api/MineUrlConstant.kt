/*
 * Holds the relative request paths for the user's "mine" area: balance, coupons, feedback,
 * messages, favourites, third-party login binding, profile and university lookups. They sit as
 * const values in a companion object, so callers read them as MineUrlConstant.NAME and can use
 * them anywhere a compile-time constant is needed. None starts with a slash, so each is joined to
 * a base address elsewhere. Segments in braces, such as {appCode} and {id}, must be filled in
 * before a request is sent.
 */
package com.obdevik.mine.api

/**
 * The interface declares no members of its own and serves only as a namespace for the companion
 * constants.
 */
interface MineUrlConstant {

    companion object {
        /**
         * 发送验证码
         */
        const val URL_POST_VERIFICATION_CODE_LOGIN = "app/v1/common/sms-code/send"

        /**
         * 发送通知手机号码
         */
        const val URL_PUT_NOTICE_PHONE = "app/v1/user/info/notice-phone"

        /**
         * 修改通知开关
         */
        const val URL_PUT_NOTICE_STATUS = "app/v1/user/info/notice-status"
        /**
         * 我的模块-账户
         * 获取账户总余额
         */
        const val URL_GET_ACCOUNT_BALANCE = "app/v1/user-account/get-balance-total"

        /**
         * 我的模块-账户 获取列表
         */
        const val URL_GET_ACCOUNT_BALANCE_DETAIL_LIST =
            "app/v1/user-account/query-balance-details-page"

        /**
         * 我的模块-优惠卷列表
         */
        const val URL_GET_COUPON_LIST = "web/v1/coupon/batch/select/valid"


        /**
         * 反馈列表
         */
        const val URL_GET_ADD_FEED_BACK_LIST = "app/v1/feedback/list"

        /**
         * 我的模块-反馈
         */
        const val URL_POST_FEED_BACK = "app/v1/feedback"
        /**
         * Extends the feedback submit path with update/network, so the two must stay in step if
         * the feedback base path moves.
         */
        const val URL_PUT_FEED_BACK_UPDATE = "app/v1/feedback/update/network"

        /**
         * ai应用
         */
        const val URL_GET_AI_APP_CODE = "web/v1/ai-app/code/{appCode}"

        /**
         * ai应用
         */
        const val URL_GET_AI_SESSION_INFO = "web/v1/ai-session/info"

        /**
         * 检验是否绑定第三方登录
         */
        const val URL_GET_THIRD_LOGIN_BIND_STATUS = "app/v1/user/login/third-party/bindInfo"

        /**
         * 绑定第三方登录
         */
        const val URL_POST_BIND_THIRD_LOGIN_ON_LOGIN =
            "app/v1/user/login/third-party/binding-user"

        /**
         * 解绑第三方登录
         */
        const val URL_POST_UNBIND_THIRD_LOGIN = "app/v1/user/login/third-party/unbind"

        /**
         * 消息分页
         */
        const val URL_GET_MSG_LIST = "app/v1/message/messageRecord/pageList"

        /**
         * These three share the message base path, but the read-all path uses message/record
         * rather than message/messageRecord, so each string must be kept exactly as written.
         */
        const val URL_DELETE_MSG = "app/v1/message/messageRecord/batch"
        const val URL_GET_MSG_USER_LIST = "app/v1/message/messageRecord/user-list"
        const val URL_POST_READ_ALL = "app/v1/message/record/read-all"

        /**
         * 档案-修改头像
         */
        const val URL_POST_UPLOAD_PROFILE_ULR = "app/v1/user/info/edit-image"

        /**
         * 专业-保存个人信息
         */
        const val URL_POST_SAVE_USER_INFO = "app/v1/user/info/save"

        /**
         *  意向标签树
         */
        const val URL_GET_EXAM_PREPARATION_INTENTION_LABEL_LIST = "app/v1/label-tree/list-all"
        /**
         * Kept alongside the list-all path, so callers choose between the two label-tree versions
         * by constant.
         */
        const val URL_GET_EXAM_PREPARATION_INTENTION_LABEL_LIST_V2 = "app/v1/label-tree/new/list"

        /**
         * 备考社区
         */
        const val URL_POST_EXAM_COMMUNITY_LIST = "app/v1/label/tree/community/batch/info"

        /**
         * 已收藏的问题
         */
        const val GET_COLLECT_QUESTIONS = "app/v1/user/collect/questions"

        /**
         * 收藏列表
         */
        const val GET_COLLECT_LIST = "app/v1/user/collect/list"

        /**
         * 已收藏的商品
         */
        const val GET_COLLECT_PRODUCTS = "app/v1/user/collect/products"

        /**
         * 删除收藏问题
         */
        const val DELETE_COLLECT_QUESTIONS = "app/v1/user/collect/{id}"

        /**
         * The university and target-school paths use the applets/v1 prefix instead of app/v1.
         */
        const val URL_POST_TARGET_UNIVERSITY = "applets/v1/user/info/target-university"
        const val URL_POST_UNIVERSITY_PAGE = "applets/v1/academy/university/page"
        const val URL_GET_SCHOOL_TYPE_LIST = "applets/v1/academy/university/school-type"
        const val URL_GET_UNIVERSITY_MATCH_LIST = "applets/v1/academy/university/match"

        /**
         * 获取学习时长统计
         */
        const val URL_GET_STUDY_TIME_STATISTICS = "app/v1/user/course/statistics"

        /**
         * Shares the applets/v1/academy prefix with the university lookups above.
         */
        const val URL_GET_AREA_LIST = "applets/v1/academy/area/list"


    }


}
