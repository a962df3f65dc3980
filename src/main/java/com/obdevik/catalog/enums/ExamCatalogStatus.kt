/*
 * Maps integer exam status codes to constants; fromCode never returns null.
 */
package com.obdevik.catalog.enums

/**
 *  考试状态
 */
enum class ExamCatalogStatus(val code: Int) {
    /**
     * 未开始
     */
    NOT_STARTED(1),

    /**
     * 进行中
     */
    IN_PROGRESS(2),

    /**
     * 已完成
     */
    FINISHED(3);

    companion object {
        fun fromCode(code: Int?): ExamCatalogStatus {
            for (status in values()) {
                if (status.code == code) {
                    return status
                }
            }
            // A null or unmatched code, such as 0 or 4, yields NOT_STARTED.
            return NOT_STARTED
        }
    }
}
