/*
 * Converts integer resource type codes to enum values, falling back to UNKNOWN.
 */
package com.obdevik.common.bean.arkcatalog.enums

enum class ResourceTypeEnum(_code: Int) {
    LIVE(2),

    //录播
    RECORD(3),

    //讲义
    HANDOUT(4),

    //作业
    HOMEWORK(5),

    //离线资料
    OFFLINE(6),

    //考试
    EXAM(7),

    //试卷
    PAPER(8),
    UNKNOWN(-1);

    val code: Int = _code

    companion object {
        fun fromCode(code: Int?): ResourceTypeEnum {
            // Checks the constants in declaration order; a null or unmatched code, such as 1,
            // falls through to UNKNOWN and never yields null.
            values().forEach { if (code == it.code) return it }
            return UNKNOWN
        }
    }
}
