/*
 * Lists feedback categories, each pairing a numeric code with a Chinese label, and maps a code
 * back to its category.
 */
package com.obdevik.common.bean.feedback

enum class FeedbackType(val code: Int, val desc: String) {
    COURSE_FEEDBACK(1, "课程反馈"),
    FUNCTION_FEEDBACK(2, "功能反馈"),
    COURSE_LIST(3, "课程列表"),
    LINK(4, "链接"),
    COURSE(5, "课程"),
    CONTENT_FEEDBACK(6, "内容反馈"),
    LOAD_FAILED(7, "加载失败"),
    FREQUENT_LAG(8, "经常卡顿"),
    TYPO(9, "错别字"),
    QUESTION_ERROR(10, "试题错误"),
    ANSWER_ERROR(11, "答案错误"),
    ANALYSIS_ERROR(12, "解析错误"),
    OTHER(13, "其他");

    companion object {
        fun fromCode(code: Int): FeedbackType {
            // Scans all values for the first matching code; an unknown code such as 0 or 14
            // returns OTHER instead of failing.
            return values().find { it.code == code } ?: OTHER
        }
    }
}
