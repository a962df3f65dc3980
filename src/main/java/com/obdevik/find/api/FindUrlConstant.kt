/*
 * Holds the relative endpoint paths for the Retrofit interfaces, with braces marking segments
 * filled by @Path arguments.
 */
package com.obdevik.find.api

object FindUrlConstant {

    /**
     * Paths have no leading slash, so Retrofit appends them to the path of the service's base URL
     * instead of replacing it.
     */
    const val GET_STUDY_ROOM_RECOMMEND_LIST = "app/v1/study-rooms"

    const val GET_JOINED_STUDY_ROOM_LIST = "app/v1/study-rooms/joined"

    const val GET_STUDY_ROOM_PROFILE = "app/v1/study-rank/users/me"

    const val GET_STUDY_ROOM_GLOBAL_RANKING = "app/v1/study-rank/global/{period}"

    const val GET_STUDY_ROOM_DETAIL = "app/v1/study-rooms/{id}"

    const val GET_STUDY_ROOM_ONLINE_COUNT = "app/v1/study-presence/{roomId}/online"

    const val GET_STUDY_ROOM_PARTNERS = "app/v1/study-presence/{roomId}/partners"

    const val GET_ALL_STUDY_ROOM_PARTNERS = "app/v1/study-presence/{roomId}/partners/all"

    const val POST_JOIN_STUDY_ROOM = "app/v1/study-rooms/{id}/join"

    /**
     * The start, pause, resume and end paths share the study-timer prefix and the roomId segment;
     * heartbeat, online count and partners sit under study-presence.
     */
    const val POST_STUDY_TIMER_START = "app/v1/study-timer/{roomId}/start"

    const val POST_STUDY_HEARTBEAT = "app/v1/study-presence/{roomId}/heartbeat"

    const val POST_STUDY_TIMER_PAUSE = "app/v1/study-timer/{roomId}/pause"

    const val POST_STUDY_TIMER_RESUME = "app/v1/study-timer/{roomId}/resume"

    const val POST_STUDY_TIMER_END = "app/v1/study-timer/{roomId}/end-v2"

    /**
     * 获取问盘列表
     */
    const val GET_EDUCATION_CLIENT_SELECTED = "app/v1/education/client/selected"

    /**
     * 获取问题列表
     */
    const val GET_SELECTED_QUESTION_LIST = "app/v1/education/client/selected/list"

    /**
     * 获取我的提问列表
     */
    const val GET_USER_QUESTION_LIST = "app/v1/education/client/user/list"

    /**
     * 获取学科列表（剩余和已发提问次数）
     */
    const val GET_EDUCATION_CLIENT_USER_SUBJECT = "app/v1/education/client/user/subject"
    /**
     * Despite the POST_ prefix, QaInterface requests this path with GET in both getSubjectTimes
     * overloads.
     */
    const val POST_CLIENT_SUBJECT_TIMES = "app/v1/education/client/user/subject-times"

    /**
     * 获取问题详情接口
     */
    const val URL_GET_QUESTION_DETAIL = "app/v1/education/client"

    /**
     * 获取问题评论列表-评论
     */
    const val URL_GET_QUESTION_DETAIL_COMMENT_ON = "app/v1/education/client/comment/list"

    /**
     * The question, vail, close and cancel paths are all posted with a JSON RequestBody that the
     * caller builds.
     */
    const val POST_CLIENT_QUESTION = "app/v1/education/client/question"

    const val POST_CLIENT_VAIL = "app/v1/education/client/vail"

    const val POST_CLIENT_QUESTION_CLOSE = "app/v1/education/client/question-close"

    const val POST_CLIENT_CANCEL_QUESTION = "app/v1/education/client/cancel/question"

    /**
     * Requested with PUT, with the question id replacing {id}.
     */
    const val PUT_CLIENT_END_QUESTION = "app/v1/education/client/manual-end/{id}"

    /**
     * 发表提问评论 --评论
     */
    const val URL_POST_QUESTION_DETAIL_COMMENT_ON = "app/v1/education/client/comment"

    /**
     * 提交反馈
     */
    const val URL_POST_ADD_CLIENT_FEEDBACK = "app/v1/education/client/feedback"

    /**
     * 添加收藏问题
     */
    const val ADD_COLLECT_QUESTIONS = "app/v1/user/collect"

    /**
     * 删除收藏
     */
    const val DELETE_COLLECT_QUESTIONS = "app/v1/user/collect/{id}"

    /**
     * 得到 训练推荐 内容分类列表
     */
    const val URL_GET_TRAINING_RECOMMEND_COLUMN = "app/v1/training-recommend/v2/column-news/{id}"

    /**
     * 姬优推荐（申请）列表
     */
    const val URL_GET_SENIOR_LIST = "web/v1/senior/page-list"

}
