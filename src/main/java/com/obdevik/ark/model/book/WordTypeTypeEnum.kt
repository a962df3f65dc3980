/*
 * Content kinds with integer type codes 1 to 4 and Chinese messages.
 */
package com.obdevik.ark.model.book

enum class WordTypeTypeEnum(val type: Int, val message: String) {
    NORMAL_TEXT_CONTENT(1, "常规图文（包括试题题干）"),
    ANSWER_CONTENT(2, "试题答案"),
    PAPER_ANSWER_CONTENT(3, "试卷答案"),
    PAPER_ANALYZE_CONTENT(4, "试卷分析");
}
