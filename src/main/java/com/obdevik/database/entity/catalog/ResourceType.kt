/*
 * Maps integer resource-type codes to constants, using NONE as the fallback.
 */
package com.obdevik.database.entity.catalog

enum class ResourceType(val code: Int) {

    NONE(0),

    /**
     * 在线直播
     */
    LIVE(2),

    /**
     * 录播
     */
    RECORDED(3),

    /**
     * 讲义
     */
    HANDOUT(4),

    /**
     * 作业
     */
    HOMEWORK(5),

    /**
     * 面授
     */
    FACE_TO_FACE(6),

    /**
     * 测试/考试题目/章节测试
     */
    EXAM(7),

    /**
     * 试卷
     */
    PAPER(8);

    companion object {
        /**
         * Does a linear scan of entries and returns the first constant whose code equals the
         * argument.
         */
        fun fromCode(code: Int?): ResourceType {
            for (type in entries) {
                if (type.code == code) {
                    return type
                }
            }
            // No constant uses code 1, so fromCode(1), fromCode(null) and fromCode(9) all end here
            // and yield NONE.
            return NONE
        }
    }
}
