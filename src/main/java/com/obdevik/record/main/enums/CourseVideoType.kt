/*
 * Maps integer type codes to course video kinds; fromCode returns null for null or unknown codes.
 */
package com.obdevik.record.main.enums

/**
 * 课程视频类型：1=视频课程，2=录播课程
 */
enum class CourseVideoType(val type: Int) {
    VIDEO(1),
    PLAYBACK(2);

    companion object {
        fun fromCode(code: Int?): CourseVideoType? {
            return values().find { it.type == code }
        }
    }
}
