/*
 * Holds the relative paths that CatalogInterface's HTTP annotations reference; they are const so
 * they can be used as annotation arguments. Segments in braces are placeholders filled by @Path
 * parameters of the same name. The paths have no leading slash, so Retrofit resolves them relative
 * to its base URL.
 */
package com.obdevik.catalog.api

object CatalogUrlConstant {

    const val CATALOG = "app/v3/product/course/catalog/{id}"//获取课程目录
    /**
     * Three placeholders, filled in order by curriculumId, nodeId and the learning form code, for
     * example when PreviewTrainViewModel requests a node's children.
     */
    const val CATALOG_CHILDREN = "app/v2/product/course/curriculum/{id}/node/{nodeId}/{learningForm}/children"//获取课程二级节点

    const val GET_DAILY_TASK_HISTORY_DAY = "app/v1/daily-task/history-day"//获取课程解锁日期以及相关信息详情
    const val GET_USER_REPLAY = "app/v1/user/course/live/replay"//获取回放直播数据
    const val GET_USER_REPLAY_LIST = "app/v1/user/course/live/replays"//获取课程列表回放直播数据
    const val GET_BJY_TOKEN = "app/v1/baijiayun/player/token"//获取百家云token
    const val GET_PLAYBACK_BJY_TOKEN = "app/v1/baijiayun/playback/player/token"//获取百家云回放token
    const val GET_BJY_TOKEN_LIST = "app/v1/baijiayun/player/token/batch"//获取百家云token列表
    const val GET_CHAPTER_LIST = "app/v1/user/course/chapters"//获取学习记录
    const val GET_PAPER_LAST_ANSWER = "app/v1/answer-curriculum-statistics/paper/last-answer"//获取试卷历史答案
    const val URL_POST_COURSE_RESOURCE_LIVE_BJY = "app/v1/baijiayun/live/player/params"//获取百家云直播参数
    const val URL_GET_COURSE_RESOURCE_LIST = "app/v1/product/course/curriculum/node/{nodeId}/resource"//获取课程目录资料
    /**
     * Has no placeholders; the curriculum id travels as a query parameter.
     */
    const val PDFCATALOG = "app/v1/lecture/curriculum/node"//从新授课获取目录
    /**
     * {examId} comes from the path parameter, while the remaining request data is sent in the POST
     * body.
     */
    const val URL_POST_EXAM_ANALYSIS_VIDEO_LIST = "app/v1/question-bank/answer-info/exam-analysis-video/{examId}"//获取试卷分析视频
    const val URL_GET_CURRICULUM_LEARNING_PROGRESS = "app/v1/user/course/curriculum-learning-progress"//获取学习进度
    const val GET_CURRICULUM_AUDITION_VIDEO = "app/v1/product/course/curriculum/audition/video/{id}"//获取试听课程视频
}
