/*
 * Holds relative request paths for the study and e-book endpoints as compile-time constants, so
 * they can appear inside Retrofit annotations such as @GET(StudyUrlConstant.URL_GET_COURSE_LIST).
 * The paths have no leading slash, so Retrofit resolves them against the client's base URL.
 * Segments in braces are filled by a @Path parameter with the same name.
 */
package com.obdevik.ark.api

/**
 * Annotation arguments accept only compile-time constants, which is why every entry is a const
 * val.
 */
object StudyUrlConstant {
    /**
     * Used by both getCourseList overloads. BookInterface.getBookCourseList writes the same path
     * out as a literal.
     */
    const val URL_GET_COURSE_LIST = "app/v1/user/course/course-list"

    const val URL_GET_COURSE_CATEGORY_LIST = "app/v1/user/course/user-course-category"

    //    课程置顶
    const val URL_PUT_COURSE_TO_TOP = "app/v1/user/course/isTop/{id}"

    //    取消课程置顶
    const val URL_CANCEL_COURSE_FROM_TOP = "app/v1/user/course/cancelTop/{id}"

    //    删除过期课程
    const val URL_DELETE_OVERDUE_COURSE = "app/v1/user/course/delete"

    const val URL_SAVE_HIDDEN_PRODUCT = "app/v1/user/hidden-product/save/{userProductId}"

    const val URL_UPDATE_HIDDEN_PRODUCT = "app/v1/user/hidden-product/update/{userProductId}"

    /**
     * 获取社区列表
     */
    const val URL_GET_COMMUNITY_LIST = "app/v1/user/community/list"


    /**
     * The same path appears as a literal on CourseInterface.getCourseActivity.
     */
    const val URL_GET_COURSE_ACTIVITY = "app/v1/course-complete/activity/get"

    /**电子书服务类型目录列表获取*/
    const val URL_GET_EBOOK_STUDY_CHAPTER =
        "app/v1/ebook/chapter/tree/published/{bookId}/{type}"


    /**电子书目录，根据id查询我的笔记*/
    const val URL_GET_EBOOK_CHAPTER_LIST_BY_ID_USER_NOTE =
        "app/v1/ebook/ebook-user-note/list-by-chapter-id"

    /**电子书目录，根据id查询我的书签*/
    const val URL_GET_EBOOK_CHAPTER_LIST_BY_ID_USER_BOOKMARK =
        "app/v1/ebook/ebook-user-bookmark/list-by-chapter-id"


    /**获取电子书目录，根据id查询我的划线内容/标注内容*/
    const val URL_GET_EBOOK_CHAPTER_LIST_BY_ID_USER_CONTENT_STYLE =
        "app/v1/ebook/ebook-user-content-style/list-by-chapter-id"


    /**POST电子书添加笔记*/
    const val URL_POST_EBOOK_USER_NOTE = "web/v1/ebook/ebook-user-note"

    /**POST电子书添加书签*/
    const val URL_POST_EBOOK_BOOKMARK = "web/v1/ebook/ebook-user-bookmark"

    /**POST电子书添加划线*/
    const val URL_POST_EBOOK_USER_CONTENT_STYLE =
        "web/v1/ebook/ebook-user-content-style"


    /**
     * Unlike URL_GET_EBOOK_STUDY_CHAPTER, this tree path has no published segment and takes only
     * {bookId}.
     */
    const val URL_GET_EBOOK_CHAPTER = "app/v1/ebook/chapter/tree/{bookId}"

    const val URL_GET_EBOOK_CHAPTER_LIST_BY_TYPE =
        "app/v1/ebook/chapter/ebook-chapter-list-by-type"

    //    获取电子书服务类型
    const val URL_GET_EBOOK_CHAPTER_SERVICE_TYPE =
        "applets/v1/ebook/chapter/service-type/{bookId}"


    const val URL_POST_EBOOK_BATCH_VIDEO_IDS =
        "app/v1/video/batch-video/vids"

    /**电子书目录获取用户笔记解析*/
    const val URL_GET_EBOOK_CHAPTER_USER_LIST =
        "web/v1/ebook/ebook-user/ebook-chapter-data"

    /**
     * The same path is used as a literal by BookInterface.getBookQuestionPaperList.
     */
    const val URL_GET_EBOOK_QUESTION_PAPER_LIST =
        "web/v1/answer-curriculum-statistics/paper/user-answer"

    const val URL_GET_EBOOK_LECTURE_LIST =
        "app/v1/ebook-lecture/list/pushed/{eBookId}"

    const val URL_POST_EBOOK_AI = "v1/ai-sse/connect?businessType=2"


    const val URL_POST_WORD_COLLECT = "app/v1/word/word-collect"

    const val URL_GET_WORD_COLLECT_PAGE = "app/v1/word/word-collect/page"

    const val URL_POST_EBOOK_COURSE_REPORT = "report/v1/user/course/ebook/report"

    const val URL_GET_STAGE_TEST_LIST = "app/v1/user/stage-test/list"


    const val URL_GET_EBOOK_COURSE = "app/v1/user/course/ebook"


    const val URL_GET_QUESTION_BANK_EXAM_ANALYSIS =
        "app/v1/question-bank/answer-info/exam-analysis"

    const val URL_GET_TRAINING_CAMP_COURSE_LIST =
        "app/v1/class-user/user-class-list"


    const val URL_GET_EBOOK_USER = "app/v1/ebook/ebook-user/{id}"

    /**
     * Takes two placeholders in order, so productId 12 and skuId 3 give
     * app/v1/product/homework/12/3.
     */
    const val GET_COURSE_CORRECT =
        "app/v1/product/homework/{productId}/{skuId}"

    /**
     * Used by CourseInterface.getCourseRecommend, which adds productId and skuId as query values.
     */
    const val GET_COURSE_RECOMMEND =
        "app/v1/user/course/recommend"


    /**
     * The capital L in Live is part of the path as written and matches the literal on
     * CourseInterface.getLiveBroadcasting.
     */
    const val GET_LIVE_BROADCASTING =
        "app/v1/user/course/Live/broadcasting"
}
