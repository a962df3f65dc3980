/*
 * Maps integer resource-type codes to constants, with UNKNOWN as a non-null fallback for lookups.
 */
package com.obdevik.catalog.enums

/**
 * 资源类型
 */
enum class ResourceTypeEnum(val code: Int) {
    /**
     * 直播
     */
    LIVE(2),

    /**
     * 录播
     */
    RECORD(3),

    /**
     * 讲义
     */
    HANDOUT(4),

    /**
     * 作业
     */
    HOMEWORK(5),

    /**
     * 离线
     */
    OFFLINE(6),

    /**
     * 考试
     */
    EXAM(7),

    /**
     * 试卷
     */
    PAPER(8),

    /**
     * 未知
     */
    UNKNOWN(-1);

    companion object {
        fun fromCode(code: Int?): ResourceTypeEnum {
            for (rte in values()) {
                // The null check keeps a null code from matching, so both null and unlisted codes
                // such as 1 return UNKNOWN.
                if (code != null && rte.code == code) {
                    return rte
                }
            }
            return UNKNOWN
        }
    }
}
