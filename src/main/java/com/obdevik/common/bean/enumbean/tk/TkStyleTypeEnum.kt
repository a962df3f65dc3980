/*
 * Lists style types, each with an integer type from 1 to 12 and a description, plus a lookup by
 * that integer.
 */
package com.obdevik.common.bean.enumbean.tk

enum class TkStyleTypeEnum(val type: Int, val desc: String) {
    EXERCISE(1, "练习刷题"),
    TEST_PAPER(2, "试卷刷题"),
    SINGLE_TOPIC(3, "单题"),
    RANDOM(4, "随机刷题"),
    PLAN(5, "计划刷题（顺序）"),
    ONE_EXAMPLE_THREE_QUESTION(6, "举一反三"),
    KNOWLEDGE(7, "知识点练习"),
    INTELLIGENT_COMPOSITION(8, "智能组卷（知识点）"),
    ALL_COMPOSITION(9, "智能组卷（全模块）"),
    ONE_EXAMPLE_THREE_QUESTION_ACTIVITY(10, "举一反三活动"),
    STUDY_REPORT(11, "单题扩展（学习报告）"),
    ACADEMIC_ANALYSIS(12, "学情分析 知识点刷题");


    companion object {
        /**
         * Scans values() in order and returns the first constant whose type matches; an unknown
         * type such as 0 or 13 returns null.
         */
        fun fromType(type: Int): TkStyleTypeEnum? {
            for (tste in TkStyleTypeEnum.values()) {
                if (tste.type == type) {
                    return tste
                }
            }
            return null
        }
    }

}
