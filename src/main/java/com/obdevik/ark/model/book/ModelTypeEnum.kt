/*
 * Pairs each content model kind with an integer code from 0 to 6 and a display label.
 */
package com.obdevik.ark.model.book

enum class ModelTypeEnum(val type: Int, val message: String) {
    NORMAL_TEXT_CONTENT(0, "常规图文"),
    FIRST_LEVEL_CONTENT(1, "一级目录内容"),
    SECOND_LEVEL_CONTENT(2, "二级目录内容"),
    THIRD_LEVEL_CONTENT(3, "三级目录内容"),
    FOURTH_LEVEL_CONTENT(4, "四级目录内容"),
    QUESTION_CONTENT(5, "试题"),
    WORD(6, "单词")
}
